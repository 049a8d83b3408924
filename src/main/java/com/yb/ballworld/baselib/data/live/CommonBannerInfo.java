/*
 * Describes one banner slot. It holds what to show (image, title and a fallback resource id) and
 * what a tap leads to (a link plus relate, redirect, sport and media type codes, all as text). It
 * implements BannerInfo so that banner code can take it. The lucky-box group is transient: Java
 * serialization leaves it out, and Gson skips transient fields by default. It must therefore be
 * set in code rather than parsed from a response.
 */
package com.yb.ballworld.baselib.data.live;

import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.material.entity.BannerInfo;

/**
 * 通用横幅/活动位：图片、标题与跳转信息（见 BannerClickManager）。
 */
public class CommonBannerInfo implements BannerInfo {
    private String id;
    private String imgUrl;
    private String title;
    private String link;
    /**
     * These type codes are text, so comparisons must be string comparisons; null means the value
     * was not supplied.
     */
    private String relateType;
    private String redirectType;
    private String sportType;
    private String mediaType;
    private String transit;
    /**
     * A primitive int, so an instance built without a fallback image reports 0.
     */
    private int defaultResId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    /**
     * 直播间横幅位的幸运宝箱, 有值时横幅显示宝箱入口
     */
    private transient LuckyBoxGroup luckyBoxGroup;

    public LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }

    public void setLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup) {
        this.luckyBoxGroup = luckyBoxGroup;
    }
}
