/*
 * Resolution and rate settings plus an exposed int State; Width, Height, Rate and init() are
 * inherited from ResolutionAndRateBaseEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetPullRtmpInfo extends ResolutionAndRateBaseEntity {
    public SetPullRtmpInfo(String url, Context context) {
        super(url, context);
    }
    public SetPullRtmpInfo(String url) {
        super(url);
    }



    /**
     * An int, so it reads 0 until it is set.
     */
    @Expose
    private int State;
    public int getState() {
        return State;
    }

    public void setState(int value) {
        this.State = value;
    }

}
