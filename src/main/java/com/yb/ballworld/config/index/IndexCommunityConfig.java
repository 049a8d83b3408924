/*
 * Exposes show or hide switches for the community hot and follow tabs and for circle quiz posts.
 * Each method gets its id from ConfigId and asks the inherited isShowById.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 社区
 */
public class IndexCommunityConfig extends BaseConfig {

    /**
     * 热门 tab
     */
    public static boolean isShowHot() {
        return isShowById(ConfigId.getCommunityHot());
    }

    /**
     * 关注 tab
     */
    public static boolean isShowFollow() {
        return isShowById(ConfigId.getCommunityFollow());
    }

    /**
     * 竞猜圈子的帖子
     */
    public static boolean isShowCircleJc() {
        return isShowById(ConfigId.getCommunityCircleJc());
    }
}
