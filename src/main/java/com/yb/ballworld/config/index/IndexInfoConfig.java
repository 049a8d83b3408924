/*
 * Answers whether each news category is switched on in the menu config, so callers can hide the
 * news of categories that are off. Every method is static and stateless: it fetches that
 * category's id from ConfigId and passes it to the inherited isShowById. Adding a category
 * therefore means adding an id getter in ConfigId and a matching method here.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 资讯各分类的开关 (菜单配置), 关掉的分类的资讯不显示
 */
public class IndexInfoConfig extends BaseConfig {

    /**
     * 英超
     */
    public static boolean isShowYc() {
        // Nothing is cached in this class, so each call reflects whatever config isShowById reads
        // at that moment.
        return isShowById(ConfigId.getInfoYc());
    }

    /**
     * 意甲
     */
    public static boolean isShowYj() {
        return isShowById(ConfigId.getInfoYj());
    }

    /**
     * 德甲
     */
    public static boolean isShowDj() {
        return isShowById(ConfigId.getInfoDj());
    }

    /**
     * 法甲
     */
    public static boolean isShowFj() {
        return isShowById(ConfigId.getInfoFj());
    }

    /**
     * 国内
     */
    public static boolean isShowZc() {
        return isShowById(ConfigId.getInfoZc());
    }

    /**
     * 西甲
     */
    public static boolean isShowXj() {
        return isShowById(ConfigId.getInfoXj());
    }

    /**
     * 国际
     */
    public static boolean isShowGj() {
        return isShowById(ConfigId.getInfoGj());
    }

    /**
     * 篮球
     */
    public static boolean isShowLq() {
        return isShowById(ConfigId.getInfoLq());
    }

    /**
     * 有料
     */
    public static boolean isShowYl() {
        return isShowById(ConfigId.getInfoYl());
    }

    /**
     * 精选
     */
    public static boolean isShowJx() {
        return isShowById(ConfigId.getInfoJx());
    }
}
