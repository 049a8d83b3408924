package com.yb.ballworld.common.glide.progress;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载回调
 */
public interface OnImageListener {

    /**
     * 加载成功；GIF 只给第一帧
     */
    void onSuccess(@Nullable Bitmap bitmap);

    /**
     * 加载失败
     */
    void onFail(@Nullable String msg);
}
