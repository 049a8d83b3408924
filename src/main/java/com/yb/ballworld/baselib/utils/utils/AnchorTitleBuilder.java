/*
 * Builds TitleInfo headers for live-stream sections, each pairing a title with an icon and an
 * empty third argument. The fixed builders hard-code one sport each. createAnchor builds the title
 * from a caller's type name plus the "直播" suffix and takes the icon from the type code through
 * getResIcon.
 */
package com.yb.ballworld.baselib.utils.utils;

import androidx.annotation.DrawableRes;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.data.entity.TitleInfo;

public class AnchorTitleBuilder {

    public static TitleInfo createFootbal(){
        return new TitleInfo("足球直播", R.drawable.ic_anchor_item_header , "");
    }

    public static TitleInfo createBasketball() {
        return new TitleInfo("篮球直播", R.drawable.ic_anchor_basktball, "");
    }

    public static TitleInfo createTenis() {
        return new TitleInfo("网球直播", R.drawable.ic_anchor_wangqiu, "");
    }

    public static TitleInfo createBasballl() {
        return new TitleInfo("棒球直播", R.drawable.ic_anchor_bangqiu, "");
    }

    public static TitleInfo createAnchor(String typeName, String type) {
        // A null typeName gives just the suffix. The icon depends only on type, so the name and
        // the icon come from separate inputs.
        return new TitleInfo((typeName == null ? "" : typeName)+"直播", getResIcon(type), "");
    }

    @DrawableRes
    public static int getResIcon(String type) {
        // Codes "1", "2", "5", "3", "7" and "14" each map to their own icon. Any other value,
        // including null, gets the recommend icon, because equals is called on the literal and so
        // never throws.
        if("1".equals(type)) {
            return R.drawable.ic_anchor_item_header;
        } else if("2".equals(type)) {
            return R.drawable.ic_anchor_basktball;
        } else if("5".equals(type)) {
            return R.drawable.ic_anchor_wangqiu;
        } else if("3".equals(type)) {
            return R.drawable.ic_anchor_bangqiu;
        } else if("7".equals(type)) {
            return R.drawable.icon_anchor_esport;
        } else if("14".equals(type)) {
            return R.drawable.icon_new_start;
        } else {
            return R.drawable.ic_anchor_recommend;
        }
    }

}
