package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Error callback that passes its stored OnUICallback and the ErrorInfo on to
 * ImHttpApi.onGetNimTokenError.
 */
public final class NimTokenErrorHandler implements OnError {
    private final OnUICallback callback;

    public NimTokenErrorHandler(OnUICallback onUICallback) {
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onGetNimTokenError(callback, errorInfo);
    }
}
