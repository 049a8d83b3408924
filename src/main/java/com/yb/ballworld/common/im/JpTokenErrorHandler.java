package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Error callback that passes its stored OnUICallback and the ErrorInfo on to
 * ImHttpApi.onGetJPTokenError.
 */
public final class JpTokenErrorHandler implements OnError {
    private final OnUICallback callback;

    public JpTokenErrorHandler(OnUICallback onUICallback) {
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onGetJPTokenError(callback, errorInfo);
    }
}
