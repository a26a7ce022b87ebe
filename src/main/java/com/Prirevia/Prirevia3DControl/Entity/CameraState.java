/*
 * Reply holder for the camera's filter and skin-beautify settings; the constructors only forward
 * to QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 相机状态信息*/
public class CameraState extends QueryEntity {
    /** 滤镜*/
    public int Filter;

    /** 美肤*/
    public String BeautySkinWhitening;


    public CameraState(String url, Context context) {

        super(url, context);
    }

    public CameraState(String url) {

        super(url);
    }

    public String getBeautySkinWhitening() {
        return BeautySkinWhitening;
    }

    public void setBeautySkinWhitening(String beautySkinWhitening) {
        BeautySkinWhitening = beautySkinWhitening;
    }

    public int getFilter() {
        return Filter;
    }

    public void setFilter(int filter) {
        Filter = filter;
    }
}
