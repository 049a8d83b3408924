// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. login answers at once
// for a fixed local QQ account of this app id: {access_token, openid} as the SDK returns them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            openId = "qq_" + appId;
            accessToken = "qq_token_" + appId;
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            listener.onComplete(response);
        } catch (Exception e) {
            listener.onError(new UiError(-1, e.getMessage(), ""));
        }
        return 0;
    }

    /**
     * The stand-in login answers at once, so there is no result left to hand back here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, android.content.Intent data, IUiListener listener) {
        return false;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
