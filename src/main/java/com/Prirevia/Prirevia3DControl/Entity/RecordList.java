/*
 * Query entity, with Key "RecordList", whose Data holds VideoFile entries.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import java.util.List;

public class RecordList extends QueryEntity {
    public RecordList(String url, Context context) {
        super(url, context);
    }
    public RecordList(String url) {
        super(url);
    }

    /**
     * Has no setter, so it stays null unless filled reflectively, for example by Gson.
     */
    private List<VideoFile> Data;
    public List<VideoFile> getData() {
        return this.Data;
    }
}
