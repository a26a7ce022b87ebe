/*
 * Resolution and rate settings plus an exposed RecordSubsection string and an int State; Width,
 * Height, Rate and init() are inherited.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetRecordInfo extends ResolutionAndRateBaseEntity {
    public SetRecordInfo(String url, Context context) {
        super(url, context);
    }
    public SetRecordInfo(String url) {
        super(url);
    }


    /**
     * Kept as a String, so nothing here parses it or limits its range.
     */
    @Expose
    private String RecordSubsection;
    public String getRecordSubsection() {
        return RecordSubsection;
    }
    public void setRecordSubsection(String value) {
        this.RecordSubsection = value;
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
