/*
 * Holds one scrolling notice: its id, the text to show and the link to open. Each is a string
 * stored and returned unchanged by its accessors.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 跑马灯公告 (/cms/api/notice/v1/lamp)。
 */
public class Marquee {
    private String id;
    private String content;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
