/*
 * Drives CamControlActivity under Robolectric against the camera object that StandIns provides,
 * checking that its buttons, seek bars and panels change the camera's reported state or start the
 * expected screens. Each test builds the activity through open(), then acts on views and polls
 * with waitFor, because results reach the camera and the views some time after the action. close()
 * tears the activity down after each test unless a test has already done so and cleared
 * controller.
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.camera;
import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamControlTest {
    /**
     * Null when no activity is open or a test destroyed its own, which close() relies on.
     */
    private ActivityController<CamControlActivity> controller;

    private CamControlActivity open(boolean withCamera) throws Exception {
        // Started before the activity is built, and the camera is chosen before setup, so both are
        // in place when the activity is created, started and resumed.
        StandIns.start();
        if (withCamera) {
            StandIns.chooseCamera();
        }
        controller = Robolectric.buildActivity(CamControlActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static String state(String key) {
        return camera.getState().get(key).getAsString();
    }

    private static Intent nextPlay(CamControlActivity activity) throws InterruptedException {
        // The player screen starts some time after the click, hence the wait; peek leaves the
        // intent queued, and get then removes it so the next call sees the next launch.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GVRActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pollShowsCameraNameBatteryAndState() throws Exception {
        camera.setElectricity("73");
        CamControlActivity activity = open(true);
        TextView battery = activity.findViewById(R.id.camcontrol_dianliang_text);
        // The change to 72 after launch shows the activity keeps polling instead of reading the
        // battery once.
        waitFor(() -> battery.getText().toString().equals("电量 73%"));
        assertEquals("Camera stand-in", ((TextView) activity.findViewById(R.id.camcontrol_open_camselect)).getText().toString());
        camera.setElectricity("72");
        waitFor(() -> battery.getText().toString().equals("电量 72%"));
    }

    @Test
    public void workKindButtonsAndRecordButtonDriveTheCamera() throws Exception {
        CamControlActivity activity = open(true);
        activity.findViewById(R.id.luxiang).performClick();
        waitFor(() -> state("WorkKind").equals("1"));
        // Counted before recording, so the final check proves this start-stop cycle added exactly
        // one recording.
        int recordings = camera.recordingCount();
        View play = activity.findViewById(R.id.imageButton_play);
        View recordIcon = activity.findViewById(R.id.record);
        play.performClick();
        waitFor(() -> state("WorkState").equals("1") && recordIcon.getVisibility() == View.VISIBLE);
        Thread.sleep(2500);
        play.performClick();
        waitFor(() -> state("WorkState").equals("2") && recordIcon.getVisibility() == View.INVISIBLE);
        assertEquals(recordings + 1, camera.recordingCount());
        activity.findViewById(R.id.zhibo).performClick();
        waitFor(() -> state("WorkKind").equals("0"));
    }

    @Test
    public void exposureWhiteBalanceFilterAndSkinReachTheCamera() throws Exception {
        CamControlActivity activity = open(true);
        // Before any ISO choice the steps send auto ISO, and the camera ends at the last step.
        for (int step = 1; step <= 5; step++) {
            ((SeekBar) activity.findViewById(R.id.seekBar_ev)).setProgress(step);
        }
        // The 300 ms recheck confirms that no send from an earlier step arrives late and
        // overwrites the last step's value.
        waitFor(() -> state("Compensation").equals("72") && state("AGain").equals("-1"));
        Thread.sleep(300);
        assertEquals("72", state("Compensation"));
        TextView iso400 = activity.findViewById(R.id.iso400);
        iso400.performClick();
        // Once an ISO is chosen, later seekBar_ev steps keep it: step 3 changes only Compensation.
        waitFor(() -> state("AGain").equals("4096"));
        ((SeekBar) activity.findViewById(R.id.seekBar_ev)).setProgress(3);
        waitFor(() -> state("Compensation").equals("48"));
        assertEquals("4096", state("AGain"));

        LinearLayout row = activity.findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout3);
        row.performClick();
        // Clicking the row sends its r value and swaps the row's markers: the second child shows
        // and the first is gone.
        waitFor(() -> state("r").equals("512") && row.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.getChildAt(0).getVisibility());

        activity.findViewById(R.id.lvjing_fugu_btn).performClick();
        waitFor(() -> state("Filter").equals("2"));

        SeekBar mopi = activity.findViewById(R.id.seekBar_mopi);
        mopi.setProgress(120);
        // setProgress alone sends nothing; the value goes out only on onStopTrackingTouch, which
        // the test calls directly because setProgress does not.
        assertEquals("0", state("Thresh"));
        shadowOf(mopi).getOnSeekBarChangeListener().onStopTrackingTouch(mopi);
        waitFor(() -> state("Thresh").equals("120"));
        SeekBar meibai = activity.findViewById(R.id.seekBar_meibai);
        meibai.setProgress(40);
        shadowOf(meibai).getOnSeekBarChangeListener().onStopTrackingTouch(meibai);
        waitFor(() -> state("BeautySkinWhitening").equals("40"));
    }

    @Test
    public void effectsPanelOpensOneSubPanelAndCloses() throws Exception {
        CamControlActivity activity = open(false);
        View control = activity.findViewById(R.id.linearLayout_control);
        activity.findViewById(R.id.xiaoguotiaojie).performClick();
        assertEquals(View.VISIBLE, control.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camsetting_main_control).getVisibility());
        // Opening a sub-panel hides the main panel, and closing it hides the whole control area.
        activity.findViewById(R.id.camsetting_main_control_openlvjing).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camsetting_filter_control).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.camsetting_main_control).getVisibility());
        activity.findViewById(R.id.camsetting_filter_control_close).performClick();
        assertEquals(View.GONE, control.getVisibility());
    }

    @Test
    public void previewLastVideoSettingsAndCameraChoiceOpenTheirScreens() throws Exception {
        CamControlActivity activity = open(true);
        activity.findViewById(R.id.yulanvr).performClick();
        assertEquals("rtsp://127.0.0.1:8554/prev/rtsp", nextPlay(activity).getStringExtra(GVRActivity.EXTRA_PATH));
        activity.findViewById(R.id.openlastvideo).performClick();
        String path = nextPlay(activity).getStringExtra(GVRActivity.EXTRA_PATH);
        assertTrue(path.startsWith("http://127.0.0.1:8080/video/REC") && path.endsWith(".mp4"));
        activity.findViewById(R.id.shezhi).performClick();
        // These two screens need no wait, since the clicks start them at once.
        assertEquals(CamSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.camcontrol_open_camselect).performClick();
        assertEquals(CamSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCameraNothingIsSent() throws Exception {
        StandIns.start();
        ((MyApplication) RuntimeEnvironment.getApplication()).setCURCAMERAINFO(null);
        // Snapshot of the camera state with no camera chosen, compared after every control has
        // been tried.
        String before = camera.getState().toString();
        CamControlActivity activity = open(false);
        activity.findViewById(R.id.iso800).performClick();
        activity.findViewById(R.id.lvjing_yuantu_btn).performClick();
        activity.findViewById(R.id.camsetting_shoudong_baipingheng_items_linearLayout1).performClick();
        ((SeekBar) activity.findViewById(R.id.seekBar_ev)).setProgress(5);
        activity.findViewById(R.id.yulanvr).performClick();
        Thread.sleep(500);
        // The camera-choice view shows the not-connected text instead of a camera name.
        waitFor(() -> ((TextView) activity.findViewById(R.id.camcontrol_open_camselect)).getText().toString().equals("未连接(点击连接)"));
        assertEquals(before, camera.getState().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.imageButton_play).performClick();
        // Without a camera, the play button shows a toast whose custom text view carries the
        // failure message ending in null.
        waitFor(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview)).getText().toString().equals("未能连接到摄像机operationState获取操作状态码：null"));
        // From here any MediaPlayer call in an invalid state fails the test, so the teardown below
        // must release the player through legal calls only.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        // Cleared so close() does not tear the activity down a second time.
        controller = null;
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        float rotation = activity.redlineimageView.getRotation();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, redlineimageView's rotation stays fixed across 500 ms of main-looper
        // work, so nothing keeps updating it.
        assertEquals(rotation, activity.redlineimageView.getRotation(), 0);
    }
}
