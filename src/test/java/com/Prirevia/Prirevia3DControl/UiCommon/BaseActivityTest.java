/*
 * Checks BaseActivity's click throttling, keyed either by a string or by a view.
 */
package com.Prirevia.Prirevia3DControl.UiCommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void doubleClickIsBlockedForItsTimeAndReleased() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The first call for a key passes and starts its window, and a repeat is blocked. Another
        // key is independent, and once 5001 ms have passed the first key passes again.
        assertTrue(activity.CheckDoubleClick("点赞1", 5000));
        assertFalse(activity.CheckDoubleClick("点赞1", 5000));
        assertTrue(activity.CheckDoubleClick("点赞2", 5000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
        assertTrue(activity.CheckDoubleClick("点赞1", 5000));

        View button = new View(activity);
        button.setId(7);
        // SetDoubleClickTime sets a view's time directly: 99999 blocks it, while 0 lets the next
        // check pass and start a 200 ms window. ResetDoubleClickTime clears that window.
        activity.SetDoubleClickTime(button, 99999);
        assertFalse(activity.CheckDoubleClick(button, 200));
        activity.SetDoubleClickTime(button, 0);
        assertTrue(activity.CheckDoubleClick(button, 200));
        assertFalse(activity.CheckDoubleClick(button, 200));
        activity.ResetDoubleClickTime(button);
        assertTrue(activity.CheckDoubleClick(button, 200));
    }
}
