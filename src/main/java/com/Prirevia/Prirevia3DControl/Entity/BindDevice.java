/*
 * Request whose only field sent besides BindDeviceId is BindKind, posted under the BindDevice
 * path.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

/** 绑定设备*/
public class BindDevice extends BaseEntity {

    /** 绑定类型 0：表示解绑，1表示绑定*/
    @Expose
    private int BindKind;


    public BindDevice(String url, Context context) {

        super(url, context);
    }

    public BindDevice(String url) {
        super(url);
    }

    public int getBindKind() {
        return BindKind;
    }

    /**
     * Private, so BindKind is set only to 1 by setBind or 0 by setUnBind; a new object already
     * holds 0.
     */
    private void setBindKind(int bindKind) {
        BindKind = bindKind;
    }

    public void setBind(){
        setBindKind(1);
    }

    public void setUnBind(){
        setBindKind(0);
    }
}
