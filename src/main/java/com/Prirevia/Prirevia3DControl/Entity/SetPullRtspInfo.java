/*
 * Resolution and rate settings plus exposed Flip and State integers; Width, Height, Rate and
 * init() are inherited from ResolutionAndRateBaseEntity.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetPullRtspInfo extends ResolutionAndRateBaseEntity {
    public SetPullRtspInfo(String url, Context context) {
        super(url, context);
    }
    public SetPullRtspInfo(String url) {
        super(url);
    }


    /**
     * Both integers default to 0, and no range check is made here.
     */
    @Expose
    private int Flip;
    public int getFlip() {
        return Flip;
    }

    public void setFlip(int value) {
        this.Flip = value;
    }

    @Expose
    private int State;
    public int getState() {
        return State;
    }

    public void setState(int value) {
        this.State = value;
    }

}
