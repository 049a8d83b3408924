/*
 * Builds Glide request options for anchor and banner images, each with 6 dp rounded corners, one
 * shared placeholder and error image, and a fixed decode size worked out from the screen width.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DisplayUtil;

public class AnchorRoundUitl {

    /**
     * The override makes Glide decode to the slot's pixel size, not the source image's size.
     */
    private static RequestOptions getOption(int width, int height) {
        return RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(6)))
                .placeholder(R.mipmap.liebiao_bg)
                .error(R.mipmap.liebiao_bg)
                .override(width, height);
    }

    public static RequestOptions getSpecilOption(Context content) {
        return getOption(DisplayUtil.getScreenWidth(content) - DisplayUtil.dip2px(20) * 2, DisplayUtil.dip2px(70));
    }

    public static RequestOptions getAnchorOption(Context content){
        // This gives two columns with three 7 dp gaps. If dip2px(7) is 21 on a 1080 px screen, the
        // width is (1080 - 63) / 2 = 508 after integer division.
        return getOption((DisplayUtil.getScreenWidth(content) - DisplayUtil.dip2px(7) * 3) / 2, DisplayUtil.dip2px(100));
    }

    public static RequestOptions getBannerOption(Context content) {
        return getOption(DisplayUtil.getScreenWidth(content) - DisplayUtil.dip2px(7) * 2 , DisplayUtil.dip2px(147));
    }


}
