/*
 * One entry of the block list delivered by getCommunityBlockList. blockUserId names the blocked
 * user, the same kind of id that postCommunityBlock and getCommunityBlockPopup take; createdDate
 * is kept as the string the server sends, without parsing.
 */
package com.renralia.ballworld.information.ui.community.data;

/**
 * 屏蔽记录: 被屏蔽的用户
 */
public class CommunityBlockBean {

    private String id;
    //被屏蔽用户
    private String blockUserId;
    private String nickname;
    private String headImgUrl;
    private String createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockUserId() {
        return blockUserId;
    }

    public void setBlockUserId(String blockUserId) {
        this.blockUserId = blockUserId;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
