package com.yb.ballworld.score.data;

/**
 * Bean of FileDataBean (fields as its callers read them).
 */
public class FileDataBean {
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
