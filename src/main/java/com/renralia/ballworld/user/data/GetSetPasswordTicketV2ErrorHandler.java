/*
 * Routes each ErrorInfo from OnError to UserHttpApi.onGetSetPasswordTicketV2Error, together with
 * the LifecycleCallback captured when the handler was created.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetSetPasswordTicketV2ErrorHandler implements OnError {
    /**
     * A LifecycleCallback here, unlike the ApiCallback held by several sibling handlers; it must
     * match the static method's parameter type.
     */
    private final LifecycleCallback callback;

    public GetSetPasswordTicketV2ErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetSetPasswordTicketV2Error(this.callback, errorInfo);
    }
}
