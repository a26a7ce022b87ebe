/*
 * Entity that carries one exposed integer, WorkKind.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetWorkKind extends BaseEntity{
    public SetWorkKind(String url, Context context) {
        super(url, context);
    }
    public SetWorkKind(String url) {
        super(url);
    }

    /**
     * Defaults to 0; OperationState has an unexposed field with the same name.
     */
    @Expose
    private int WorkKind;

    public int getWorkKind() {
        return WorkKind;
    }

    public void setWorkKind(int value) {
        this.WorkKind = value;
    }
}
