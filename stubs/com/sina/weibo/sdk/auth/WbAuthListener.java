// Stand-in for the Weibo SDK (com.sina.weibo.sdk); the served 11.11.1 has other signatures and ARM-only native code.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
