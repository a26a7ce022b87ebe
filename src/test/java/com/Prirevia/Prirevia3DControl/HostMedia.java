package com.Prirevia.Prirevia3DControl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's media store and metadata reader for runs: a content provider for MediaStore that
 * lists the videos given to it, and Robolectric's MediaMetadataRetriever told each video's type,
 * size, duration and first frame, as a phone's media scanner would know them.
 */
public class HostMedia extends ContentProvider {
    /**
     * Every query returns all of these paths, whatever the URI or selection.
     */
    private final List<String> videos = new ArrayList<String>();

    public static HostMedia install() {
        HostMedia media = new HostMedia();
        // Registered under MediaStore's authority so the app's MediaStore queries reach this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        return media;
    }

    /** Writes a file at this path and makes it a video of this length in the media store. */
    public File addVideo(File file, long durationMs, int width, int height) throws Exception {
        // The file must have a parent folder; getParentFile is null otherwise.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        // The frame is one eighth of the size each way, e.g. 1920x1080 gives 240x135. A width or
        // height under 8 gives 0, and createBitmap throws.
        Bitmap frame = Bitmap.createBitmap(width / 8, height / 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(30, 136, 229));
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        videos.add(file.getAbsolutePath());
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the DATA column, whatever projection was asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        for (String path : videos) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    /**
     * Insert, delete and update change nothing; videos enter only through addVideo.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
