/*
 * An immutable set of image-load options. A Builder collects a placeholder drawable, a disk cache
 * strategy, a priority, and the cross-fade and GIF flags, and build() passes the builder to the
 * private constructor. That constructor copies those five values and fixes every other field to a
 * constant. The nested enums attach small int codes to the disk cache strategies and load
 * priorities, and OverrideSize holds a pixel width and height.
 */
package com.yb.ballworld.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.yb.ballworld.common.glide.utils.RoundType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载参数，由 {@link Builder} 生成，生成后不可变
 * <p>
 * Options the builder does not set keep these defaults: no placeholder or error image, RESOURCE
 * disk cache, NORMAL priority, memory cache on, no cross-fade, no GIF animation, no thumbnail,
 * no override size and no circle, blur or rounded-corner transformation.
 */
public final class ImageOptions {

    /**
     * Every field is final and set once in the constructor, and there are no setters. Changing an
     * option therefore means configuring a Builder and calling build() again.
     */
    private final int placeHolderResId;
    private final Drawable placeHolderDrawable;
    private final int errorResId;
    private final Drawable errorDrawable;
    private final DiskCache diskCacheStrategy;
    private final LoadPriority priority;
    private final boolean skipMemoryCache;
    private final boolean crossFade;
    private final boolean autoGif;
    private final boolean dontAnim;
    private final float thumbnail;
    private final String thumbnailUrl;
    private final String tag;
    private final OverrideSize size;
    private final boolean circle;
    private final int circleBorderWidth;
    private final int circleBorderColor;
    private final boolean blur;
    private final int blurRadius;
    private final int blurSampling;
    private final boolean roundedCorners;
    private final int roundRadius;
    private final RoundType roundType;

    /**
     * Only placeHolderDrawable, diskCacheStrategy, priority, crossFade and autoGif come from the
     * builder, while the other eighteen fields are fixed here. As a result, circle, blur and
     * roundedCorners are false and getSize() returns null for every instance, whatever was set on
     * the builder.
     */
    private ImageOptions(Builder builder) {
        this.placeHolderResId = 0;
        this.placeHolderDrawable = builder.placeHolderDrawable;
        this.errorResId = 0;
        this.errorDrawable = null;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.priority = builder.priority;
        this.skipMemoryCache = false;
        this.crossFade = builder.crossFade;
        this.autoGif = builder.autoGif;
        this.dontAnim = false;
        this.thumbnail = 0f;
        this.thumbnailUrl = null;
        this.tag = null;
        this.size = null;
        this.circle = false;
        this.circleBorderWidth = 0;
        this.circleBorderColor = 0;
        this.blur = false;
        // The blur radius of 25 and the sampling of 1 are stored even though blur is false, so a
        // reader that checks isBlur() first never uses them.
        this.blurRadius = 25;
        this.blurSampling = 1;
        this.roundedCorners = false;
        this.roundRadius = 0;
        // ALL is used instead of null, which keeps getRoundType() in line with its @NotNull mark
        // while roundRadius stays 0.
        this.roundType = RoundType.ALL;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    @Nullable
    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public int getErrorResId() {
        return errorResId;
    }

    @Nullable
    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    @NotNull
    public DiskCache getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    @NotNull
    public LoadPriority getPriority() {
        return priority;
    }

    /**
     * Returns false for every built instance, which means the memory cache stays on.
     */
    public boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isAutoGif() {
        return autoGif;
    }

    public boolean isDontAnim() {
        return dontAnim;
    }

    /**
     * 缩略图比例，0 为不使用
     */
    public float getThumbnail() {
        // Always 0 for built instances, so no thumbnail is requested.
        return thumbnail;
    }

    @Nullable
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @Nullable
    public OverrideSize getSize() {
        return size;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getCircleBorderWidth() {
        return circleBorderWidth;
    }

    public int getCircleBorderColor() {
        return circleBorderColor;
    }

    public boolean isBlur() {
        return blur;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampling() {
        return blurSampling;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    @NotNull
    public RoundType getRoundType() {
        return roundType;
    }

    /**
     * 磁盘缓存策略，对应 Glide 的 DiskCacheStrategy
     */
    public enum DiskCache {
        /**
         * The int codes run from 1 to 5 in declaration order. getStrategy() returns the code, not
         * the ordinal: AUTOMATIC gives 2, while its ordinal is 1.
         */
        NONE(1),
        AUTOMATIC(2),
        RESOURCE(3),
        DATA(4),
        ALL(5);

        private final int strategy;

        DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public int getStrategy() {
            return strategy;
        }
    }

    /**
     * 加载优先级，对应 Glide 的 Priority
     */
    public enum LoadPriority {
        /**
         * The codes rise with priority from 1 to 3, so comparing getPriority() values orders LOW
         * below NORMAL below HIGH.
         */
        LOW(1),
        NORMAL(2),
        HIGH(3);

        private final int priority;

        LoadPriority(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /**
     * 指定加载尺寸（px）
     */
    public static final class OverrideSize {
        private final int width;
        private final int height;

        /**
         * Neither value is checked, so zero or negative sizes are stored as given.
         */
        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Each build() makes a new ImageOptions from the builder's current values, so later setter
     * calls do not change options that were already built.
     */
    public static final class Builder {
        private Drawable placeHolderDrawable;
        /**
         * These are the values used when a setter is never called: RESOURCE disk cache and NORMAL
         * priority, with crossFade and autoGif starting at false.
         */
        private DiskCache diskCacheStrategy = DiskCache.RESOURCE;
        private LoadPriority priority = LoadPriority.NORMAL;
        private boolean crossFade;
        private boolean autoGif;

        /**
         * Passing null clears the placeholder. The drawable is kept by reference, so every options
         * object built from this builder shares that same drawable.
         */
        public Builder setPlaceHolderDrawable(@Nullable Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        public Builder setDiskCacheStrategy(@NotNull DiskCache diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setPriority(@NotNull LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        /**
         * ImageEngine.loadImageOrGif sets this to true on top of the strategy's default builder.
         */
        public Builder setAutoGif(boolean autoGif) {
            this.autoGif = autoGif;
            return this;
        }

        @NotNull
        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
