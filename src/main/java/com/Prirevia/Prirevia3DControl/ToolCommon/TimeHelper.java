/*
 * Formats a count of seconds as mm:ss below an hour and as hh:mm:ss up to 99 hours, padding each
 * unit to two digits. It also formats byte counts as KB, MB or GB text, or as megabytes rounded to
 * one decimal.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import java.math.BigDecimal;

public class TimeHelper {
    /**
     * 75 gives minute 1 and "01:15". 3725 gives minute 62, then hour 1, minute 2 and second 5, so
     * "01:02:05". Zero or less gives "00:00", and 100 hours or more is capped at "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 gain a leading zero. Negatives print as they are, so -5 gives "-5".
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    //格式化文件大小
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            // Above 100 the decimal is dropped, so 150.3 gives "150 MB" and 12.34 gives "12.3 MB".
            // String.format uses the default locale for the decimal mark.
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    public static double convertFileSizeMB(long size) {
        long mb = (1024 * 1024);
        // Rounds half up to one decimal. For example, 1572864 bytes gives 1.5.
        BigDecimal result1 = new BigDecimal((double) size / mb);
        return result1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
