/*
 * Drives the launcher activity MainActivityEXNew under Robolectric and checks three user paths.
 * The first covers the bottom navigation and pager it builds. The second covers the play-stream
 * tab handing a path to UnityPlayer through GVRActivity, and the third covers the scan tab
 * returning a decoded QR code as an activity result. Each test starts from launch(), takes the
 * intent the launcher fired from its shadow, and builds the target activity from that same intent,
 * so the target receives exactly what the launcher passed.
 */
package com.Prirevia.Prirevia3DControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Creates, starts and resumes the activity, then runs queued main-looper work, so posted setup
     * has finished before any view is read.
     */
    private MainActivityEXNew launch() {
        MainActivityEXNew activity = Robolectric.buildActivity(MainActivityEXNew.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void launcherShowsFiveItemsAndPages() {
        MainActivityEXNew activity = launch();
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(5, menu.size());
        String[] titles = {"精选", "直播导航", "扫码串流", "播放串流", "本地"};
        // The menu must hold exactly these five titles in this order, with index i of titles
        // compared with menu item i.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Pages are counted on the pager adapter separately from menu items, and both must be
        // five.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(activity.adapter.getItem(0) instanceof MainActivityEXFragment);
        assertTrue(activity.adapter.getItem(1) instanceof LiveNavigationFragment);
        assertTrue(activity.adapter.getItem(4) instanceof LocalVideoFragment);
        // The toolbar is read right after launch, before any tab is tapped, so this is the title
        // shown at startup.
        assertEquals("本地视频", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
    }

    @Test
    public void playStreamReachesUnityThroughGvrActivity() {
        MainActivityEXNew activity = launch();
        activity.findViewById(R.id.bnm_bofangchuanliu).performClick();
        // The click only records the intent, and getNextStartedActivity pops it, so GVRActivity is
        // built by hand on the next lines.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GVRActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(GVRActivity.class, intent).setup();
        // Messages come back as string arrays with the newest last, so reading before and last
        // from the end checks the order of the class-path setup and the replay, not just their
        // presence.
        List<String[]> messages = UnityPlayer.getMessages();
        String[] last = messages.get(messages.size() - 1);
        String[] before = messages.get(messages.size() - 2);
        assertEquals("SetClassPath", before[1]);
        assertEquals(Arrays.asList("FPS", "RePlay", "http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8"), Arrays.asList(last));
    }

    @Test
    public void scannedQrCodeIsReturnedToTheLauncher() throws Exception {
        MainActivityEXNew activity = launch();
        activity.findViewById(R.id.bnm_saomachuanliu).performClick();
        // The scan tab starts its capture screen for a result, so its intent comes from
        // getNextStartedActivityForResult and is reused below to send the result back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
        // The capture activity's private camera field is read by reflection to learn the preview
        // size and to feed it a frame.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame holds width*height luma bytes plus half that for chroma; for a 640x480
        // preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes every luma pixel white, so only the dark modules written below
        // form the code.
        Arrays.fill(frame, (byte) 255);
        // The code is square and must fit the preview, so its side is the smaller dimension, e.g.
        // 480 for 640x480.
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode("rtmp://127.0.0.1/live/cam", BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) {
                    // Only the luma plane is written: row y starts at y*width, so a dark module at
                    // (x, y) becomes 0 at that offset.
                    frame[y * size.width + x] = 0;
                }
            }
        }
        // The shadow camera hands the frame to the preview callback, and a successful decode must
        // finish the capture activity with the text in the result extra.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("rtmp://127.0.0.1/live/cam", result.getStringExtra("result"));
        // The result is delivered to the launcher and the looper is run so its result handling
        // executes; nothing is asserted afterwards, so this only requires that path not to throw.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }
}
