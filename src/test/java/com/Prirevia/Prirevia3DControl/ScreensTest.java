/*
 * Opens single screens of the app under Robolectric and checks what the user sees and where each
 * tap leads. It covers the local videos tab, the settings rows, clearing videos, storage path
 * selection, the about list, the web page screen and the VR recordings list. Started intents are
 * taken from the activity's shadow after each click and checked by target class or extras.
 * GVRActivity is built only where the message it sends to UnityPlayer is checked. State shared
 * with the app is read and changed through MyApplication, reached by app().
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static MyApplication app() {
        // The running application as MyApplication, whose IN_SD_Path and LOCAL_INI_Path the tests
        // read and change.
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void localVideosTabListsTheMediaStoreMp4sAndPlaysOne() throws Exception {
        HostMedia media = HostMedia.install();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Durations are in milliseconds: 95000 ms is 95 s, which the row below must show as 01:35.
        File first = media.addVideo(new File(movies, "first.mp4"), 95000, 3840, 1920);
        media.addVideo(new File(movies, "second.mp4"), 5000, 1920, 960);
        MainActivityEXNew activity = Robolectric.buildActivity(MainActivityEXNew.class).setup().get();
        activity.findViewById(R.id.bnm_bendi).performClick();
        RecyclerView list = activity.findViewById(R.id.datalist_localvideo);
        // Both adapter items and both laid-out children are awaited, because child 0 is read next.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("01:35", ((TextView) list.getChildAt(0).findViewById(R.id.duration_txt)).getText().toString());
        // Listing the videos must leave at least two files in PrireviaCache under external
        // storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PrireviaCache").list().length >= 2);
        list.getChildAt(0).findViewById(R.id.imagebutton_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The play path is the file scheme followed by the first video's absolute path.
        assertEquals("file://" + first.getAbsolutePath(), play.getStringExtra(GVRActivity.EXTRA_PATH));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        org.robolectric.android.controller.ActivityController<MainActivityEX> controller = Robolectric.buildActivity(MainActivityEX.class).setup();
        MainActivityEX activity = controller.get();
        assertEquals(app().getIN_SD_Path(), ((TextView) activity.findViewById(R.id.local_setting_sd_path)).getText().toString());
        app().setIN_SD_Path("/chosen/");
        // Pausing and resuming must make the screen read the path again, so a value changed
        // elsewhere shows on return.
        controller.pause().resume();
        assertEquals("/chosen/", ((TextView) activity.findViewById(R.id.local_setting_sd_path)).getText().toString());
        // Maps each settings row id to the activity its click must start, with three rows sharing
        // WebBrowserActivity.
        Map<Integer, Class<?>> rows = new HashMap<>();
        rows.put(R.id.local_setting_about, AboutActivity.class);
        rows.put(R.id.local_setting_sd, VideoPathSelectActivity.class);
        rows.put(R.id.local_setting_rumen, WebBrowserActivity.class);
        rows.put(R.id.local_setting_jinjie, WebBrowserActivity.class);
        rows.put(R.id.local_setting_changjianwenti, WebBrowserActivity.class);
        rows.put(R.id.local_setting_camsetting, CamSettingActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            activity.findViewById(row.getKey()).performClick();
            // getNextStartedActivity removes the intent it returns, so each row is checked against
            // its own intent and not a leftover one.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(row.getValue().getName(), intent.getComponent().getClassName());
        }
        activity.findViewById(R.id.local_setting_rumen).performClick();
        // The title extra is checked for one row, under the key WebBrowserActivity reads its
        // toolbar title from in the web page test.
        assertEquals("入门：如何使用", shadowOf(activity).getNextStartedActivity().getStringExtra("com.Prirevia.Prirevia3DControl_webtitle"));
    }

    @Test
    public void clearAsksThenEmptiesTheVideoFolders() throws Exception {
        // A file is made in the current video folder so there is something to clear.
        File video = new File(app().getIN_SD_Path(), "old.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        MainActivityEX activity = Robolectric.buildActivity(MainActivityEX.class).setup().get();
        activity.findViewById(R.id.local_setting_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file must still exist while the dialog is open, so nothing is deleted before the
        // user confirms.
        assertTrue(video.exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor polls because the deletion may finish after the click returns.
        waitFor(() -> !video.exists());
    }

    @Test
    public void chosenStoragePathIsSavedAndReadBack() {
        VideoPathSelectActivity activity = Robolectric.buildActivity(VideoPathSelectActivity.class).setup().get();
        // The label must give free and total space in gigabytes with one decimal place.
        assertEquals("手机存储：剩余20.0GB/总量64.0GB", ((TextView) activity.findViewById(R.id.video_path_a_text)).getText().toString());
        // The path is set to something else first, so the click is seen to replace it.
        app().setIN_SD_Path("/elsewhere/");
        activity.findViewById(R.id.video_path_a).performClick();
        // The expected path is the app's external Documents folder with a trailing slash.
        String internal = app().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/";
        IniFile ini = new IniFile(new File(app().getLOCAL_INI_Path()));
        // The choice must be written to the ini file at LOCAL_INI_Path, with cachepath holding the
        // new path and stsurl holding the cloud's STS address, and the in-memory path must match.
        assertEquals(internal, ini.get("setting", "cachepath").toString());
        assertEquals(StandIns.cloud.stsUrl(), ini.get("setting", "stsurl"));
        assertEquals(internal, app().getIN_SD_Path());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutRowsCopyViewAndCall() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.5", ((TextView) activity.findViewById(R.id.about_version_lable)).getText().toString());
        ListView list = activity.findViewById(R.id.about_listview);
        // Rows 0, 1 and 2 must copy text to the clipboard, start an ACTION_VIEW intent and start
        // an ACTION_CALL intent, in that order.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example-vendor.example", view.getDataString());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:00000000000", call.getDataString());

        // Row 0's view is passed as convertView for row 3 to check that a reused view gets row 3's
        // text and tag. That view is then reused for row 0 to check that its image becomes visible
        // again.
        View recycled = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);
        assertEquals("合作邮箱 : partner@example-vendor.example", ((TextView) recycled.findViewById(R.id.textView3)).getText().toString());
        assertEquals("youxiang", recycled.getTag(R.id.tag_listview_button_code));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, recycled, list).findViewById(R.id.imageView2).getVisibility());
    }

    @Test
    public void webPageShowsItsTitleAndAddressThenGoesBack() {
        Intent intent = new Intent(app(), WebBrowserActivity.class)
                .putExtra("com.Prirevia.Prirevia3DControl_webtitle", "常见问题")
                .putExtra("com.Prirevia.Prirevia3DControl_weburl", "http://127.0.0.1:1/help");
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("常见问题", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
        assertEquals("http://127.0.0.1:1/help", shadowOf((WebView) activity.findViewById(R.id.web_browser)).getLastLoadedUrl());
        // A dialog must be showing once the page load has started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.toolbar_btnback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vrListShowsTheCameraRecordingsAndPlaysOne() throws Exception {
        // restartCamera resets the camera to its first state and chooseCamera selects it as a user
        // would, so the list reads known recordings.
        StandIns.restartCamera();
        StandIns.chooseCamera();
        MainActivityEX activity = Robolectric.buildActivity(MainActivityEX.class).setup().get();
        ListView list = activity.findViewById(R.id.main_ex_vrlist);
        // The adapter may still be null when polling starts, so it is checked before its count;
        // two recordings are expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("REC1.mp4", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        // Durations show as mm:ss, e.g. 30 s gives 00:30.
        assertEquals("00:30", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        // Row 0's view is recycled for row 1 to check that the adapter rewrites the name.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("REC2.mp4", ((TextView) recycled.findViewById(R.id.textView)).getText().toString());
        row.findViewById(R.id.imageButtonLive).performClick();
        // The looper runs so work posted by the click is done before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(GVRActivity.class, play).setup();
        String[] last = UnityPlayer.getMessages().get(UnityPlayer.getMessages().size() - 1);
        // The last UnityPlayer message must be a replay of the first recording over HTTP.
        assertEquals("RePlay", last[1]);
        assertEquals("http://127.0.0.1:8080/video/REC1.mp4", last[2]);
    }
}
