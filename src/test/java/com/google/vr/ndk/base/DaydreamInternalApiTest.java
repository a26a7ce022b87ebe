/*
 * Checks DaydreamInternalApi against the VR core that HostVrCore sets up. An intent registered
 * before the service binding completes is held and delivered once the main looper runs. A phone
 * without the high-performance VR feature, or with a VR core reporting client API version 4, gets
 * no registration.
 */
package com.google.vr.ndk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DaydreamInternalApiTest {
    private Application app;
    private HostVrCore vrCore;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // Client API version 5 is the one these tests treat as usable; the second test installs 4
        // to see registration refused.
        vrCore = HostVrCore.install(app, 5);
    }

    private PendingIntent intent(String action) {
        return PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void intentRegisteredBeforeTheServiceConnectsIsSentAfter() {
        DaydreamInternalApi api = new DaydreamInternalApi(app);
        PendingIntent first = intent("first");
        PendingIntent second = intent("second");
        assertTrue(api.registerDaydreamIntent(first));
        assertTrue(api.registerDaydreamIntent(second));
        // Binding completes only when the main looper runs, so nothing has reached the manager yet
        // even though both calls returned true.
        assertTrue(vrCore.manager.received.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, vrCore.manager.received.size());
        // Only the latest intent is delivered: the second registration replaced the first while
        // the service was still connecting.
        assertEquals(second, vrCore.manager.received.get(0));

        api.unregisterDaydreamIntent();
        // The manager records an unregister as null, which lands as the second entry.
        assertNull(vrCore.manager.received.get(1));
        api.close();
        // Closing unbinds the service connection; the fresh api closed next adds a second unbound
        // connection, even though it never registered anything.
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() == 1);

        new DaydreamInternalApi(app).close();
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unreadyPhoneOrOldVrCoreRegistersNothing() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, false);
        assertFalse(new DaydreamInternalApi(app).registerDaydreamIntent(intent("a")));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        // Turns the feature back on and reinstalls the VR core with client API version 4, so only
        // the version can stop this registration.
        HostVrCore.install(app, 4);
        assertFalse(new DaydreamInternalApi(app).registerDaydreamIntent(intent("b")));
        ShadowLooper.idleMainLooper();
        assertTrue(vrCore.manager.received.isEmpty());
    }
}
