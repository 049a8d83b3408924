package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

/**
 * Picks the URL a gift is drawn from: the animation (gif) when it has one, else its still image.
 */
public class GiftCompatUrl {

    /**
     * The URL that animates: the animation URL, or the image when there is none.
     */
    public static String getGifUrl(String animationUrl, String imgUrl) {
        if (!TextUtils.isEmpty(animationUrl)) {
            return animationUrl;
        }
        return imgUrl;
    }

    /**
     * The still picture of a gift: the image, or the animation when there is no image.
     */
    public static String getImageUrl(String animationUrl, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return animationUrl;
    }
}
