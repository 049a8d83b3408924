package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Error handler for the getUserIdentity request; its only state is the final ApiCallback given at
 * construction.
 */
public final class GetUserIdentityOnError implements OnError {
    private final ApiCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public GetUserIdentityOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // All handling lives in UserHttpApi._lambda$getUserIdentity$128; this line only forwards.
        UserHttpApi._lambda$getUserIdentity$128(this.callback, errorInfo);
    }
}
