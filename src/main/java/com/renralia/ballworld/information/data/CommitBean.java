/*
 * Serializable comment record with plain getters and setters. getItemType decides the list row
 * type from replyId alone, and the multi-item adapter uses that value to choose between the
 * main-comment layout and the reply layout.
 */
package com.renralia.ballworld.information.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 资讯评论: 主评论 (replyId 为空, 列表类型 0) 或对主评论的回复 (列表类型 1)
 */
public class CommitBean implements MultiItemEntity, Serializable {

    /**
     * These are the values getItemType returns, under which the adapter's row layouts are keyed.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_REPLY = 1;

    private int id;
    private String newsId;
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String content;
    private String createdDate;
    //所回复的评论 id, 主评论为空
    private String replyId;
    //回复数
    private int sonNum;
    private int likeCount;
    private boolean like;
    //所回复的评论 (本地)
    private CommitBean parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    @Override
    public int getItemType() {
        // Null, empty and "0" all count as having no parent, so top-level comments get TYPE_MAIN
        // whichever of these the server sends; replyId "57" gives TYPE_REPLY.
        return TextUtils.isEmpty(replyId) || "0".equals(replyId) ? TYPE_MAIN : TYPE_REPLY;
    }
}
