/*
 * Appends an image-resize query to a URL so the server returns the picture at the size it will be
 * shown. Each entry point ends in the pixel-based getImgSizeUrl; the others get pixels from dp or
 * from an ImageView's current size.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 为了降低图片流量，减小图片请求大小
 */
public class ImgSizeUtil {

    /**
     * Empty input gives "" and any URL containing .gif comes back unchanged. Otherwise "a.jpg"
     * with 200 and 100 becomes "a.jpg?x-image-process=image/resize,m_fill,w_200,h_100"; a URL that
     * already has a query gets '&' instead of '?'.
     */
    public static String getImgSizeUrl(String url, int width, int height) {
        if(TextUtils.isEmpty(url)) return "";
        if (url.contains(".gif")) return url;
        String wSize = "w_" + width;
        String hSize = "h_" + height;
        String imgSizeParams = "x-image-process=image/resize,m_fill," + wSize + "," + hSize;
        if (url.contains("?")) {
            url = url + "&" + imgSizeParams;
        } else {
            url = url + "?" + imgSizeParams;
        }
        return url;
    }

    /**
     * @param width：单位dp
     */
    public static String getImgSizeUrl(Context context, String url, int width, int height) {
        if (context == null || TextUtils.isEmpty(url)) return "";
        return getImgSizeUrl(url, dp2px(context, width), dp2px(context, height));
    }

    public static String getImgSizeUrl(String url, ImageView imageView) {
        if(imageView == null || TextUtils.isEmpty(url)) return "";
        // Uses the view's current size, which is 0 before layout.
        return getImgSizeUrl(url, imageView.getWidth(), imageView.getHeight());
    }


    /**
     * dip转px
     */
    private static int dp2px(Context context, float dp) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 48dp at density 3 gives 144.
        return (int) (dp * scale + 0.5f);
    }

}
