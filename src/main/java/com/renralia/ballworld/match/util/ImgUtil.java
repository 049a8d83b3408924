package com.renralia.ballworld.match.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables built in code for the e-sports widgets.
 */
public class ImgUtil {

    /**
     * A filled rectangle of the colour with rounded corners of radiusDp.
     */
    public static GradientDrawable getCornerDrawable(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(DpUtil.dp2px(radiusDp));
        return drawable;
    }
}
