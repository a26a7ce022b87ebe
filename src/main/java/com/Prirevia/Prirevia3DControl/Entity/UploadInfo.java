/*
 * Plain bean for an upload: content, file path, title, hash code and an IsOK status string, with
 * no serialization annotations.
 */
package com.Prirevia.Prirevia3DControl.Entity;

public class UploadInfo {
    private String Content;
    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    private String FileUrl;//文件路径

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String Title;//标题
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getHashCode() {
        return HashCode;
    }

    public void setHashCode(String hashCode) {
        HashCode = hashCode;
    }

    private String HashCode;

    public String getIsOK() {
        return IsOK;
    }

    public void setIsOK(String isOK) {
        IsOK = isOK;
    }

    /**
     * Kept as a String, not a boolean, so checks on it must compare text.
     */
    private String IsOK;
}
