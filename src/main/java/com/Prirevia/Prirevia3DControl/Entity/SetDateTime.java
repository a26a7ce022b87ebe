/*
 * Entity that carries a single date-time string.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class SetDateTime extends BaseEntity {

    public SetDateTime(String url, Context context) {
        super(url, context);
    }
    public SetDateTime(String url) {
        super(url);
    }

    private String DateTime;
    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String value) {
        this.DateTime = value;
    }
}
