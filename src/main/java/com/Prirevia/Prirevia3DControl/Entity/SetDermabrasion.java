/*
 * Entity that carries one exposed Thresh string.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetDermabrasion extends BaseEntity {
    public SetDermabrasion(String url) {
        super(url);
    }
    public SetDermabrasion(String url, Context context) {
        super(url, context);
    }

    /**
     * Public field stored as given; it is a String, not a number, and no range check is made.
     */
    @Expose
    public String Thresh;

    public String getThresh() {
        return Thresh;
    }

    public void setThresh(String value) {
        this.Thresh = value;
    }
}
