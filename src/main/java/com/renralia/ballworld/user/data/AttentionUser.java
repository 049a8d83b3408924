/*
 * Describes one followed user as an id, a nickname, a head image string and a follow flag. Each
 * value has an unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 关注列表中的一个用户。
 */
public class AttentionUser {
    /**
     * The id is kept as text rather than a number, so no numeric parsing happens here.
     */
    private String userId;
    private String nickname;
    private String headImgUrl;
    /**
     * Follow flag, false until it is set. Its getter uses the boolean is-prefix and is named
     * isAttention.
     */
    private boolean attention;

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

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
