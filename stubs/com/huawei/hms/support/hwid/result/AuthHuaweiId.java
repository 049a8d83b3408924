// Stand-in for the Huawei account kit (com.huawei.hms / com.huawei.hmf), which no registry serves.
package com.huawei.hms.support.hwid.result;

import android.net.Uri;

public class AuthHuaweiId {
    private final String openId;
    private final String uid;
    private final String idToken;
    private final String accessToken;
    private final String displayName;
    private final String avatarUriString;

    public AuthHuaweiId(String openId, String uid, String idToken, String accessToken, String displayName, String avatarUriString) {
        this.openId = openId;
        this.uid = uid;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public Uri getAvatarUri() {
        return avatarUriString == null || avatarUriString.isEmpty() ? null : Uri.parse(avatarUriString);
    }
}
