/*
 * Loads, saves and caches images through Glide, for the shared image-loading strategy interface.
 * loadImage checks the view and its context. It then picks a GIF or bitmap request, using
 * buildGift or buildBitmap to add thumbnails and the result listener, and buildOptions to turn
 * ImageOptions into Glide RequestOptions before loading into an ImageView. The blocking calls,
 * loadBitmap without a listener and downloadImage, wait on Glide futures. The listener variant of
 * loadBitmap and saveImage push that waiting onto a worker thread via ImageUtils and report back
 * on the UI thread. The class keeps no state of its own; all caching and request tracking live in
 * Glide.
 */
package com.yb.ballworld.common.glide.strategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;
import com.yb.ballworld.common.glide.transformation.BlurTransformation;
import com.yb.ballworld.common.glide.transformation.CircleTransformation;
import com.yb.ballworld.common.glide.transformation.RoundedCornersTransformation;
import com.yb.ballworld.common.glide.utils.ImageUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 实现图片加载的策略
 */
public final class GlideImageStrategy implements ImageStrategy {

    @NotNull
    @Override
    public ImageOptions.Builder getDefaultBuilder() {
        // Defaults are a light grey placeholder drawable, automatic disk caching, normal priority,
        // cross-fade and automatic GIF playback; buildOptions uses the drawable only when no
        // placeholder resource id is set.
        return new ImageOptions.Builder()
                .setPlaceHolderDrawable(new ColorDrawable(Color.parseColor("#F2F2F2")))
                .setDiskCacheStrategy(ImageOptions.DiskCache.AUTOMATIC)
                .setPriority(ImageOptions.LoadPriority.NORMAL)
                .setCrossFade(true)
                .setAutoGif(true);
    }

    @Override
    public void loadBitmap(@Nullable final Context context, @Nullable final Object any, @NotNull final OnImageListener listener) {
        // Null input fails at once on the calling thread, while the later results arrive on the UI
        // thread.
        if (context == null || any == null) {
            listener.onFail("图片加载失败：context为null或者any为null");
            ImageUtils.logD("图片加载失败：context为null或者any为null");
            return;
        }
        // The Glide future's get() blocks, so the wait runs on a worker thread.
        ImageUtils.runOnSubThread((new Runnable() {
            public final void run() {
                try {
                    // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, so the
                    // bitmap is decoded at full size; RESOURCE caches only the decoded result on
                    // disk.
                    final Bitmap bitmap = Glide.with(context).asBitmap().load(any).apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    ImageUtils.runOnUIThread(new Runnable() {
                        public final void run() {
                            listener.onSuccess(bitmap);
                        }
                    });
                } catch (Exception exception) {
                    ImageUtils.runOnUIThread(new Runnable() {
                        public final void run() {
                            listener.onFail("图片加载失败");
                        }
                    });
                }
            }
        }));

    }

