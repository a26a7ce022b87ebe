/*
 * Entity that carries an SSID and a password, both exposed to Gson.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetWifi extends BaseEntity {
    public SetWifi(String url, Context context) {
        super(url, context);
    }
    public SetWifi(String url) {
        super(url);
    }

    /**
     * These fields are public as well as behind setters, so they can be assigned directly. Neither
     * field is checked for null or empty values.
     */
    @Expose
    public String SSID;
    public String getSSID() {
        return SSID;
    }
    public void setSSID(String value) {
        this.SSID = value;
    }

    @Expose
    public String PassWord;
    public String getPassWord() {
        return PassWord;
    }
    public void setPassWord(String value) {
        this.PassWord = value;
    }

}
