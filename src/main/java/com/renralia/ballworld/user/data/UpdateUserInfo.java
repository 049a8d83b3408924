/*
 * Describes one profile change as a type code with up to five string values.
 */
package com.renralia.ballworld.user.data;

/**
 * KEY_UpdateUserInfo 事件：改了哪一项个人资料（type：1 昵称、2 签名、3 手机号、4 头像、5 其它）及其新值。
 */
public class UpdateUserInfo {
    /**
     * Which of the string fields is meaningful depends on this code. The class itself does not
     * enforce that.
     */
    private int type;
    private String nickname;
    private String personalSign;
    private String mobile;
    private String headImg;
    private String extra;

    /**
     * Stores all six arguments without checks. There are no setters, so an instance cannot change
     * after it is built, and a different change needs a new instance.
     */
    public UpdateUserInfo(int type, String nickname, String personalSign, String mobile, String headImg, String extra) {
        this.type = type;
        this.nickname = nickname;
        this.personalSign = personalSign;
        this.mobile = mobile;
        this.headImg = headImg;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getExtra() {
        return extra;
    }
}