    /**
     * Blocks the calling thread until Glide finishes, so callers must be off the main thread.
     */
    @Override
    public @Nullable
    Bitmap loadBitmap(@Nullable Context context, @Nullable Object any) {
        if (context == null || any == null) {
            ImageUtils.logD("图片加载失败：context为null或者any为null");
            return null;
        } else {
            Bitmap bitmap = null;

            try {
                // Same request as the listener variant, full size and RESOURCE disk caching, but
                // the result is returned directly.
                bitmap = Glide.with(context).asBitmap().load(any).apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (ExecutionException execution) {
                execution.printStackTrace();
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
            }
            // Stays null when Glide fails or the wait is interrupted; other runtime exceptions
            // still propagate.
            return bitmap;

        }
    }

    @Override
    public void saveImage(@Nullable final Context context, @Nullable final Object any, @Nullable final String targetPath, @Nullable final OnImageSaveListener listener) {
        if (listener != null) {
            // onSaveStart fires before any checks, so a listener always sees a start followed by
            // exactly one success or failure callback, or none if the worker thread hangs.
            listener.onSaveStart();
        }
        if (context != null && any != null) {
            // Without write-storage permission the save stops here and nothing is downloaded.
            if (!ImageUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (listener != null) {
                    listener.onSaveFail("图片保存失败：没有储存权限");
                }
            } else {
                ImageUtils.runOnSubThread(new Runnable() {
                    public final void run() {
                        try {

                            // The file name is the current time in milliseconds plus .gif or .jpg,
                            // chosen by whether the source looks like a GIF.
                            String suffix = ImageUtils.isGif(any) ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".jpg";
                            // 保存图片的文件夹
                            final String filePath = TextUtils.isEmpty(targetPath) ? ImageUtils.getImageSavePath(context) : targetPath + File.separator;
                            // 保存图片的文件
                            File targetFile = new File(filePath + suffix);
                            // 将下载的数据写入保存文件
                            final boolean isCopySuccess = ImageUtils.copyFile(downloadImage(context, any), targetFile);
                            // 通知相册更新图片
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));

                            ImageUtils.runOnUIThread(new Runnable() {
                                public final void run() {
                                    if (isCopySuccess) {
                                        // With no listener, success is shown as a long toast with
                                        // the folder path and failure is silent.
                                        if (listener == null) {
                                            ImageUtils.showToast(context, "图片已保存至 " + filePath, Toast.LENGTH_LONG);
                                        } else {
                                            // Folder and file name are reported separately; the
                                            // folder already ends with a separator when targetPath
                                            // was given.
                                            listener.onSaveSuccess(filePath, suffix);
                                        }
                                    } else if (listener != null) {
                                        listener.onSaveFail("图片保存失败");
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            ImageUtils.runOnUIThread(new Runnable() {
                                public final void run() {
                                    if (listener != null) {
                                        listener.onSaveFail("图片保存失败");
                                    }
                                    ImageUtils.logE("图片保存失败:" + e.getMessage());
                                }
                            });
                        }
                    }
                });
            }
        } else {
            ImageUtils.logD("图片保存失败：context为null或者any为null");
            if (listener != null) {
                listener.onSaveFail("图片保存失败：context为null或者any为null");
            }
        }
    }

    /**
     * Glide requires disk cache clearing on a background thread.
     */
    @Override
    public void clearImageDiskCache(@Nullable Context context) {
        if (context != null) {
            Glide.get(context).clearDiskCache();
        } else {
            ImageUtils.logD("清理失败：context为null");
        }
    }

    /**
     * Glide requires memory clearing on the main thread.
     */
    @Override
    public void clearImageMemoryCache(@Nullable Context context) {
        if (context != null) {
            Glide.get(context).clearMemory();
        } else {
            ImageUtils.logD("清理失败：context为null");
        }
    }

    @NotNull
    @Override
    public String getCacheSize(@Nullable final Context context) {
        return ImageUtils.getImageCacheSize(context);
    }

    /**
     * Resumes requests held by the Glide request manager for this context, undoing pauseRequests.
     */
    @Override
    public void resumeRequests(@Nullable Context context) {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void pauseRequests(@Nullable Context context) {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    @NotNull
    @Override
    public File downloadImage(@NotNull Context context, @Nullable Object any) {
        // Waits for Glide to fetch the source into its cache and returns that cached file.
        try {
            return Glide.with(context).download(any).submit().get();
        } catch (ExecutionException execution) {
            throw new RuntimeException(execution);
        } catch (InterruptedException interrupted) {
            // The interrupt flag is restored before wrapping so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException(interrupted);
        }
    }

    @Override
    public void loadImage(@Nullable Object any, @Nullable View view, @Nullable final OnImageListener listener, @NotNull ImageOptions options) {
        // The message mentions any, but only a null view is rejected here; a null source is passed
        // on to Glide.
        if (view == null) {
            if (listener != null) {
                listener.onFail("图片加载失败：any为null或者view为null");
            }
            ImageUtils.logD("图片加载失败：any为null或者view为null");
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            if (listener != null) {
                listener.onFail("图片加载失败：context为null");
            }
            ImageUtils.logD("图片加载失败：context为null");
            return;
        }
        try {
            RequestBuilder builder;
            RequestOptions requestOptions;
            // The GIF path is taken only when the source looks like a GIF and automatic GIF
            // playback is enabled; otherwise even GIFs load as a still bitmap.
            if (ImageUtils.isGif(any) && options.isAutoGif()) {
                // 自动展示 gif 图片
                builder = buildGift(context, any, options, Glide.with(context).asGif().load(any), listener);
                if (view instanceof ImageView) {
                    requestOptions = buildOptions(view, context, any, options);
                    // The options go onto a clone, so the builder returned by buildGift is left
                    // unchanged.
                    builder.clone().apply(requestOptions).into((ImageView) view);
                } else {
                    // Non-ImageView targets throw here and are caught below, so the listener
                    // receives this message as a failure.
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            } else {
                builder = buildBitmap(context, any, options, Glide.with(context).asBitmap().load(any), listener);
                if (view instanceof ImageView) {
                    requestOptions = buildOptions(view, context, any, options);
                    // Same clone-then-apply step as the GIF path, on the bitmap request.
                    builder.clone().apply(requestOptions).into((ImageView) view);
                } else {
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            }
        } catch (final Exception e) {
            if (listener != null) {
                listener.onFail("图片加载失败：" + e.getMessage());
            }
            // The error resource is set directly because Glide never got the request; for a
            // non-ImageView nothing is shown.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(options.getErrorResId());
            }
        }
    }

    @SuppressLint("CheckResult")
    private final RequestBuilder<Bitmap> buildBitmap(Context context, Object any, ImageOptions options, RequestBuilder<Bitmap> builder, final OnImageListener listener) {

        // Cross-fade is applied only on the bitmap path; buildGift has no transition.
        if (options.isCrossFade()) {
            builder.transition(BitmapTransitionOptions.withCrossFade());
        }

        // 缩图处理
        if (options.getThumbnail() > 0) {
            builder.thumbnail(options.getThumbnail());
        }
        // A thumbnail URL replaces the builder with a fresh request, so the cross-fade and
        // multiplier thumbnail set above are not carried onto it.
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            builder = Glide.with(context).asBitmap().load(any)
                    .thumbnail(Glide.with(context).asBitmap().load(options.getThumbnailUrl()));
        }
        // 设置图片加载监听
        builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @Nullable Target<Bitmap> target, boolean b) {
                if (listener != null) {
                    listener.onFail(e == null ? null : e.getMessage());
                }
                // Returning false lets Glide go on to show the error drawable in the target.
                return false;
            }

            @Override
            public boolean onResourceReady(@Nullable Bitmap bitmap, @Nullable Object o, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean b) {
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
                // Returning false lets Glide still set the bitmap into the ImageView after the
                // listener is told.
                return false;
            }
        });

        return builder;
    }

    @SuppressLint("CheckResult")
    private final RequestBuilder<GifDrawable> buildGift(Context context, Object any, ImageOptions options, RequestBuilder<GifDrawable> builder, final OnImageListener listener) {

        if (options.getThumbnail() > 0) {
            builder.thumbnail(options.getThumbnail());
        }
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            builder = Glide.with(context).asGif().load(any)
                    .thumbnail(Glide.with(context).asGif().load(options.getThumbnailUrl()));
        }
        builder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object o, @Nullable Target<GifDrawable> target, boolean b) {
                if (listener != null) {
                    listener.onFail(e == null ? null : e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@Nullable GifDrawable gif, @Nullable Object o, @Nullable Target<GifDrawable> target, @Nullable DataSource dataSource, boolean b) {
                if (listener != null) {
                    // Listeners take a Bitmap, so only the GIF's first frame is reported while the
                    // full animation goes to the view.
                    listener.onSuccess(gif == null ? null : gif.getFirstFrame());
                }
                return false;
            }
        });
        return builder;
    }

