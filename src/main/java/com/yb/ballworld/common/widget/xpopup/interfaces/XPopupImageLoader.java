package com.yb.ballworld.common.widget.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Description: XPopup的图片加载器
 */
public interface XPopupImageLoader {
    /**
     * 加载图片的具体方法实现
     *
     * @param position    加载的position
     * @param uri         加载的uri
     * @param imageView   需要显示的imageview
     */
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /**
     * 这里获取图片对应的本地文件，便于分享和保存。
     *  若 uri 为本地绝对路径，可直接返回。
     */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
