/*
 * Drives CamSettingActivity under Robolectric against StandIns.camera. It checks that the screen
 * loads the camera's values, writes changed spinners and the push address back, formats the card
 * after a confirm, and changes nothing on the camera when no camera is chosen. Every test goes
 * through open, which starts StandIns and either chooses the camera or clears MyApplication's
 * current camera before the activity is built. close pauses and stops whichever activity is still
 * open. The protocol and format tests end with StandIns.restartCamera so later tests see the
 * camera's starting state.
 */
package com.Prirevia.Prirevia3DControl;

import static com.Prirevia.Prirevia3DControl.StandIns.camera;
import static com.Prirevia.Prirevia3DControl.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.UiCommon.SpinnerHelper;
import com.Prirevia.Prirevia3DControl.UiCommon.SpinnerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamSettingTest {
    /**
     * Set by open and stopped by close; a test that reopens the screen pauses and stops this
     * controller itself first, because the next open overwrites the field.
     */
    private ActivityController<CamSettingActivity> controller;

    /**
     * The current camera is set or cleared on MyApplication before the activity is built. With a
     * camera, the method waits until the spinner saved as Record.RecordSubsection reads 15, and
     * treats that as the sign that the camera's settings have reached the screen; without a camera
     * nothing is waited for.
     */
    private CamSettingActivity open(boolean withCamera) throws Exception {
        StandIns.start();
        if (withCamera) {
            StandIns.chooseCamera();
        } else {
            ((MyApplication) RuntimeEnvironment.getApplication()).setCURCAMERAINFO(null);
        }
        // setup() runs create, start and resume, so the views are ready when controller.get()
        // returns.
        controller = Robolectric.buildActivity(CamSettingActivity.class).setup();
        CamSettingActivity activity = controller.get();
        Spinner record = activity.findViewById(R.id.sp_lubo_shipinfenduanshijian);
        if (withCamera) {
            waitFor(() -> SpinnerHelper.Spinner_GetSelectedValue(record) == 15);
        }
        return activity;
    }

    @After
    public void close() {
        // Null when open failed before building an activity.
        if (controller != null) {
            controller.pause().stop();
        }
    }

    /**
     * Reads one key of a settings group straight from the camera object, so assertions see what
     * the camera holds rather than what the screen shows.
     */
    private static String setting(String name, String key) {
        return camera.getSetting(name).get(key).getAsString();
    }

    /**
     * Reads the text view inside the latest toast's custom layout; it fails when no toast exists
     * yet, so waits that may run first test getLatestToast for null.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview)).getText().toString();
    }

    @Test
    public void loadedSettingsAreSavedBack() throws Exception {
        CamSettingActivity activity = open(true);
        assertEquals("Camera stand-in(VR0001)", ((TextView) activity.findViewById(R.id.camselect_textview)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_btnsubmit).getVisibility());
        Spinner protocol = activity.findViewById(R.id.sp_zhibo_chuanshuxieyi);
        // The loaded protocol sits at position 2, and with it the resolution row shows a width of
        // 2048.
        assertEquals(2, protocol.getSelectedItemPosition());
        assertEquals("2048", ((SpinnerItem) ((Spinner) activity.findViewById(R.id.sp_zhibo_fenbianlvyumalv)).getSelectedItem()).getWidth());

        SpinnerHelper.Spinner_SetSelectedValue((Spinner) activity.findViewById(R.id.sp_lubo_shipinfenduanshijian), 20);
        SpinnerHelper.Spinner_SetSelectedValue((Spinner) activity.findViewById(R.id.sp_yulan_malv), 2048);
        SpinnerHelper.Spinner_SetSelectedValue((Spinner) activity.findViewById(R.id.sp_zhibo_malv), 6144);
        // Submitting sends every spinner; the three asserts below each check one changed value,
        // e.g. 20 comes back as the string "20".
        activity.findViewById(R.id.toolbar_btnsubmit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && lastToast().equals("操作完成"));
        assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("20", setting("Record", "RecordSubsection"));
        assertEquals("2048", setting("PrevPullRtsp", "Rate"));
        assertEquals("6144", setting("PullRtsp", "Rate"));
        // With the protocol left at position 2, PullRtsp is saved with State "0"; the next test
        // shows position 0 flipping this to "1" while PushRtmp takes "0".
        assertEquals("0", setting("PullRtsp", "State"));
    }

    @Test
    public void protocolRowsRebindAndTheAddressIsSavedWithPush() throws Exception {
        CamSettingActivity activity = open(true);
        Spinner protocol = activity.findViewById(R.id.sp_zhibo_chuanshuxieyi);
        TextView address = activity.findViewById(R.id.txt_zhibo_dizhi);
        protocol.setSelection(1);
        // Spinner selection callbacks are posted to the main looper, so it is idled before the
        // result is read.
        ShadowLooper.idleMainLooper();
        // Position 1 is refused: the spinner goes back to 2 and a toast is shown instead.
        assertEquals(2, protocol.getSelectedItemPosition());
        assertEquals("正在测试中，敬请期待！", lastToast());

        protocol.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Choosing position 0 rebinds the address row to the camera's rtmp URL and the resolution
        // row to a width of 3840.
        assertEquals("rtmp://127.0.0.1/live/cam", address.getText().toString());
        assertEquals("3840", ((SpinnerItem) ((Spinner) activity.findViewById(R.id.sp_zhibo_fenbianlvyumalv)).getSelectedItem()).getWidth());

        activity.findViewById(R.id.camsetting_dizhi_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.camsetting_dizhi)).setText("rtmp://127.0.0.1/live/new");
        // The confirmed dialog text becomes the address row's text once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("rtmp://127.0.0.1/live/new", address.getText().toString());

        activity.findViewById(R.id.toolbar_btnsubmit).performClick();
        // Saving is asynchronous, so the test polls the camera until the new URL arrives.
        waitFor(() -> setting("PushRtmp", "RtmpUrl").equals("rtmp://127.0.0.1/live/new"));
        assertEquals("0", setting("PushRtmp", "State"));
        assertEquals("1", setting("PullRtsp", "State"));
        waitFor(() -> lastToast().equals("操作完成"));

        controller.pause().stop();
        // Reopening proves the push protocol and the edited address were read back from the
        // camera, not kept on the screen.
        activity = open(true);
        protocol = activity.findViewById(R.id.sp_zhibo_chuanshuxieyi);
        assertEquals(0, protocol.getSelectedItemPosition());
        assertEquals("rtmp://127.0.0.1/live/new", ((TextView) activity.findViewById(R.id.txt_zhibo_dizhi)).getText().toString());
        protocol.setSelection(2);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.toolbar_btnsubmit).performClick();
        // Switching back to position 2 and saving turns PushRtmp's State to "1".
        waitFor(() -> setting("PushRtmp", "State").equals("1"));

        controller.pause().stop();
        activity = open(true);
        assertEquals(2, ((Spinner) activity.findViewById(R.id.sp_zhibo_chuanshuxieyi)).getSelectedItemPosition());
        assertEquals("0", setting("PullRtsp", "State"));
        // Restores the camera's settings so the protocol change does not leak into other tests.
        StandIns.restartCamera();
    }

    @Test
    public void formatAsksThenEmptiesTheCard() throws Exception {
        CamSettingActivity activity = open(true);
        assertTrue(camera.recordingCount() > 0);
        activity.findViewById(R.id.layout_lubo_geshihuatf).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the dialog alone deletes nothing; only the positive button formats.
        assertTrue(camera.recordingCount() > 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Formatting runs off the main thread, so the test polls the recording count and then the
        // success toast.
        waitFor(() -> camera.recordingCount() == 0);
        waitFor(() -> lastToast().equals("格式化成功"));
        StandIns.restartCamera();
    }

    @Test
    public void withoutCameraNothingIsSent() throws Exception {
        CamSettingActivity activity = open(false);
        // Snapshot of both groups the screen would write, compared as one string at the end.
        String before = camera.getSetting("Record").toString() + camera.getSetting("PullRtsp");
        activity.findViewById(R.id.toolbar_btnsubmit).performClick();
        // The completion toast still appears without a camera.
        waitFor(() -> ShadowToast.getLatestToast() != null && lastToast().equals("操作完成"));
        activity.findViewById(R.id.layout_lubo_geshihuatf).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Gives any background request time to run before the looper is idled again and the
        // snapshot compared, so a late write would still be caught.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(before, camera.getSetting("Record").toString() + camera.getSetting("PullRtsp"));
        assertTrue(camera.recordingCount() > 0);
    }
}