    @SuppressLint("CheckResult")
    private final RequestOptions buildOptions(View view, Context context, Object any, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();

        // 缓存策略
        DiskCacheStrategy cacheStrategy;
        // Without write-storage permission the chosen strategy is ignored and RESOURCE is used,
        // e.g. DiskCache.DATA gives DATA only when permission is granted.
        if (!ImageUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            cacheStrategy = DiskCacheStrategy.RESOURCE;
        } else {
            int strategy = options.getDiskCacheStrategy().getStrategy();
            if (strategy == ImageOptions.DiskCache.NONE.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.NONE;
            } else if (strategy == ImageOptions.DiskCache.AUTOMATIC.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            } else if (strategy == ImageOptions.DiskCache.DATA.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.DATA;
            } else if (strategy == ImageOptions.DiskCache.ALL.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.ALL;
            } else {
                // Any strategy value not matched above falls back to RESOURCE.
                cacheStrategy = DiskCacheStrategy.RESOURCE;
            }
        }

        requestOptions.diskCacheStrategy(cacheStrategy);

        // 设置优先级
        int loadPriority = options.getPriority().getPriority();
        Priority priority;
        if (loadPriority == ImageOptions.LoadPriority.LOW.getPriority()) {
            priority = Priority.LOW;
        } else if (loadPriority == ImageOptions.LoadPriority.HIGH.getPriority()) {
            priority = Priority.HIGH;
        } else {
            // Only LOW and HIGH map explicitly; every other value becomes NORMAL.
            priority = Priority.NORMAL;
        }
        requestOptions.priority(priority);
        requestOptions.skipMemoryCache(options.getSkipMemoryCache());

        // A non-zero resource id takes precedence over a drawable, for placeholders and likewise
        // for error images below.
        if (options.getPlaceHolderResId() != 0) {
            requestOptions.placeholder(options.getPlaceHolderResId());
        } else if (options.getPlaceHolderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceHolderDrawable());
        }

