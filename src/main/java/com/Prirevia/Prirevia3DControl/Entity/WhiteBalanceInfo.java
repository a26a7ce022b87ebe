/*
 * Holds white balance gains as the strings r, gr, gb and b, plus an integer mode, built through
 * either QueryEntity constructor with a URL and an optional Context. getValue turns the r string
 * into a small index only when mode is 1; the other gains are only stored and returned.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class WhiteBalanceInfo extends QueryEntity{
    private String r;
    private String gr;
    private String gb;
    private int mode;

    private String b;

    public WhiteBalanceInfo(String url, Context context) {
        super(url, context);
    }

    public WhiteBalanceInfo(String url) {
        super(url);
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getGr() {
        return gr;
    }

    public void setGr(String gr) {
        this.gr = gr;
    }

    public String getGb() {
        return gb;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    /**
     * Returns 0 unless mode is 1. With mode 1, r "331" gives 1, "512" 2, "609" 3 and "640" 4, and
     * any other string stays 0. r must be non-null in mode 1, because a switch on a null String
     * throws NullPointerException.
     */
    public int getValue()
    {
        int value=0;
        if(getMode()==1)
        {
            switch (r)
            {
                case "331":
                    value=1;
                    break;
                case "512":
                    value=2;
                    break;
                case "609":
                    value=3;
                    break;
                case "640":
                    value=4;
                    break;

            }
        }
        return value;
    }
}
