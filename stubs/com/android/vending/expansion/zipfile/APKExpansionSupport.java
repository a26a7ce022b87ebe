/*
 * Stand-in for the APK expansion zip library (not served by any registry here): finds the app's
 * main and patch expansion files (main.<version>.<package>.obb) in the app's obb folder on
 * external storage and opens them as one ZipResourceFile.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion) throws IOException {
        String packageName = context.getPackageName();
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        ZipResourceFile zip = new ZipResourceFile();
        if (mainVersion > 0) {
            // Missing files throw here; the library skips them.
            zip.addPatchFile(new File(obb, "main." + mainVersion + "." + packageName + ".obb"));
        }
        if (patchVersion > 0) {
            zip.addPatchFile(new File(obb, "patch." + patchVersion + "." + packageName + ".obb"));
        }
        return zip;
    }
}
