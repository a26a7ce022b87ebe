package com.Prirevia.Prirevia3DControl;

import android.os.Environment;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's side of starting MyApplication under Robolectric: SoLoader in test mode (the host
 * gives no native library folder) and a mounted external storage, as a phone has. Then the real
 * MyApplication.onCreate runs.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
