/*
 * Entity that carries a Key string and a Data string.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class UdpEntity extends BaseEntity {
    public UdpEntity(String url, Context context) {
        super(url, context);
    }
    public UdpEntity(String url) {
        super(url);
    }

    private String Key;
    public String getKey() {
        return Key;
    }

    public void setKey(String value) {
        this.Key = value;
    }

    private String Data;
    public String getData() {
        return Data;
    }

    public void setData(String value) {
        this.Data = value;
    }
}
