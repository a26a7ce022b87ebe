/*
 * Checks that MemorySpaceCheck.hasEnoughMemory reports no room for a path on the card when
 * external storage is unmounted.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemorySpaceCheckTest {
    @Test
    public void anUnmountedCardHasNoRoom() {
        // The shadow storage state is set before the call so the check sees an unmounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(MemorySpaceCheck.hasEnoughMemory("/sdcard/a.mp4"));
    }
}
