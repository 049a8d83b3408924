/*
 * Declares the image-loading contract for the common image layer. It covers showing a model in a
 * view with ImageOptions and an optional listener, and getting a Bitmap either synchronously or
 * through a callback. It also covers downloading or saving an image to a file, pausing and
 * resuming requests for a context, clearing or measuring the memory and disk caches, and exposing
 * the strategy and default options builder in use.
 */
package com.yb.ballworld.common.glide.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most parameters are nullable, so implementations must cope with a missing context, model, view
 * or listener. The non-null ones are loadImage's options, the bitmap callback and downloadImage's
 * context. The File from downloadImage and the String from getCacheSize are also declared
 * non-null.
 */
public interface ImageStrategy {

    /**
     * 展示图片
     */
    void loadImage(@Nullable Object model, @Nullable View view, @Nullable OnImageListener listener,
                   @NotNull ImageOptions options);

    /**
     * 获取图片的Bitmap
     */
    @Nullable
    Bitmap loadBitmap(@Nullable Context context, @Nullable Object model);

    /**
     * 获取图片的Bitmap，通过回调返回
     */
    void loadBitmap(@Nullable Context context, @Nullable Object model,
                    @NotNull OnImageListener callback);

    /**
     * 下载图片
     *
     * @return 下载得到的文件
     */
    @NotNull
    File downloadImage(@NotNull Context context, @Nullable Object model);

    /**
     * 保存图片
     */
    void saveImage(@Nullable Context context, @Nullable Object model, @Nullable String filePath,
                   @Nullable OnImageSaveListener listener);

    /**
     * 恢复继续加载图片
     */
    void resumeRequests(@Nullable Context context);

    /**
     * 暂停请求
     */
    void pauseRequests(@Nullable Context context);

    /**
     * 清理内存缓存
     */
    void clearImageMemoryCache(@Nullable Context context);

    /**
     * 清理磁盘缓存
     */
    void clearImageDiskCache(@Nullable Context context);

    /**
     * 获取缓存大小
     */
    @NotNull
    String getCacheSize(@Nullable Context context);

    /**
     * 获取图片请求策略
     *
     * @return ImageStrategy
     */
    @NotNull
    ImageStrategy getStrategy();

    /**
     * 获取默认的Builder
     */
    @NotNull
    ImageOptions.Builder getDefaultBuilder();
}
