/*
 * Describes one invite record with three strings: a nickname, a creation date and a head image.
 * Each has an unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 一条邀请记录。
 */
public class InviteRecordItem {
    private String nickname;
    /**
     * The date stays as the received string. No parsing or time zone is applied here.
     */
    private String createdDate;
    private String headImg;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
