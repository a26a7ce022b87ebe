/*
 * Reply holder for the skin-smoothing value, kept as text; the constructors only forward to
 * QueryEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 美肌信息*/
public class DermabrasionInfo extends QueryEntity {

    /** 磨皮操作值*/
    public String Thresh;


    public DermabrasionInfo(String url, Context context) {

        super(url, context);
    }

    public DermabrasionInfo(String url) {

        super(url);
    }

    public String getThresh() {
        return Thresh;
    }

    public void setThresh(String thresh) {
        Thresh = thresh;
    }
}
