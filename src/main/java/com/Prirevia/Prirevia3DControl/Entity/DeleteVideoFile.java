/*
 * Entity for deleting a video file by name, posted under the DeleteVideoFile path; it adds only
 * FileName to the base.
 */
package com.Prirevia.Prirevia3DControl.Entity;

import android.content.Context;

public class DeleteVideoFile extends BaseEntity {

    private String FileName;

    public DeleteVideoFile(String url, Context context) {

        super(url, context);
    }

    public DeleteVideoFile(String url) {

        super(url);
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
