package com.Prirevia.Prirevia3DControl;

import android.os.Environment;

import com.Prirevia.Prirevia3DControl.ToolCommon.IniFile;
import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The host's side of starting MyApplication under Robolectric: SoLoader in test mode (the host
 * gives no native library folder) and a mounted external storage with its size figures, as a
 * phone has. Then the real MyApplication.onCreate runs.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A phone's storage figures: 64 GB in all, 20 GB free (blocks of 4096 bytes).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 * 1024 * 1024, 5 * 1024 * 1024, 5 * 1024 * 1024);
        File ini = new File(getFilesDir(), "setting.ini");
        // Written only when absent, so a setting.ini already in the files folder is kept as it is.
        if (!ini.exists()) {
            IniFile settings = new IniFile();
            // The cache path gets a trailing "/".
            settings.set("setting", "cachepath", getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/");
            settings.set("setting", "stsurl", StandIns.cloud.stsUrl());
            settings.save(ini);
        }
        // Runs last so MyApplication.onCreate sees the storage state and setting.ini prepared
        // above.
        super.onCreate();
    }
}
