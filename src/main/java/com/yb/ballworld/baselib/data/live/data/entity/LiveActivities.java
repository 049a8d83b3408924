/*
 * Holds one activity entry: id, type code, title, image and link, all Strings returned as given.
 * An absent field stays null, so callers should check imgUrl and linkUrl before loading or opening
 * them.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 直播接口 LiveHttpApi.getActivities, hasRegisterGift 返回的数据。
 */
public class LiveActivities {
    private String id;
    private String activityType;
    private String title;
    private String imgUrl;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
