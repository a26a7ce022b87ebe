/*
 * Checks that the timer of a stopped MyToast show does not end a later show early.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyToastTest {
    @Test
    public void aStoppedToastsTimerDoesNotEndTheNextOne() {
        MyToast toast = new MyToast(RuntimeEnvironment.getApplication());
        toast.setView(new TextView(RuntimeEnvironment.getApplication()));
        toast.show("a", 5000);
        toast.show("b", 5000);
        toast.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // a and b start at 0 ms, so their 5000 ms timers would end at 5000, while c starts at 1000
        // and runs to 6000. At 5500 ms the shown count must still rise within 10 ms, so c is still
        // being shown past the old timers' end.
        toast.show("c", 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        int shown = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(ShadowToast.shownToastCount() > shown);
    }
}
