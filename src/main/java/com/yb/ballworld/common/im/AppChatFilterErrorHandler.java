package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Error callback that passes its stored OnUICallback and the ErrorInfo on to
 * ImHttpApi.onAppChatFilterError.
 */
public final class AppChatFilterErrorHandler implements OnError {
    private final OnUICallback callback;

    public AppChatFilterErrorHandler(OnUICallback onUICallback) {
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onAppChatFilterError(callback, errorInfo);
    }
}
