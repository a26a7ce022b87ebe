/*
 * Entity that carries one exposed SkinWhiteningValue string.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetSkinWhitening extends BaseEntity {
    public SetSkinWhitening(String url, Context context) {
        super(url, context);
    }
    public SetSkinWhitening(String url) {
        super(url);
    }

    /**
     * Public and string-typed, so any text can be stored; nothing here parses or limits it.
     */
    @Expose
    public String SkinWhiteningValue;
    public String getSkinWhiteningValue() {
        return SkinWhiteningValue;
    }

    public void setSkinWhiteningValue(String value) {
        this.SkinWhiteningValue = value;
    }

}
