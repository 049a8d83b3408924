package com.yb.ballworld.common.glide.progress;

import org.jetbrains.annotations.Nullable;

/**
 * 图片保存回调
 */
public interface OnImageSaveListener {

    /**
     * 开始保存，总是最先回调
     */
    void onSaveStart();

    /**
     * 保存成功
     *
     * @param path     保存的文件夹（以分隔符结尾）
     * @param fileName 文件名，例如 "1700000000000.jpg"
     */
    void onSaveSuccess(@Nullable String path, @Nullable String fileName);

    /**
     * 保存失败
     */
    void onSaveFail(@Nullable String msg);
}
