/*
 * Captures a LifecycleCallback once and, on each onError call, hands it with the ErrorInfo to a
 * static UserHttpApi method.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetActRuleOnError implements OnError {
    /**
     * Final, so the same callback receives every error this instance forwards.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    /**
     * No check is made on the callback here.
     */
    public GetActRuleOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Passes both the callback and the error to UserHttpApi.onGetActRuleError.
        UserHttpApi.onGetActRuleError(this.callback, errorInfo);
    }
}
