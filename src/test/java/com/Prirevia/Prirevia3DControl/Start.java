package com.Prirevia.Prirevia3DControl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs the app in its host, Robolectric, as a phone would start it.
 * mvn -q test -Dtest=Start [-Dstart.activity=CamControlActivity] [-Dstart.camera=true] [-Dstart.click=bnm_zhibodaohang]
 * It starts the stand-ins, gives the host's media store one video, chooses the stand-in camera on CamSelectActivity first when
 * start.camera is set, taps the views named in start.click (ids, comma-separated) as a user would, creates MyApplication and the activity (the launcher unless one is
 * named), draws the window to target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        StandIns.start();
        HostMedia.install().addVideo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "sample.mp4"), 30000, 3840, 1920);
        if (Boolean.getBoolean("start.camera")) {
            StandIns.chooseCamera();
        }
        // A bare class name gets the app package prepended. For example, CamControlActivity
        // becomes com.Prirevia.Prirevia3DControl.CamControlActivity.
        String name = System.getProperty("start.activity", "MainActivityEXNew");
        if (!name.contains(".")) {
            name = "com.Prirevia.Prirevia3DControl." + name;
        }
        // A class that isn't an Activity fails here with ClassCastException.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        settle();
        // An unset property splits into one empty string, which is skipped.
        for (String click : System.getProperty("start.click", "").split(",")) {
            if (!click.isEmpty()) {
                // Each name must be an id resource in the app's package, because getIdentifier
                // returns 0 for an unknown name.
                activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
                settle();
            }
        }
        View root = activity.getWindow().getDecorView();
        // The window is always drawn at 1080x1920 portrait, whatever the device configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + "; window drawn to " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Twenty rounds of a 100 ms sleep and an idle give background work about two seconds to post
     * its results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
