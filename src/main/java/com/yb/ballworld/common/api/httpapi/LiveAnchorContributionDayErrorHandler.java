package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Sends daily anchor contribution failures to LiveHttpApi with the stored ScopeCallback. A null
 * callback is not rejected here.
 */
public final class LiveAnchorContributionDayErrorHandler implements OnError {
    private final ScopeCallback callback;

    public LiveAnchorContributionDayErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLiveAnchorContributionDayError(this.callback, errorInfo);
    }
}
