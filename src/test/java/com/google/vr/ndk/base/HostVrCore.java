/*
 * Sets up the VR core that DaydreamInternalApi finds in a Robolectric run. install turns the VR
 * feature on, installs a package carrying the client API version in its metadata, and maps the SDK
 * bind intent to a service stub that hands out this instance's Manager. Tests then read
 * Manager.received to see which registration calls reached the service, in call order.
 */
package com.google.vr.ndk.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.vr.vrcore.base.api.VrCoreUtils;
import com.google.vr.vrcore.common.api.IDaydreamManager;
import com.google.vr.vrcore.common.api.IVrCoreSdkService;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's VR core for runs: a phone with the high-performance VR feature, the VR core app
 * installed with its client API version, and Robolectric answering the bind with a service whose
 * Daydream manager records the intents it is given (null for an unregister).
 */
public class HostVrCore {
    /**
     * Records calls instead of acting on them; tests read received after the main looper has run.
     */
    public static class Manager implements IDaydreamManager {
        public final List<PendingIntent> received = new ArrayList<>();

        @Override
        public void registerDaydreamIntent(PendingIntent intent) {
            received.add(intent);
        }

        @Override
        public void unregisterDaydreamIntent() {
            // Null marks an unregister so that it keeps its place among the registered intents.
            received.add(null);
        }

        @Override
        public IBinder asBinder() {
            // The stub returns this manager as a plain Java object in the same process, so no
            // binder is produced for it.
            return null;
        }
    }

    public final Manager manager = new Manager();

    public static HostVrCore install(Application app, int clientApiVersion) {
        HostVrCore vrCore = new HostVrCore();
        // Each install turns the feature on, so a test that turned it off gets it back by calling
        // install again.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        PackageInfo vrCorePackage = new PackageInfo();
        vrCorePackage.packageName = VrCoreUtils.VRCORE_PACKAGE;
        vrCorePackage.applicationInfo = new ApplicationInfo();
        vrCorePackage.applicationInfo.packageName = VrCoreUtils.VRCORE_PACKAGE;
        vrCorePackage.applicationInfo.metaData = new Bundle();
        // Tests pass 5 here for a usable VR core and 4 for one that is refused.
        vrCorePackage.applicationInfo.metaData.putInt(VrCoreUtils.CLIENT_API_VERSION_KEY, clientApiVersion);
        shadowOf(app.getPackageManager()).installPackage(vrCorePackage);
        IVrCoreSdkService.Stub service = new IVrCoreSdkService.Stub() {
            @Override
            public IDaydreamManager getDaydreamManager() {
                return vrCore.manager;
            }
        };
        // Robolectric answers bindService only for an intent equal to this one, action and package
        // alike.
        Intent bind = new Intent("com.google.vr.vrcore.BIND_SDK_SERVICE").setPackage(VrCoreUtils.VRCORE_PACKAGE);
        // A later install with the same intent replaces this mapping, so the most recently
        // installed HostVrCore's manager receives the calls.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(VrCoreUtils.VRCORE_PACKAGE, "VrCoreSdkService"), service);
        return vrCore;
    }
}
