/*
 * Reply holder for a battery reading; both constructors only pass their arguments to QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 相机电量*/
public class CameraElectricity extends QueryEntity {
    /** 电量信息*/
    private String Electricity;


    public CameraElectricity(String url, Context context) {

        super(url, context);
    }

    public CameraElectricity(String url) {
        super(url);
    }

    public String getElectricity() {
        return Electricity;
    }

    public void setElectricity(String electricity) {
        Electricity = electricity;
    }
}
