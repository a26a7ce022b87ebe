/*
 * Base for stream and record settings that share Width, Height and Rate, all exposed as strings.
 * Both constructors call init() right after the BaseEntity constructor returns.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ResolutionAndRateBaseEntity extends BaseEntity {
    public ResolutionAndRateBaseEntity(String url, Context context) {
        super(url, context);
        init();
    }
    public ResolutionAndRateBaseEntity(String url) {
        super(url);
        init();
    }

    @Expose
    private String Width;
    public String getWidth() {
        return Width;
    }
    public void setWidth(String value) {
        this.Width = value;
    }

    @Expose
    private String Height;
    public String getHeight() {
        return Height;
    }
    public void setHeight(String value) {
        this.Height = value;
    }

    @Expose
    private String Rate;
    public String getRate() {
        return Rate;
    }
    public void setRate(String value) {
        this.Rate = value;
    }
    /**
     * Empty hook. A subclass override runs during construction, before that subclass's own field
     * initializers, so it must not rely on them.
     */
    public void init() {
    }
}
