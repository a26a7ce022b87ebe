/*
 * Base for query requests. Each constructor sets the code key "QueryCameraInfo", then stores the
 * runtime class's simple name as Key, then runs initURL with the given url.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class QueryEntity extends BaseEntity {
    public QueryEntity(String url, Context context) {
        super(url, context);
        this.SetCodeKey("QueryCameraInfo");
        // getClass() returns the runtime type, so a RecordList instance gets Key "RecordList".
        this.setKey(this.getClass().getSimpleName());
        super.initURL(url);
    }

    public QueryEntity(String url) {
        super(url);
        this.SetCodeKey("QueryCameraInfo");
        this.setKey(this.getClass().getSimpleName());
        super.initURL(url);
    }

    @Expose
    private String Key;

    public String getKey() {
        return Key;
    }

    public void setKey(String value) {
        this.Key = value;
    }
}
