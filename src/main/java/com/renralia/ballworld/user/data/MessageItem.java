/*
 * Describes one message entry with six string fields: an id, the sender's nickname and head image
 * URL, the text content, a creation date and a news id. None of the fields are parsed or checked.
 */
package com.renralia.ballworld.user.data;

/**
 * 点赞我的/评论与回复中的一条。
 */
public class MessageItem {
    /**
     * A string id with no format check.
     */
    private String id;
    private String nickname;
    private String headImgUrl;
    /**
     * Holds the message text as received. No trimming or escaping is done here.
     */
    private String content;
    private String createdDate;
    /**
     * A second identifier beside id. Both are strings and are easy to swap by mistake.
     */
    private String newsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
