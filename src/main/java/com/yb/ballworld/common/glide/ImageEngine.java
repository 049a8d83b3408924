package com.yb.ballworld.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;
import com.yb.ballworld.common.glide.strategy.GlideImageStrategy;
import com.yb.ballworld.common.glide.strategy.ImageStrategy;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载入口，转给当前的 {@link ImageStrategy}（Glide 实现）
 */
public final class ImageEngine {

    private static final ImageStrategy strategy = new GlideImageStrategy();

    private ImageEngine() {
    }

    /**
     * 加载图片，GIF 会以动图展示。Uses the strategy's default options: light grey placeholder,
     * automatic disk cache and cross-fade.
     */
    public static void loadImageOrGif(@Nullable String url, @Nullable ImageView imageView, @Nullable OnImageListener listener) {
        strategy.loadImage(url, imageView, listener, strategy.getDefaultBuilder().setAutoGif(true).build());
    }

    /**
     * 保存图片到 filePath 文件夹；filePath 为空时保存到 ImageUtils.getImageSavePath。Needs the
     * storage permission, and reports through listener on the main thread.
     */
    public static void saveImage(@Nullable Context context, @Nullable Object model, @Nullable String filePath, @Nullable OnImageSaveListener listener) {
        strategy.saveImage(context, model, filePath, listener);
    }
}
