/*
 * Both values are set only in the constructor, and there are no setters, so they stay as created.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 图片上传的结果: 请求方带的 type 原样带回, imgUrl 是上传后的地址。
 */
public class UploadResult {
    private int type;
    private String imgUrl;

    public UploadResult(int type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
