/*
 * Describes one recorded video in two layers. The non-transient fields are the path, name, preview
 * paths, length, sizes, start time and file URL, and Gson reads and writes them by default. The
 * transient fields hold local state such as upload progress, the checked flag, upload state,
 * business code, title and content. RecordList holds a list of these.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public class VideoFile {
    private String VideoPath;
    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String value) {
        this.VideoPath = value;
    }

    private String VideoName;
    public String getVideoName() {
        return VideoName;
    }
    public void setVideoName(String value) {
        this.VideoName = value;
    }

    private String VideoPrevPath;
    public String getVideoPrevPath() {
        return VideoPrevPath;
    }
    public void setVideoPrevPath(String value) {
        this.VideoPrevPath = value;
    }

    private int VideoLength;
    public int getVideoLength() {
        return VideoLength;
    }

    public void setVideoLength(int value) {
        this.VideoLength = value;
    }


    /**
     * 视频大小
     */
    private float VideoSize;
    public float getVideoSize() {
        return VideoSize;
    }
    public void setVideoSize(float value) {
        this.VideoSize = value;
    }

    /**
     * A long kept separately from the float VideoSize; neither value is derived from the other.
     */
    private long FileSize;//文件大小
    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }



    private String VideoPrevImagePath;
    public String getVideoPrevImagePath() {
        return VideoPrevImagePath;
    }
    public void setVideoPrevImagePath(String value) {
        this.VideoPrevImagePath = value;
    }

    private String VideoStartTime;
    public String getVideoStartTime() {
        return VideoStartTime;
    }

    public void setVideoStartTime(String value) {
        this.VideoStartTime = value;
    }

    //文件地址
    private String FileUrl;
    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    /**
     * Transient, so it is null after deserialization and must be set locally.
     */
    private transient String HashCodeEx;
    public String getHashCodeEx() {
        return HashCodeEx;
    }

    public void setHashCodeEx(String hashCode) {
        HashCodeEx = hashCode;
    }



    /**
     * 上传进度
     */
    private transient int ProgressNum;
    /**
     * Transient int that defaults to 0; nothing here clamps it to a range.
     */
    public int getProgressNum() {
        return ProgressNum;
    }
    public void setProgressNum(int value) {
        ProgressNum = value;
    }

    /**
     * 是否选中
     */
    private transient boolean CheckedState;
    public boolean isCheckedState() {
        return CheckedState;
    }

    public void setCheckedState(boolean checkedState) {
        CheckedState = checkedState;
    }

    /**
     * 上传状态
     */
    private transient EnumUploadState UploadState;
    /**
     * Null until set, because an enum field has no default constant.
     */
    public EnumUploadState getUploadState() {
        return UploadState;
    }

    public void setUploadState(EnumUploadState uploadState) {
        UploadState = uploadState;
    }


    /**
     * 业务编号
     */
    private transient String DoCode;
    public String getDoCode() {
        return DoCode;
    }

    public void setDoCode(String doCode) {
        DoCode = doCode;
    }

    /**
     * 标题
     */
    private transient String title;
    /**
     * title and content are transient here, so Gson's default settings do not send them with a
     * VideoFile; UploadInfo carries its own Title and Content.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 描述内容
     */
    private transient String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
