package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Error handler for the checkThirdCode request; it holds its ApiCallback unchanged and keeps no
 * other state.
 */
public final class CheckThirdCodeOnError implements OnError {
    private final ApiCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public CheckThirdCodeOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only forwards; what reaches the callback is decided in
        // UserHttpApi._lambda$checkThirdCode$95.
        UserHttpApi._lambda$checkThirdCode$95(this.callback, errorInfo);
    }
}
