/*
 * Request entity, built from a url and an optional context, that carries one integer, Operation.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class Record extends BaseEntity{
    public Record(String url, Context context) {
        super(url, context);
    }
    public Record(String url) {
        super(url);
    }

    @Expose
    private int Operation;

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int value) {
        this.Operation = value;
    }
}
