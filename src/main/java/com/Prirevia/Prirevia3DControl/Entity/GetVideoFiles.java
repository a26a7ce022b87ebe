/*
 * Request whose reply lists video files: FilesList is serialize=false and never sent, but a plain
 * Gson parse fills it.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GetVideoFiles extends BaseEntity {

    @Expose(serialize = false)
    private List<VideoFile> FilesList;

    public GetVideoFiles(String url, Context context) {
        super(url, context);
    }

    public GetVideoFiles(String url) {
        super(url);
    }

    /**
     * Replaces the whole Url, dropping the GetVideoFiles segment the constructor added, so callers
     * pass the full address.
     */
    public void setURLex(String _url) {
        this.setUrl(_url);

    }

    public List<VideoFile> getFilesList() {
        return FilesList;
    }
}
