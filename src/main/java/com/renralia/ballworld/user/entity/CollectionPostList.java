/*
 * Row of a saved or browsed post list, carrying the author's name and avatar, the text, an image
 * and a like count. It is parsed from JSON and drawn by a multi-item adapter that chooses the row
 * layout through getItemType. Every field has a plain getter and setter. Only itemType is missing
 * from the JSON, so the list has to assign it before display.
 */
package com.renralia.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏/浏览的帖子。 itemType 由列表设置：0 为日期分组行，其余为所在分页的类型。
 */
public class CollectionPostList implements MultiItemEntity {
    private String title;
    private String content;
    private String nickName;
    private String headImgUrl;
    private String imgUrl;
    /**
     * An int, so a likeCount missing from the JSON reads as 0.
     */
    private int likeCount;
    private String id;
    private String createdDate;
    private String footprintDate;
    /**
     * transient keeps Gson from reading or writing this field, so a newly parsed post has 0 here,
     * the date-group value, until setItemType runs.
     */
    private transient int itemType;

    public CollectionPostList() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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
