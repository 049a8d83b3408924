package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for the getUserIconList request. The LifecycleCallback is fixed at construction
 * and never checked.
 */
public final class GetUserIconListOnError implements OnError {
    private final LifecycleCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public GetUserIconListOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Delegates entirely to UserHttpApi._lambda$getUserIconList$99 with the stored callback,
        // so behaviour changes belong there.
        UserHttpApi._lambda$getUserIconList$99(this.callback, errorInfo);
    }
}
