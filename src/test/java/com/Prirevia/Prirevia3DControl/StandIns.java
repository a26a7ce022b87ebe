package com.Prirevia.Prirevia3DControl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standins.CameraStandIn;
import standins.CloudStandIn;
import standins.VideoServerStandIn;

/**
 * Starts the stand-ins from stubs/ that a run of the app needs, once per JVM, and does what a
 * user does to reach them.
 */
public class StandIns {
    /**
     * These are null until start(), and the restart methods null them again so start() builds new
     * ones.
     */
    public static CameraStandIn camera;
    public static VideoServerStandIn videoServer;
    /** The STS service and object store; setting.ini points the app at it (HostApplication). */
    public static final CloudStandIn cloud = new CloudStandIn(8090);
    /**
     * cloud is final and can't be nulled, so this flag records that it runs, once per JVM.
     */
    private static boolean cloudStarted;

    /**
     * Starts only the pieces that are missing, so every test can call it. It is synchronized so
     * two callers never start one piece twice.
     */
    public static synchronized void start() throws Exception {
        if (camera == null) {
            camera = new CameraStandIn().start(CamSelectActivity.UDP_PORT);
        }
        if (!cloudStarted) {
            cloud.start();
            cloudStarted = true;
        }
        if (videoServer == null) {
            // The video server listens on port 80.
            videoServer = new VideoServerStandIn(80).start(80);
        }
    }

    /** A new video server with its first entries, for tests that stop or change it. */
    public static synchronized void restartVideoServer() throws Exception {
        if (videoServer != null) {
            videoServer.stop();
        }
        videoServer = null;
        start();
    }

    /** A new camera with its first state, for tests that wipe the camera. */
    public static synchronized void restartCamera() throws Exception {
        if (camera != null) {
            camera.stop();
        }
        camera = null;
        start();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep and 50 ms of looper time give about ten seconds. The
        // sleep lets server threads answer, and the idle delivers what they post to the main
        // thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if done still doesn't hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Opens CamSelectActivity and taps the camera it hears, as a user chooses a camera. */
    public static CamSelectActivity chooseCamera() throws Exception {
        start();
        ActivityController<CamSelectActivity> controller = Robolectric.buildActivity(CamSelectActivity.class).setup();
        CamSelectActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.camselect_listview);
        // Exactly one camera must be heard before the tap.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(activity::isFinishing);
        // Ends the chooser's lifecycle so it doesn't run on beside the activity under test.
        controller.pause().stop().destroy();
        return activity;
    }
}
