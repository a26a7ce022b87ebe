/*
 * Describes a device found by UDP broadcast: its IP, port and VRBoxID, a bind flag and a transient
 * checked marker. It also tracks the time elapsed since the object was created or re-stamped.
 * getHttpUrl builds the device's base address from IP and Port on each call.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;
import android.os.SystemClock;

public class UdpBroadcastEntity extends BaseEntity {
    public UdpBroadcastEntity(String url, Context context) {
        super(url, context);
    }
    public UdpBroadcastEntity(String url) {
        super(url);
    }


    /**
     * Uses SystemClock.elapsedRealtime, which counts milliseconds since boot and is not moved by
     * wall-clock changes. The field is transient, so it is never serialized.
     */
    private transient long createTime = SystemClock.elapsedRealtime();

    public void InitCreatTime() {
        createTime = SystemClock.elapsedRealtime();
    }

    private transient String HttpUrl;
    public String getHttpUrl() {
        return String.format("http://%s:%s", this.getIP(),this.getPort());
    }

    public void setHttpUrl(String value) {
        this.HttpUrl = value;
    }

    private String IP;
    public String getIP() {
        return IP;
    }
    public void setIP(String value) {
        this.IP = value;
    }

    private String Port;
    public String getPort() {
        return Port;
    }
    public void setPort(String value) {
        this.Port = value;
    }

    private String VRBoxID;
    public String getVRBoxID() {
        return VRBoxID;
    }
    public void setVRBoxID(String value) {
        this.VRBoxID = value;
    }



    //自创建(或InitCreatTime)以来经过的秒数
    public long getCreateTiem() {
        // Integer division truncates, so 2999 ms gives 2.
        return (SystemClock.elapsedRealtime() - createTime) / 1000;
    }

    private boolean IsBind;

    public boolean getIsBind() {
        return IsBind;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    /**
     * Public and transient, so it is local-only state, read through getIsChecked.
     */
    public transient int IsChecked;


    public void setIsBind(boolean value) {
        this.IsBind = value;
    }
}
