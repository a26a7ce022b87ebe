/*
 * White balance entity with four exposed gain strings (R, Gr, Gb, B) and an int Mode. setValue
 * fills all five from fixed presets chosen by position.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetWhiteBalance extends BaseEntity {
    public SetWhiteBalance(String url) {
        super(url);
    }
    public SetWhiteBalance(String url, Context context) {
        super(url, context);
    }
    @Expose
    private String R;

    public String getR() {
        return R;
    }

    public void setR(String value) {
        this.R = value;
    }

    @Expose
    private String Gr;

    public String getGr() {
        return Gr;
    }

    public void setGr(String value) {
        this.Gr = value;
    }

    @Expose
    private String Gb;

    public String getGb() {
        return Gb;
    }

    public void setGb(String value) {
        this.Gb = value;
    }

    @Expose
    private String B;

    public String getB() {
        return B;
    }

    public void setB(String value) {
        this.B = value;
    }

    @Expose
    private int Mode;

    public int getMode() {
        return Mode;
    }

    public void setMode(int value) {
        this.Mode = value;
    }

    //按预设位置设置白平衡增益,0时Mode为0且增益全为0
    public void setValue(int position) {
        // Mode is set to 1 first, and only case 0 changes it, so position 0 gives Mode 0 and every
        // other position gives Mode 1.
        this.setMode(1);
        switch (position) {
            case 0: {
                this.setMode(0);
                R = "0";
                Gr = "0";
                Gb = "0";
                B = "0";
            }
            break;
            // Cases 1 to 4 write fixed gains in which Gr always equals Gb. For example,
            // setValue(2) leaves Mode 1, R "512", Gr "256", Gb "256" and B "512".
            case 1: {
                R = "331";
                Gr = "259";
                Gb = "259";
                B = "651";
            }
            break;
            case 2: {
                R = "512";
                Gr = "256";
                Gb = "256";
                B = "512";
            }
            break;
            case 3: {
                R = "609";
                Gr = "260";
                Gb = "260";
                B = "417";
            }
            break;
            case 4: {
                R = "640";
                Gr = "260";
                Gb = "260";
                B = "403";
            }
            break;
            // Any other position changes only Mode and keeps the earlier gains. For example,
            // setValue(7) after setValue(3) leaves Mode 1 and R still "609".
            default:
                break;
        }
    }
}
