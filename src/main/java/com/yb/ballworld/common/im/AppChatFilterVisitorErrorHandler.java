package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Error callback that passes its stored OnUICallback and the ErrorInfo on to
 * ImHttpApi.onAppChatFilterVisitorError.
 */
public final class AppChatFilterErrorHandler3 implements OnError {
    private final OnUICallback callback;

    public AppChatFilterErrorHandler3(OnUICallback onUICallback) {
        callback = onUICallback;
    }

    public final void onError(ErrorInfo errorInfo) {
        ImHttpApi.onAppChatFilterVisitorError(callback, errorInfo);
    }
}
