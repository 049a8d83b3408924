package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for the getCatalogList request; it keeps only the final LifecycleCallback from its
 * constructor.
 */
public final class GetCatalogListOnError implements OnError {
    private final LifecycleCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public GetCatalogListOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Forwards both the callback and the error to UserHttpApi._lambda$getCatalogList$49
        // without inspecting them.
        UserHttpApi._lambda$getCatalogList$49(this.callback, errorInfo);
    }
}
