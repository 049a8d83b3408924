package com.yb.ballworld.baselib.utils.utils;

import android.text.TextUtils;

import com.yb.ballworld.baselib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Nobility (贵族) levels 1 to 7: their names and the images of each level. Level 0 or an unknown
 * level is no nobility: an empty name and the level 1 images.
 */
public class VipConfigUtils {
    private static final String[] NAMES = {"骑士", "子爵", "伯爵", "侯爵", "公爵", "国王", "皇帝"};
    private static final int[] MEDALS_SMALL = {R.drawable.ic_noble_medal_1, R.drawable.ic_noble_medal_2,
            R.drawable.ic_noble_medal_3, R.drawable.ic_noble_medal_4, R.drawable.ic_noble_medal_5,
            R.drawable.ic_noble_medal_6, R.drawable.ic_noble_medal_7};
    private static final int[] MARQUEES = {R.drawable.bg_noble_marquee_1, R.drawable.bg_noble_marquee_2,
            R.drawable.bg_noble_marquee_3, R.drawable.bg_noble_marquee_4, R.drawable.bg_noble_marquee_5,
            R.drawable.bg_noble_marquee_6, R.drawable.bg_noble_marquee_7};
    private static final int[] BANNERS_BIG = {R.drawable.bg_noble_banner_big_1, R.drawable.bg_noble_banner_big_2,
            R.drawable.bg_noble_banner_big_3, R.drawable.bg_noble_banner_big_4, R.drawable.bg_noble_banner_big_5,
            R.drawable.bg_noble_banner_big_6, R.drawable.bg_noble_banner_big_7};
    private static final int[] BANNERS = {R.drawable.bg_noble_banner_1, R.drawable.bg_noble_banner_2,
            R.drawable.bg_noble_banner_3, R.drawable.bg_noble_banner_4, R.drawable.bg_noble_banner_5,
            R.drawable.bg_noble_banner_6, R.drawable.bg_noble_banner_7};
    /**
     * Entrance effect of each level, as the nobility config (/nobility/*) gives it.
     */
    private static final Map<Integer, String> enterImgs = new HashMap<>();

    private static int index(int level) {
        if (level < 1 || level > NAMES.length) {
            return 0;
        }
        return level - 1;
    }

    public static boolean isNoble(int level) {
        return level >= 1 && level <= NAMES.length;
    }

    public static String getNobleName(int level) {
        return isNoble(level) ? NAMES[index(level)] : "";
    }

    public static int getNobleMedalSmall(int level) {
        return MEDALS_SMALL[index(level)];
    }

    public static int getNobleMarqueeImg(int level) {
        return MARQUEES[index(level)];
    }

    public static int getNobleBannerImg(int level, boolean isBig) {
        return isBig ? BANNERS_BIG[index(level)] : BANNERS[index(level)];
    }

    public static void setNobleEnterImg(int level, String url) {
        if (TextUtils.isEmpty(url)) {
            enterImgs.remove(level);
        } else {
            enterImgs.put(level, url);
        }
    }

    public static String getNobleEnterImg(int level) {
        String url = enterImgs.get(level);
        return url == null ? "" : url;
    }
}
