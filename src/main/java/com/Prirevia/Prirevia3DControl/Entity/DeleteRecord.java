/*
 * Request carrying a list of strings to delete; DataList has @Expose, so toJsonStr sends it as a
 * JSON array beside BindDeviceId.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class DeleteRecord extends BaseEntity {

    @Expose
    private List<String> DataList;

    public DeleteRecord(String url, Context context) {

        super(url, context);
        // Both constructors create the list so addData works at once; after setDataList(null),
        // clearDataList and addData throw NullPointerException. Adding a then b sends
        // "DataList":["a","b"].
        DataList = new ArrayList<String>();
    }

    public DeleteRecord(String url) {

        super(url);
        DataList = new ArrayList<String>();
    }

    public void clearDataList() {
        getDataList().clear();
    }

    public void addData(String data) {
        getDataList().add(data);
    }

    public List<String> getDataList() {
        return DataList;
    }

    public void setDataList(List<String> dataList) {
        DataList = dataList;
    }
}
