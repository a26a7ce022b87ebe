/*
 * Request toggling live capture, sending Operation and BindDeviceId under the Live path.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

/** 实时拍摄开关*/
public class Live extends BaseEntity {


    /** 操作值*/
    @Expose
    private int Operation;


    public Live(String url, Context context) {

        super(url, context);
    }

    public Live(String url) {

        super(url);
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }
}
