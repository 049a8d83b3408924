/*
 * Immutable author tag: a display name, a drawable resource for its background and a color int for
 * its text, all fixed at construction.
 */
package com.yb.ballworld.material.entity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 有料作者标签: 名称、背景图、文字颜色
 */
public class MaterialLabel {

    private final String name;
    @DrawableRes
    private final int bgResId;
    @ColorInt
    private final int color;

    public MaterialLabel(String name, @DrawableRes int bgResId, @ColorInt int color) {
        this.name = name;
        this.bgResId = bgResId;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getColor() {
        return color;
    }
}