        if (options.getErrorResId() != 0) {
            requestOptions.error(options.getErrorResId());
        } else if (options.getErrorDrawable() != null) {
            requestOptions.error(options.getErrorDrawable());
        }

        if (options.isDontAnim()) {
            requestOptions.dontAnimate();
        }
        // 缓存签名 tag
        String tag = options.getTag();
        // The signature becomes part of Glide's cache key: a tag groups entries under that tag,
        // otherwise the source's string form is used, which is "null" for a null source.
        if (tag != null) {
            requestOptions.signature(new ObjectKey(tag));
        } else {
            requestOptions.signature(new ObjectKey(String.valueOf(any)));
        }

        if (options.getSize() != null) {
            ImageOptions.OverrideSize size = options.getSize();
            if (size == null) {
                throw new NullPointerException();
            }
            // Fixes the decode size to the given width and height instead of the view's measured
            // size.
            requestOptions.override(size.getWidth(), size.getHeight());
        }
        // 是否显示圆形图片
        if (options.isCircle()) {
            // In Glide each transform call replaces earlier transformations, so with several of
            // circle, blur and rounded corners enabled, only the last one set in this order takes
            // effect.
            requestOptions.transform(new CircleTransformation(options.getCircleBorderWidth(), options.getCircleBorderColor()));
        }
        // 是否高斯模糊
        if (options.isBlur()) {
            requestOptions.transform(new BlurTransformation(context, options.getBlurRadius(), options.getBlurSampling()));
        }
        // 是否圆角显示
        if (options.isRoundedCorners()) {
            CenterCrop centerCrop = null;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // For these four scale types the image is center-cropped first, so the rounded
                // corners land on the visible edges; other types such as FIT_XY or MATRIX get
                // rounding alone.
                if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    centerCrop = new CenterCrop();
                }
            }
            if (centerCrop == null) {
                requestOptions.transform(new RoundedCornersTransformation(options.getRoundRadius(), options.getRoundType()));
            } else {
                // Passing both transformations in one call applies them in order, crop first and
                // then rounding.
                requestOptions.transform(centerCrop, new RoundedCornersTransformation(options.getRoundRadius(), options.getRoundType()));
            }
        }

        return requestOptions;
    }

    @NotNull
    @Override
    public ImageStrategy getStrategy() {
        // This class is itself the strategy, so it returns this.
        return this;
    }
}
