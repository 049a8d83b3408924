/*
 * Bean for the personal-space response read by getPersonalInfo and getAnchorApplyInfo: identity,
 * fan and follow counts, content counts and role flags, each with a getter and setter. No field
 * carries SerializedName, so the JSON keys must match the field names exactly, for example
 * fansCount or newsFootprintCount. It is Serializable, so it can be passed whole, and numeric
 * fields default to 0 when a key is absent.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * 个人空间信息：昵称头像、粉丝与关注数、作品数，以及管理员/主播身份。
 */
public class PersonalInfo implements Serializable {
    private String id;
    private String nickname;
    private String headImgUrl;
    private int fansCount;
    private int focusCount;
    private int articleCount;
    private int videoCount;
    private int newsCommentCount;
    private int newsFavoriteCount;
    private int newsFootprintCount;
    /**
     * isNewsAdmin and isEditor are ints, not booleans. A JSON true or false value would therefore
     * not parse into them; the server must send numbers.
     */
    private int isNewsAdmin;
    private int isEditor;
    /**
     * The getter is isAnchor, but Gson matches on the field name, so the JSON key must be anchor
     * and not isAnchor.
     */
    private boolean anchor;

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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getNewsCommentCount() {
        return newsCommentCount;
    }

    public void setNewsCommentCount(int newsCommentCount) {
        this.newsCommentCount = newsCommentCount;
    }

    public int getNewsFavoriteCount() {
        return newsFavoriteCount;
    }

    public void setNewsFavoriteCount(int newsFavoriteCount) {
        this.newsFavoriteCount = newsFavoriteCount;
    }

    public int getNewsFootprintCount() {
        return newsFootprintCount;
    }

    public void setNewsFootprintCount(int newsFootprintCount) {
        this.newsFootprintCount = newsFootprintCount;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public void setIsNewsAdmin(int isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public void setIsEditor(int isEditor) {
        this.isEditor = isEditor;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
}
