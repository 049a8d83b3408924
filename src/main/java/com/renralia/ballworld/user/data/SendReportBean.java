/*
 * Holds five strings describing a feedback submission: the category id, the content, the contact,
 * the images and the user id. The setters store values as given, so any checks must happen before
 * they are called.
 */
package com.renralia.ballworld.user.data;

/**
 * 意见反馈的请求体，Gson 序列化后发往 feedback/save。
 */
public class SendReportBean {
    private String catalogId;
    private String content;
    private String contact;
    /**
     * A single string field, not a list.
     */
    private String images;
    /**
     * Set explicitly by the caller. Nothing in this class fills it automatically.
     */
    private String userId;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
