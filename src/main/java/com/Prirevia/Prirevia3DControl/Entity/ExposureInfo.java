/*
 * Reply holder for exposure time, gain, compensation and a low-light switch; the constructors only
 * forward to QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 曝光信息*/
public class ExposureInfo extends QueryEntity {

    /** 曝光时间*/
    public String ExpoTime;
    /** 增益值*/
    public String AGain;
    /** 曝光补偿*/
    public String Compensation;
    /** 低照度开关*/
    public int LowLight;

    public ExposureInfo(String url, Context context) {

        super(url, context);
    }

    public ExposureInfo(String url) {

        super(url);
    }

    public String getExpoTime() {
        return ExpoTime;
    }

    public void setExpoTime(String expoTime) {
        ExpoTime = expoTime;
    }

    public String getAGain() {
        return AGain;
    }

    public void setAGain(String AGain) {
        this.AGain = AGain;
    }

    public String getCompensation() {
        return Compensation;
    }

    public void setCompensation(String compensation) {
        Compensation = compensation;
    }

    public int getLowLight() {
        return LowLight;
    }

    public void setLowLight(int lowLight) {
        LowLight = lowLight;
    }
}
