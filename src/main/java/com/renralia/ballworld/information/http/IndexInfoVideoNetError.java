/*
 * Stores the caller's ScopeCallback, fixed at construction, so that a failed network fetch is
 * reported through it via InfoHttpApi.onGetIndexInfoVideoFromNetError along with the ErrorInfo.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class IndexInfoVideoNetError implements OnError {
    private final ScopeCallback callback;
    public IndexInfoVideoNetError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetIndexInfoVideoFromNetError(callback, errorInfo);
    }
}
