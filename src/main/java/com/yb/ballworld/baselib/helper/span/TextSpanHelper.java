/*
 * Keeps one number-font Typeface in a static field: the first call loads it from assets, and if
 * that throws it keeps DEFAULT_BOLD, so later calls reuse it without retrying.
 */
package com.yb.ballworld.baselib.helper.span;

import android.graphics.Typeface;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * 文字样式：数字专用字体（assets/fonts/number.ttf，没有时用粗体），加载一次后复用。
 */
public class TextSpanHelper {
    private static final String NUMBER_FONT = "fonts/number.ttf";
    private static Typeface numberTypeface;

    public static Typeface getNewNumberFontTypeface() {
        if (numberTypeface == null) {
            try {
                numberTypeface = Typeface.createFromAsset(AppUtils.getContext().getAssets(), NUMBER_FONT);
            } catch (Exception e) {
                numberTypeface = Typeface.DEFAULT_BOLD;
            }
        }
        return numberTypeface;
    }
}
