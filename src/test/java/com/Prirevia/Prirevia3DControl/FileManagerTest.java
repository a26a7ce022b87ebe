/*
 * Drives MainActivityEXNew's file screens: tab 0 lists local videos from the IN_SD path and tab 1
 * lists the camera's recordings. The tests cover edit mode, select-all, download, delete, upload
 * queueing and the open and play intents. Data is laid out before launch, on disk by localVideo
 * and in SqliteHelper records; launch then waits until both the chosen tab's adapter and its
 * RecyclerView show the expected row count. Fragments are reached through a reflective read of
 * local_activity_fragment's fileListFragments map, keyed by the tab number as a string.
 * LocalActivityFragment.ISEDIT is static, so close resets it for the next test.
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.camera;
import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.Entity.DownloadInfo;
import com.Prirevia.Prirevia3DControl.Entity.UploadInfo;
import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.Prirevia.Prirevia3DControl.ToolCommon.SqliteHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Both are set by launch; tests that relaunch stop the old controller themselves first.
     */
    private ActivityController<MainActivityEXNew> controller;
    private MainActivityEXNew activity;

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A local video as a download leaves it: the .mp4 and its .ini. */
    private static File localVideo(String name, String fileUrl) throws Exception {
        // The folder is created if missing. The .ini under section "hello" records the video's
        // absolute path, its 2048-byte size, a length of 75 and the download URL, and is saved
        // beside the video as name.ini.
        File folder = new File(app().getIN_SD_Path());
        folder.mkdirs();
        File video = new File(folder, name + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        IniFile ini = new IniFile();
        ini.set("hello", "VideoPath", video.getAbsolutePath());
        ini.set("hello", "FileSize", 2048);
        ini.set("hello", "VideoLength", 75);
        ini.set("hello", "FileUrl", fileUrl);
        ini.save(new File(folder, name + ".ini"));
        return video;
    }

    private RecyclerView currentList() {
        // The ViewPager can hold more than one page's view, so the list is chosen by matching its
        // adapter to the selected tab's adapter, not by child index; it is null until that page is
        // laid out.
        int tab = ((TabLayout) activity.findViewById(R.id.local_activity_tablayout)).getSelectedTabPosition();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.local_activity_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.local_activity_filelist);
            if (rv != null && rv.getAdapter() != null && rv.getAdapter() == adapterOfTab(tab)) {
                return rv;
            }
        }
        return null;
    }

    private LocalFileItemFragment tabFragment(int tab) {
        // The map is private, hence the reflective read.
        java.util.HashMap<String, LocalFileItemFragment> tabs = org.robolectric.util.ReflectionHelpers.getField(activity.local_activity_fragment, "fileListFragments");
        return tabs.get("" + tab);
    }

    private MyLocalFileItemRecyclerViewAdapter adapterOfTab(int tab) {
        LocalFileItemFragment fragment = tabFragment(tab);
        // Null until the tab's fragment and its adapter exist.
        return fragment == null ? null : fragment.myLocalFileItemRecyclerViewAdapter;
    }

    private int rows(int tab) {
        MyLocalFileItemRecyclerViewAdapter adapter = adapterOfTab(tab);
        // -1 stands for "no adapter yet", so it can never match an expected count, not even 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private void launch(int tab, int expectedRows) throws Exception {
        controller = Robolectric.buildActivity(MainActivityEXNew.class).setup();
        activity = controller.get();
        // The click below needs tab 0's fragment to exist first.
        waitFor(() -> tabFragment(0) != null);
        activity.findViewById(R.id.bnm_jingxuan).performClick();
        if (tab == 1) {
            ((TabLayout) activity.findViewById(R.id.local_activity_tablayout)).getTabAt(1).select();
        }
        // Both the adapter count and the laid-out children must match, so later getChildAt(p)
        // calls reach real rows.
        waitFor(() -> rows(tab) == expectedRows && currentList() != null && currentList().getChildCount() == expectedRows);
    }

    /** Enters edit mode and taps the rows at these positions. */
    private void select(int... positions) throws Exception {
        // Polls activity.CheckDoubleClick for the edit button until it returns true, and only then
        // clicks it.
        waitFor(() -> activity.CheckDoubleClick(activity.findViewById(R.id.toolbar_btnedit), 0));
        activity.findViewById(R.id.toolbar_btnedit).performClick();
        // Edit mode is entered asynchronously; ISEDIT flips once it takes effect.
        waitFor(() -> LocalActivityFragment.ISEDIT);
        for (int p : positions) {
            // Positions are child indices in the shown list; with no positions the method only
            // enters edit mode.
            currentList().getChildAt(p).performClick();
        }
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop();
        }
        // ISEDIT is static and would otherwise carry edit mode into the next test.
        LocalActivityFragment.ISEDIT = false;
    }

    private static void clearLocal() {
        // listFiles returns null when the folder does not exist, hence the check.
        File[] files = new File(app().getIN_SD_Path()).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Test
    public void localTabListsVideosWithTheirIniAndEditBarsFollowTheTab() throws Exception {
        clearLocal();
        localVideo("a", "http://127.0.0.1:8080/video/a.mp4");
        // The video is renamed to b.MP4 while its b.ini stays, and loose.mp4 has no .ini. The
        // count of 2 shows an upper-case extension is listed and a video without an .ini is not.
        localVideo("b", "http://127.0.0.1:8080/video/b.mp4").renameTo(new File(app().getIN_SD_Path(), "b.MP4"));
        new File(app().getIN_SD_Path(), "loose.mp4").createNewFile();
        launch(0, 2);
        // The top bar stays hidden until edit mode starts.
        assertEquals(View.GONE, activity.findViewById(R.id.my_layoutTop).getVisibility());
        select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_layoutTop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_layout_bottom_local).getVisibility());
        // On the local tab only the local bottom bar shows; the camera bar stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.my_layout_bottom_cam).getVisibility());

        Button all = activity.findViewById(R.id.my_btn_allselect);
        all.performClick();
        // Select-all sets the counter to both rows and relabels the button; a second press clears
        // the selection to 0.
        waitFor(() -> ((TextView) activity.findViewById(R.id.layout_edit_text)).getText().toString().equals("已选择2个"));
        assertEquals("全不选", all.getText().toString());
        all.performClick();
        waitFor(() -> ((TextView) activity.findViewById(R.id.layout_edit_text)).getText().toString().equals("已选择0个"));

        activity.findViewById(R.id.my_btn_exitedit).performClick();
        waitFor(() -> !LocalActivityFragment.ISEDIT);
        // Leaving edit mode hides both bars again.
        assertEquals(View.GONE, activity.findViewById(R.id.my_layoutTop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_layout_bottom_local).getVisibility());
    }

    @Test
    public void aQuickTabSwitchActsOnTheTabShown() throws Exception {
        clearLocal();
        localVideo("a", "http://127.0.0.1:8080/video/a.mp4");
        launch(0, 1);
        TabLayout tabs = activity.findViewById(R.id.local_activity_tablayout);
        // The switch to tab 1 and back happens without waiting, so the title and the count of 1
        // prove that actions apply to tab 0, the tab shown.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertEquals("本地视频", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        select();
        activity.findViewById(R.id.my_btn_allselect).performClick();
        waitFor(() -> ((TextView) activity.findViewById(R.id.layout_edit_text)).getText().toString().equals("已选择1个"));
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnItem() {
        com.Prirevia.Prirevia3DControl.Entity.VideoFile unnamed = new com.Prirevia.Prirevia3DControl.Entity.VideoFile();
        com.Prirevia.Prirevia3DControl.Entity.VideoFile downloading = new com.Prirevia.Prirevia3DControl.Entity.VideoFile();
        downloading.setVideoPath("http://127.0.0.1:8080/video/d.mp4");
        downloading.setVideoPrevImagePath("");
        downloading.setUploadState(com.Prirevia.Prirevia3DControl.Entity.EnumUploadState.downloading);
        downloading.setCheckedState(true);
        com.Prirevia.Prirevia3DControl.Entity.VideoFile waiting = new com.Prirevia.Prirevia3DControl.Entity.VideoFile();
        waiting.setVideoPrevImagePath("");
        waiting.setUploadState(com.Prirevia.Prirevia3DControl.Entity.EnumUploadState.nodownload);
        // Three items: one with nothing set, one downloading and checked, and one not downloaded.
        MyLocalFileItemRecyclerViewAdapter adapter = new MyLocalFileItemRecyclerViewAdapter(new java.util.ArrayList<>(java.util.Arrays.asList(unnamed, downloading, waiting)), null, true);
        adapter.setVideoFileHashCode("hash", downloading.getVideoPath(), 2048);
        // The hash is stored on the item whose path matches.
        assertEquals("hash", downloading.getHashCodeEx());
        // The asserted 1 equals downloading's index in the list.
        assertEquals(1, adapter.refreshVideoFile(downloading.getVideoPath(), com.Prirevia.Prirevia3DControl.Entity.EnumUploadState.downloading, 10, 2048));

        // A RecyclerView with a layout manager serves only as the parent for creating a holder.
        RecyclerView parent = new RecyclerView(app());
        parent.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(app()));
        MyLocalFileItemRecyclerViewAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.setEdit(true);
        // One holder is bound first to the checked downloading row in edit mode, then to the
        // waiting row outside it. The INVISIBLE results show that binding resets both views
        // instead of keeping the previous item's state.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.local_item_checked.getVisibility());
        assertEquals(View.VISIBLE, row.downstate_text.getVisibility());
        adapter.setEdit(false);
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.INVISIBLE, row.local_item_checked.getVisibility());
        assertEquals(View.INVISIBLE, row.downstate_text.getVisibility());
    }

    @Test
    public void cameraVideoDownloadsIntoTheLocalTab() throws Exception {
        clearLocal();
        StandIns.chooseCamera();
        // Tab 1 shows one row per recording on the chosen camera.
        launch(1, camera.recordingCount());
        select(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_layout_bottom_cam).getVisibility());
        String name = tabFragment(1).CamVideoList.get(0).getVideoName();
        activity.findViewById(R.id.my_btn_cam_download).performClick();
        File folder = new File(app().getIN_SD_Path());
        File ini = new File(folder, name.replace(".mp4", ".ini"));
        // The .ini is polled for as the sign that the download has ended.
        waitFor(ini::exists);
        File video = new File(folder, name);
        String url = "http://127.0.0.1:8080/video/" + name;
        // The download record is keyed by the camera's video URL, port 8080 plus the file name.
        DownloadInfo record = new SqliteHelper(app()).queryDownloadInfo(url);
        assertEquals(video.length(), record.getNowFileSize());
        // The bytes received equal both the file on disk and the recorded total size, so the
        // download is complete.
        assertEquals(record.getFileSize(), record.getNowFileSize());
        // A non-empty .jpg is written next to the video.
        assertTrue(new File(folder, name.replace(".mp4", ".jpg")).length() > 0);

        controller.pause().stop();
        launch(0, 1);
        // After a relaunch, the local tab lists exactly the downloaded video by its absolute path.
        assertEquals(video.getAbsolutePath(), localPaths().get(0));
    }

    private java.util.List<String> localPaths() {
        java.util.List<String> paths = new java.util.ArrayList<>();
        // Reads the fragment's LocalVideoList directly rather than the row views.
        for (com.Prirevia.Prirevia3DControl.Entity.VideoFile v : tabFragment(0).LocalVideoList) {
            paths.add(v.getVideoPath());
        }
        return paths;
    }

    @Test
    public void localDeleteRemovesFilesAndDownloadRecord() throws Exception {
        clearLocal();
        String url = "http://127.0.0.1:8080/video/gone.mp4";
        new SqliteHelper(app()).addDownload("h", url, 2048, "1", "");
        new SqliteHelper(app()).addDownload("h2", url, 2048, "1", "");
        // Two addDownload calls with one URL leave a single row for that URL.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(new SqliteHelper(app()).getReadableDatabase(), "downloadinfo", "fileurl=?", new String[]{url}));
        File video = localVideo("gone", url);
        launch(0, 1);
        select(0);
        activity.findViewById(R.id.my_btn_local_delete).performClick();
        // The list refresh and the file deletion are asynchronous, so both are polled together.
        waitFor(() -> !video.exists() && rows(0) == 0);
        assertFalse(new File(video.getPath().replace(".mp4", ".ini")).exists());
        // Deleting also removes the .ini and the download record.
        assertNull(new SqliteHelper(app()).queryDownloadInfo(url));
    }

    @Test
    public void cameraDeleteRemovesTheRecording() throws Exception {
        // Restarted first so the count starts from the camera's full set of recordings.
        StandIns.restartCamera();
        StandIns.chooseCamera();
        int before = camera.recordingCount();
        launch(1, before);
        select(0);
        activity.findViewById(R.id.my_btn_cam_delete).performClick();
        // The recording goes from the camera first, then from the tab's list.
        waitFor(() -> camera.recordingCount() == before - 1);
        waitFor(() -> rows(1) == before - 1);
    }

    @Test
    public void uploadQueuesTheVideoWithItsTitle() throws Exception {
        clearLocal();
        File video = localVideo("up", "http://127.0.0.1:8080/video/up.mp4");
        launch(0, 1);
        select();
        Button all = activity.findViewById(R.id.my_btn_allselect);
        all.performClick();
        assertEquals("全不选", all.getText().toString());
        activity.findViewById(R.id.my_btn_local_upload).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.upload_title)).setText("海边");
        ((EditText) dialog.findViewById(R.id.upload_content)).setText("日落");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The upload record is keyed by the video's absolute path and written asynchronously.
        waitFor(() -> new SqliteHelper(app()).queryUploadInfo(video.getAbsolutePath()) != null);
        UploadInfo queued = new SqliteHelper(app()).queryUploadInfo(video.getAbsolutePath());
        assertEquals("海边", queued.getTitle());
        assertEquals("日落", queued.getContent());
        // Queuing ends edit mode, so the select-all button goes back to its first label.
        waitFor(() -> !LocalActivityFragment.ISEDIT);
        assertEquals("全选", all.getText().toString());
    }

    @Test
    public void openAndPlayReachTheirScreens() throws Exception {
        clearLocal();
        File video = localVideo("play", "");
        launch(0, 1);
        activity.findViewById(R.id.toolbar_btnopen).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The file picker is started for a result with request code 67.
        assertEquals(67, picker.requestCode);
        currentList().getChildAt(0).findViewById(R.id.imgbtn_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The play button passes the video's absolute path as GVRActivity.EXTRA_PATH.
        assertEquals(video.getAbsolutePath(), play.getStringExtra(GVRActivity.EXTRA_PATH));

        // Clears the play intent, so the null check below only sees what row taps start.
        shadowOf(activity).clearNextStartedActivities();
        select(0);
        waitFor(() -> ((TextView) activity.findViewById(R.id.layout_edit_text)).getText().toString().equals("已选择1个"));
        // In edit mode a row tap only selects the row; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
