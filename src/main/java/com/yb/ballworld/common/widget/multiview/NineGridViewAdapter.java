/*
 * Holds the image list for a nine-grid and supplies its cells. generateImageView makes one
 * centre-cropped ImageView per call, and onImageItemClick is an empty hook for subclasses. A null
 * list is stored as an empty one, so getImageInfo never returns null.
 */
package com.yb.ballworld.common.widget.multiview;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * NineGridView 的数据: 图片列表, 生成格子与处理点击
 */
public class NineGridViewAdapter {

    protected final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo != null ? imageInfo : new ArrayList<>();
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * 点击第 index 张图片
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
