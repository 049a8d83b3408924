/*
 * Plain holder for one third-party sign-in result, filled through setters by a platform handler.
 * Strings that are not set stay null, and platform stays 0.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

/**
 * 第三方授权的结果：平台号、授权码/令牌与 openId，交给服务端换取账号。
 */
public class AuthInfo {
    private int platform;
    /**
     * HWAuth stores the Huawei ID token here.
     */
    private String accessToken;
    private String openId;
    private String nickName;
    private String avatar;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
