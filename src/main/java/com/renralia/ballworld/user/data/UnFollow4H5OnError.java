package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for the unFollow4H5 request. It keeps one final LifecycleCallback and adds no
 * logic.
 */
public final class UnFollow4H5OnError implements OnError {
    private final LifecycleCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public UnFollow4H5OnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // All handling happens in UserHttpApi._lambda$unFollow4H5$112; this only forwards the
        // stored callback.
        UserHttpApi._lambda$unFollow4H5$112(this.callback, errorInfo);
    }
}
