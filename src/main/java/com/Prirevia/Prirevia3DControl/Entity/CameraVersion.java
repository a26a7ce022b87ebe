/*
 * Reply holder for the camera version text; the constructors only forward to QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 相机版本信息*/
public class CameraVersion extends QueryEntity {
    /** 相机版本信息*/
    private String Version;


    public CameraVersion(String url, Context context) {

        super(url, context);
    }

    public CameraVersion(String url) {

        super(url);
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
