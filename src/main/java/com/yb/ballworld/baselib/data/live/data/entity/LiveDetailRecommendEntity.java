/*
 * Plain holder for one listed room: anchor and user ids, name, avatar, title, cover and heat, with
 * a getter and setter for each field. LiveDetailEntityV4.build copies all seven fields into a
 * RecommendAnchorBean, which extends this class. A field added here reaches the room screen only
 * if build copies it too.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * A room as the lists answer it: the recommendations when a room is not live
 * (/anonymous/v1/room/recommend/info) and the live tab's rooms of a type (AnchorResponse).
 */
public class LiveDetailRecommendEntity {
    private String anchorId;
    private String userId;
    private String nickname;
    private String headImageUrl;
    private String liveTitle;
    private String liveCover;
    /**
     * hotCount is kept as the string it arrives as; no number is derived from it here.
     */
    private String hotCount;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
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

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }
}
