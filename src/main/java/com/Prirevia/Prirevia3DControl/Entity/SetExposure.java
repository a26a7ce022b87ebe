/*
 * Exposure settings entity with exposed ExpoTime, AGain and Compensation strings and an int
 * LowLight.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetExposure extends BaseEntity {
    public SetExposure(String url) {
        super(url);
        // Only this constructor presets ExpoTime to "-1"; the Context constructor leaves it null.
        // The two construction paths therefore serialize differently unless ExpoTime is set
        // explicitly.
        ExpoTime="-1";
    }
    public SetExposure(String url, Context context) {
        super(url, context);
    }

    @Expose
    public String ExpoTime;

    public String getExpoTime() {
        return ExpoTime;
    }

    public void setExpoTime(String value) {
        this.ExpoTime = value;
    }

    @Expose
    public String AGain;
    public String getAGain() {
        return AGain;
    }

    public void setAGain(String _AGain) {
        this.AGain = _AGain;
    }

    @Expose
    public String Compensation;
    public String getCompensation() {
        return Compensation;
    }

    public void setCompensation(String value) {
        this.Compensation = value;
    }

    /**
     * Defaults to 0 whichever constructor runs.
     */
    @Expose
    public int LowLight=0;
    public int getLowLight() {
        return LowLight;
    }

    public void setLowLight(int value) {
        this.LowLight = value;
    }
}
