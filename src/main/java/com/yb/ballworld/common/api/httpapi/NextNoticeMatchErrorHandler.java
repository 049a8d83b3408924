package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Sends next notice match failures to LiveHttpApi with the stored ApiCallback. The constructor
 * accepts null unchecked.
 */
public final class NextNoticeMatchErrorHandler implements OnError {
    private final ApiCallback callback;

    public NextNoticeMatchErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetNextNoticeMatchError(this.callback, errorInfo);
    }
}
