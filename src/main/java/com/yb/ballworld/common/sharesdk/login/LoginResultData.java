/*
 * Values never change after construction: all eight fields are set once in the constructor and are
 * only read through getters.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.net.Uri;

/**
 * 第三方平台登录后拿到的授权信息与用户资料（各平台只填其有的项，其余为空串）。
 */
public class LoginResultData {
    private final String code;
    private final String token;
    private final String accessToken;
    private final String uid;
    private final String avatarUrl;
    /**
     * The avatar is held both as a url string and as a Uri, and nothing here keeps the two in
     * step.
     */
    private final Uri avatarUri;
    private final String nickName;
    private final String openId;

    /**
     * Arguments are positional and several are Strings, so passing token and accessToken in
     * swapped order still compiles.
     */
    public LoginResultData(String code, String token, String accessToken, String uid, String avatarUrl,
                           Uri avatarUri, String nickName, String openId) {
        this.code = code;
        this.token = token;
        this.accessToken = accessToken;
        this.uid = uid;
        this.avatarUrl = avatarUrl;
        this.avatarUri = avatarUri;
        this.nickName = nickName;
        this.openId = openId;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }
}
