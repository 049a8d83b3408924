package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Sends recommend list failures to LiveHttpApi along with the stored ScopeCallback. A null
 * callback is not rejected.
 */
public final class RecommendListErrorHandler implements OnError {
    private final ScopeCallback callback;

    public RecommendListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetRecommendListError(this.callback, errorInfo);
    }
}
