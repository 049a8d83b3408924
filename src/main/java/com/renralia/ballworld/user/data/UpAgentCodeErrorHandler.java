/*
 * A stateless OnError that sends every ErrorInfo straight to UserHttpApi.onUpAgentCodeError; with
 * no callback to keep, one shared instance serves all callers.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class UpAgentCodeErrorHandler implements OnError {
    public static final UpAgentCodeErrorHandler INSTANCE = new UpAgentCodeErrorHandler();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private UpAgentCodeErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUpAgentCodeError(errorInfo);
    }
}
