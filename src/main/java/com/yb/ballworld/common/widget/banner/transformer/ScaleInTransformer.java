/*
 * Scales and shifts banner pages by their distance from the centre position, which is 0 for the
 * shown page and ±1 for its neighbours.
 */
package com.yb.ballworld.common.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播切换效果: 两侧的页缩小到 minScale, 中间的页原大; offset 是两侧页向中间的偏移 (px)。
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private final float minScale;
    private final int offset;

    public ScaleInTransformer(float minScale, int offset) {
        this.minScale = minScale;
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        float abs = Math.min(1f, Math.abs(position));
        // Example: minScale 0.8 and position -0.5 give scale 0.9 and a rightward shift of half the
        // offset; positions beyond ±1 are clamped, staying at minScale and the full offset.
        float scale = 1f - (1f - minScale) * abs;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(position < 0 ? offset * abs : -offset * abs);
    }
}
