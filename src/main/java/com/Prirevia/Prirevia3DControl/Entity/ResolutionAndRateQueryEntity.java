/*
 * Query counterpart of ResolutionAndRateBaseEntity. QueryEntity first sets the code key, Key (the
 * runtime class name) and the URL, then init() runs. Width, Height and Rate are exposed as
 * strings.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ResolutionAndRateQueryEntity extends QueryEntity {
    public ResolutionAndRateQueryEntity(String url, Context context) {
        super(url, context);
        init();
    }

    public ResolutionAndRateQueryEntity(String url) {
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
     * Empty hook called from both constructors; an override runs before the overriding subclass's
     * field initializers.
     */
    public void init() {
    }
}
