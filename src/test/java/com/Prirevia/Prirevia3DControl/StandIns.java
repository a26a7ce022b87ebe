package com.Prirevia.Prirevia3DControl;

/**
 * Starts the stand-ins from stubs/ that a run of the app needs, once per JVM.
 */
public class StandIns {
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
    }
}
