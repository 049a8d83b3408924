/*
 * Holds one advertisement entry: its id, the slot code it was requested for, a title, an image
 * URL, a link URL and how the link is opened, all kept as strings.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 广告 (/cms/api/adv/list); advCode 是请求的广告位。
 */
public class CommonAdv {
    private String id;
    private String advCode;
    private String title;
    private String imgUrl;
    private String linkUrl;
    /**
     * The jump type is a string code, not an enum, so any value the server sends is stored as is.
     * Its meaning is decided by whoever reads it.
     */
    private String jumpType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvCode() {
        return advCode;
    }

    public void setAdvCode(String advCode) {
        this.advCode = advCode;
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

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }
}
