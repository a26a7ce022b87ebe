/*
 * Plain record of one file download: its URL, hash, thumbnail, timestamp, total and completed
 * sizes and an EnumUploadState stage. It has no logic or checks, and nothing ties NowFileSize to
 * FileSize; both start at 0.
 */
package com.Prirevia.Prirevia3DControl.Entity;

/** 下载主要信息*/
public class DownloadInfo {

    public String HashCodeEx;//哈希值

    /**
     * Starts as null, not nodownload, until a caller sets it.
     */
    private EnumUploadState UploadState;//状态

    private String FileUrl; //文件url

    /**
     * Sizes are long, so values above Integer.MAX_VALUE fit.
     */
    private long FileSize;//文件大小

    private long NowFileSize;//已完成大小

    public String FileTime;//文件时间

    public String ImageUrl;//文件缩略图

    public String getHashCodeEx() {
        return HashCodeEx;
    }

    public void setHashCodeEx(String hashCodeEx) {
        HashCodeEx = hashCodeEx;
    }

    public EnumUploadState getUploadState() {
        return UploadState;
    }

    public void setUploadState(EnumUploadState uploadState) {
        UploadState = uploadState;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }

    public long getNowFileSize() {
        return NowFileSize;
    }

    public void setNowFileSize(long nowFileSize) {
        NowFileSize = nowFileSize;
    }

    public String getFileTime() {
        return FileTime;
    }

    public void setFileTime(String fileTime) {
        FileTime = fileTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
