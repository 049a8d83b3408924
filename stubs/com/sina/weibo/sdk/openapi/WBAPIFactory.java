// Stand-in for the Weibo SDK (com.sina.weibo.sdk); the served 11.11.1 has other signatures and ARM-only native code.
// authorize answers at once for a fixed local Weibo account of the registered app key.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public final class WBAPIFactory {

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                this.authInfo = authInfo;
            }

            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public boolean isWBAppInstalled() {
                // Always true in this stub, even on a device without the Weibo app, whereas the
                // SDK reports whether that app is installed.
                return true;
            }

            @Override
            public void authorize(WbAuthListener listener) {
                if (listener == null) {
                    return;
                }
                String key = authInfo == null ? "" : authInfo.getAppKey();
                Oauth2AccessToken token = new Oauth2AccessToken();
                token.setUid("wb_" + key);
                token.setAccessToken("wb_token_" + key);
                token.setRefreshToken("wb_refresh_" + key);
                token.setExpiresTime(System.currentTimeMillis() + 86400000L);
                listener.onComplete(token);
            }

            // Empty here because authorize has already called the listener, whereas in the SDK
            // this passes the login screen's activity result on to the waiting listener.
            @Override
            public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            }
        };
    }
}
