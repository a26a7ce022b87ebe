/*
 * Describes one camera on the network and derives its HTTP control base and RTSP preview address
 * from IP. Its descriptive fields lack @Expose, so a plain Gson parse fills them but toJsonStr
 * never sends them; only BindDeviceId goes out.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 相机信息*/
public class CameraInfo extends BaseEntity {
    public String Name; //设备名称
    private String VRBoxID; //设备ID
    private String IP; //ip
    private String HWAddr; //mac地址

    /** 传属性，不需要序列化*/
    public transient int IsChecked;//是否选中

    /**
     * Falls back to a fixed prefix followed by VRBoxID when Name is null or empty, e.g. VRBoxID 42
     * gives the prefix then 42; a null VRBoxID prints as null.
     */
    public String getNameText() {
        if (getName() != null && !getName().isEmpty()) {
            return String.format("%s", getName());
        } else {
            return String.format("FirstsightVR_%s", getVRBoxID());
        }
    }

    public CameraInfo(String url, Context context) {

        super(url, context);
    }

    public CameraInfo(String url) {

        super(url);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVRBoxID() {
        return VRBoxID;
    }

    public void setVRBoxID(String _vrboxid) {
        this.VRBoxID = _vrboxid;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getHWAddr() {
        return HWAddr;
    }

    public void setHWAddr(String HWAddr) {
        this.HWAddr = HWAddr;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    /**
     * Port 8080 is fixed, and a null IP puts the text null into the address.
     */
    public String GetHttpURL() {
        return String.format("http://%s:8080/", IP);
    }

    public String GetPreRtspURl() {
        return String.format("rtsp://%s:8554/prev/rtsp", IP);
    }

}
