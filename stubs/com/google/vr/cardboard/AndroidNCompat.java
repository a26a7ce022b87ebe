/*
 * Stand-in for the Google VR SDK's AndroidNCompat (the SDK is not served here): whether the phone
 * can run VR mode, as Android N and later report it through the high-performance VR feature.
 */
package com.google.vr.cardboard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AndroidNCompat {
    public static boolean isVrReady(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
    }
}
