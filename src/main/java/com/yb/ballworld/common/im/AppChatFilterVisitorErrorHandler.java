package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Error callback that passes its stored OnUICallback and the ErrorInfo on to
 * ImHttpApi.onAppChatFilterVisitorError.
 */
public final class AppChatFilterVisitorErrorHandler implements OnError {
    private final OnUICallback callback;

    public AppChatFilterVisitorErrorHandler(OnUICallback onUICallback) {
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onAppChatFilterVisitorError(callback, errorInfo);
    }
}
