/*
 * Author-line data for list items: id, nickname, avatar and an already formatted post time. Values
 * come only from the four-argument constructor. The no-argument constructor leaves them all null,
 * and the class has no setters.
 */
package com.yb.ballworld.information.data;

/**
 * 列表项的作者信息 (UserInfoView)
 */
public class UserInfoData {

    private String userId;
    private String nickname;
    private String headImgUrl;
    //发布时间 (已格式化)
    private String postDate;

    public UserInfoData() {
    }

    public UserInfoData(String userId, String nickname, String headImgUrl, String postDate) {
        this.userId = userId;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.postDate = postDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPostDate() {
        return postDate;
    }
}
