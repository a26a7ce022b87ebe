/*
 * Resolution and rate settings plus an exposed RtmpUrl string and an int State; Width, Height,
 * Rate and init() are inherited.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetPushRtmpInfo extends ResolutionAndRateBaseEntity {
    public SetPushRtmpInfo(String url, Context context) {
        super(url, context);
    }
    public SetPushRtmpInfo(String url) {
        super(url);
    }

    /**
     * Stored as given, with no check on its format or on null.
     */
    @Expose
    private String RtmpUrl;
    public String getRtmpUrl() {
        return RtmpUrl;
    }

    public void setRtmpUrl(String value) {
        this.RtmpUrl = value;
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
