/*
 * Sends every ErrorInfo received through this OnError to UserHttpApi.onGetSetPasswordTicketError,
 * together with the LifecycleCallback the handler was built around.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetSetPasswordTicketErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetSetPasswordTicketErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * Delegates straight to the interface's default accept, so a Throwable is handled exactly as
     * OnError itself defines.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetSetPasswordTicketError(this.callback, errorInfo);
    }
}
