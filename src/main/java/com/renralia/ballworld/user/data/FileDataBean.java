/*
 * Holds the result of an upload as two strings, the image URL and the file name. The setters
 * accept any value, null included.
 */
package com.renralia.ballworld.user.data;

/**
 * 上传文件的返回：文件地址。
 */
public class FileDataBean {
    private String imgUrl;
    private String fileName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
