/*
 * Describes a video file on the device and lazily derives two values from it: display text for its
 * duration and a local cache path for its preview image.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.os.Environment;

import com.Prirevia.Prirevia3DControl.ToolCommon.EncrypSHA;
import com.Prirevia.Prirevia3DControl.ToolCommon.TimeHelper;

public class LocalVideoEntity {

    public String getVideoPath() {
        return VideoPath;
    }
    public void setVideoPath(String value) {
        this.VideoPath = value;
    }

    public int getDuration() {
        return Duration;
    }
    public void setDuration(int value) {
        this.Duration = value;
    }

    private String DurationTxt;
    public String getDurationTxt() {
        // Computed once from Duration through TimeHelper.secToTime and then cached; a later
        // setDuration does not refresh it.
        if (DurationTxt==null || DurationTxt.isEmpty()){
            DurationTxt = TimeHelper.secToTime(getDuration());
        }
        return DurationTxt;
    }

    private String PreImagePath;
    public String getPreImagePath() {
        if (PreImagePath==null || PreImagePath.isEmpty()){
            String sdCard = Environment.getExternalStorageDirectory().getPath();
            String sha1= EncrypSHA.getSha(getVideoPath());
            PreImagePath  = String.format("file://%s/PrireviaCache/%s.png",sdCard,sha1);
        }
        return PreImagePath;
    }

    private String VideoPath;
    private int Duration;

}
