/*
 * Reads free and total byte counts for a filesystem path through StatFs and returns them as
 * decimal strings or as a double. The sdcard variants check the external storage state first and
 * return null unless it is mounted, while the system variants read /data. hasEnoughMemory parses
 * those strings to compare them with a file's length. getFormatSize turns a byte count into Byte,
 * KB, MB, GB or TB text.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

public class MemorySpaceCheck {

    /**
     * Free bytes are the available block count times the block size. For example, 1000 blocks of
     * 4096 bytes give "4096000". The value comes back as a decimal string, so callers parse it
     * with Long.parseLong.
     */
    public static String getAvailableSize(String path) {
        StatFs stat = new StatFs(path);
        stat.restat(path);
        long availableBlockCount = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        long size = availableBlockCount * blockSize;
        return String.valueOf(size);
    }

    public static double getAvailableSizes(String path) {
        StatFs stat = new StatFs(path);
        stat.restat(path);
        long availableBlockCount = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        // The product is formed as a long and then widened to double, so it matches
        // getAvailableSize exactly.
        double size = Double.valueOf(availableBlockCount * blockSize);
        return size;
    }

    public static String getTotalSize(String path) {
        StatFs stat = new StatFs(path);
        stat.restat(path);
        long totalBlockCount = stat.getBlockCountLong();
        long blockSize = stat.getBlockSizeLong();
        long size = totalBlockCount * blockSize;
        return String.valueOf(size);
    }

    /**
     * Returns null whenever the external storage state is anything other than MEDIA_MOUNTED, so
     * callers must check for null before parsing.
     */
    public static String getSDAvailableSize() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return getAvailableSize(Environment.getExternalStorageDirectory().toString());
        }
        return null;
    }

    public static String getSystemAvailableSize() {
        return getAvailableSize("/data");
    }

    /**
     * Compares the length of the file at the path with the free space on its volume; a missing
     * file has length 0, so it passes whenever any space is free. Paths not under the sdcard
     * prefixes are checked against /data. An unmounted card has no free space.
     */
    public static boolean hasEnoughMemory(String path) {
        File file = new File(path);
        long size = file.length();
        if (path.startsWith("/sdcard") || path.startsWith("/mnt/sdcard")) {
            String sdAvailable = getSDAvailableSize();
            return sdAvailable != null && Long.parseLong(sdAvailable) > size ? true : false;
        }
        return Long.parseLong(getSystemAvailableSize()) > size ? true : false;
    }

    public static String getSDTotalSize() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return getTotalSize(Environment.getExternalStorageDirectory().toString());
        }
        return null;
    }

    public static String getSysTotalSize() {
        return getTotalSize("/data");
    }

    /**
     * Parses decimal strings such as those returned above. A null string, as getSDTotalSize
     * returns on unmounted storage, throws, and so does non-numeric text.
     */
    public static String getFormatSize(String size) {
        double d = Double.valueOf(size);
        return getFormatSize(d);
    }

    /**
     * Divides by 1024 per step and stops at the first unit whose value is below 1. For example,
     * 1536 gives kiloByte 1.5, so the result is "1.5KB". BigDecimal built from Double.toString
     * rounds half up to one decimal.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the double is printed unrounded, so 500 gives "500.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Anything of 1024 GB or more stays in TB. For example, 2048 GB shows "2.0TB".
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
