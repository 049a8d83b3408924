/*
 * Row of a saved micro-video list, carrying a cover image, a play URL, the author's name and a
 * like count. It is parsed from JSON and drawn by a multi-item adapter keyed on getItemType. Every
 * field is a plain getter and setter pair, and itemType is the only one the list itself must fill.
 */
package com.renralia.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏的微视频。 itemType 由列表设置：0 为日期分组行，其余为所在分页的类型。
 */
public class CollectionVideoList implements MultiItemEntity {
    private String title;
    private String imgUrl;
    /**
     * Kept as the string the server sent, with nothing here checking its form.
     */
    private String playUrl;
    private String nickName;
    private int likeCount;
    private String id;
    private String createdDate;
    private String footprintDate;
    /**
     * Marked transient, so Gson ignores it. After parsing it is 0, which the adapter takes as a
     * date-group row until setItemType assigns the page's type.
     */
    private transient int itemType;

    public CollectionVideoList() {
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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
