/*
 * Request to format the TF card, posted under the FormatTF path.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

/** 格式化TF*/
public class FormatTF extends BaseEntity {

    /** 格式化类型，默认1*/
    public int FormatKind;

    public FormatTF(String url, Context context) {

        super(url, context);
        // Set after super returns, so FormatKind is 1 unless a caller changes it.
        setFormatKind(1);
    }

    public FormatTF(String url) {

        super(url);
        setFormatKind(1);
    }

    public int getFormatKind() {
        return FormatKind;
    }

    public void setFormatKind(int formatKind) {
        FormatKind = formatKind;
    }
}
