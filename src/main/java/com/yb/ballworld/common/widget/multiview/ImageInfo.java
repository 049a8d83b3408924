/*
 * Holds the thumbnail and full-size addresses for one picture of the grid; it is Serializable, so
 * it can be put into Intents and Bundles.
 */
package com.yb.ballworld.common.widget.multiview;

import java.io.Serializable;

/**
 * 九宫格中的一张图片
 */
public class ImageInfo implements Serializable {

    //缩略图地址
    public String thumbnailUrl;
    //大图地址, 为空时用缩略图
    public String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl != null ? bigImageUrl : thumbnailUrl;
    }
}
