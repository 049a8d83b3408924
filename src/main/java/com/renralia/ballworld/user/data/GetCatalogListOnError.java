/*
 * Stores a LifecycleCallback and forwards each reported ErrorInfo, together with it, to a static
 * UserHttpApi handler.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetCatalogListOnError implements OnError {
    /**
     * Read only in onError.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Defers to the OnError interface default rather than handling the Throwable here.
        OnError.super.accept(throwable);
    }

    public GetCatalogListOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards both the callback and the error to UserHttpApi.onGetCatalogListError
        // without inspecting them.
        UserHttpApi.onGetCatalogListError(this.callback, errorInfo);
    }
}
