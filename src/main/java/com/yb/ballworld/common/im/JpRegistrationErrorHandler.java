package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

import org.json.JSONObject;

/**
 * Keeps the request JSONObject as well as the callback, so
 * ImHttpApi.onPostJPRegistrationIDError gets both along with the error.
 */
public final class JpRegistrationErrorHandler implements OnError {
    private final JSONObject params;
    private final OnUICallback callback;

    public JpRegistrationErrorHandler(JSONObject jSONObject, OnUICallback onUICallback) {
        params = jSONObject;
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onPostJPRegistrationIDError(params, callback, errorInfo);
    }
}
