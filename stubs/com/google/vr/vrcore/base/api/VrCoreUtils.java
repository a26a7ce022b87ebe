/*
 * Stand-in for the VR core client library's VrCoreUtils (not served here): the client API version
 * that the installed VR core app (package com.google.vr.vrcore) declares in its manifest meta-data.
 */
package com.google.vr.vrcore.base.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class VrCoreUtils {
    public static final String VRCORE_PACKAGE = "com.google.vr.vrcore";
    public static final String CLIENT_API_VERSION_KEY = "com.google.vr.vrcore.ClientApiVersion";

    public static int getVrCoreClientApiVersion(Context context) throws VrCoreNotAvailableException {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(VRCORE_PACKAGE, PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(CLIENT_API_VERSION_KEY)) {
                throw new VrCoreNotAvailableException("VrCore declares no client API version");
            }
            return info.metaData.getInt(CLIENT_API_VERSION_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new VrCoreNotAvailableException("VrCore is not installed");
        }
    }
}
