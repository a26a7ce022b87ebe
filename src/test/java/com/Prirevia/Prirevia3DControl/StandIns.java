package com.Prirevia.Prirevia3DControl;

import standins.CameraStandIn;

/**
 * Starts the stand-ins from stubs/ that a run of the app needs, once per JVM.
 */
public class StandIns {
    public static CameraStandIn camera;

    public static synchronized void start() throws Exception {
        if (camera == null) {
            camera = new CameraStandIn().start(CamSelectActivity.UDP_PORT);
        }
    }
}
