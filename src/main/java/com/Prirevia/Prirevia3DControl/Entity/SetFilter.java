/*
 * Entity that carries one exposed integer, FilterValue.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class SetFilter extends BaseEntity {
    public SetFilter(String url) {
        super(url);
    }
    public SetFilter(String url, Context context) {
        super(url, context);
    }

    /**
     * Defaults to 0, and no range check is made on values set here.
     */
    @Expose
    public int FilterValue;

    public int getFilterValue() {
        return FilterValue;
    }

    public void setFilterValue(int value) {
        this.FilterValue = value;
    }
}
