/*
 * Row of a saved or browsed news list, filled from the server's JSON and drawn by a multi-item
 * adapter that picks each row's layout from getItemType. The data fields are plain getter and
 * setter pairs. itemType is the only field that never comes from the JSON, so the list code must
 * set it before the adapter draws the row.
 */
package com.renralia.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏/浏览的头条（资讯）。 itemType 由列表设置：0 为日期分组行，其余为所在分页的类型。
 */
public class CollectionNewsList implements MultiItemEntity {
    private String title;
    private String imgUrl;
    private String nickName;
    /**
     * A primitive count, so it reads 0 when the JSON leaves it out.
     */
    private int commentCount;
    private int mediaType;
    private String id;
    private String createdDate;
    private String footprintDate;
    /**
     * Gson skips transient fields in both directions, so a freshly parsed row holds 0 here. That
     * is the date-group value, and the row counts as one until setItemType is called.
     */
    private transient int itemType;

    public CollectionNewsList() {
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public void setFootprintDate(String footprintDate) {
        this.footprintDate = footprintDate;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
