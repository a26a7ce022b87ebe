package qualetec.universalmediaplayer;

import android.os.Environment;

import com.google.unity.GoogleUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import qualetec.universalmediaplayer.MediaPlayerBase.PlayerStates;

/**
 * What Unity does with the plug-in, and no more: mvn -q test -Dtest=UnityExample
 * It makes a Unity activity current, creates both kinds of player, gives them a local file, an
 * asset and an entry of the expansion zip, plays, drives the frame updates, pauses, stops and
 * releases, and prints the states each player queues.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        ActivityController<GoogleUnityActivity> unity = Robolectric.buildActivity(GoogleUnityActivity.class).setup();
        // The host's media framework knows any source as a five-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        String pkg = UnityPlayer.currentActivity.getPackageName();
        // The expansion lookup searches for main.<version>.<package>.obb in Android/obb/<package>
        // on external storage.
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.2102081612." + pkg + ".obb");
        obb.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            ZipEntry entry = new ZipEntry("videos/expansion.mp4");
            // Only a stored entry gives a descriptor. For STORED, ZipOutputStream needs the size
            // and CRC set before putNextEntry and throws otherwise.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(1024);
            CRC32 crc = new CRC32();
            crc.update(new byte[1024]);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(new byte[1024]);
        }
        // These are a local file, an asset and an entry of the expansion zip, found by the entry's
        // name alone.
        String[] sources = {UniversalMediaPlayerTest.localVideo(), "file:///sample.mp4", "file:///expansion.mp4"};
        int index = 0;
        for (boolean nativePlayer : new boolean[]{true, false}) {
            for (String source : sources) {
                // index++ gives every player its own id across both loops.
                UniversalMediaPlayer player = new UniversalMediaPlayer(index++, nativePlayer, "");
                player.exportSetDataSource(source);
                boolean playing = player.exportPlay();
                // Delivers the prepare and start callbacks before the frame update runs.
                ShadowLooper.idleMainLooper();
                player.exportUpdateSurfaceTexture();
                player.exportPause();
                player.exportStop();
                player.exportRelease();
                System.out.println((nativePlayer ? "native" : "VLC") + " player, " + source + ": play " + playing
                        + ", states " + UniversalMediaPlayerTest.states(player));
            }
        }
        // Destroying the activity at the end lets the plug-in release whatever is still open.
        unity.pause().stop().destroy();
    }
}
