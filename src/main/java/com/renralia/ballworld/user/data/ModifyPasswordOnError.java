/*
 * Holds a LifecycleCallback and, when onError fires, hands that callback and the ErrorInfo to a
 * static UserHttpApi method.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class ModifyPasswordOnError implements OnError {
    /**
     * Set once in the constructor and read only in onError.
     */
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Adds nothing beyond OnError's default accept.
        OnError.super.accept(throwable);
    }

    public ModifyPasswordOnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Calls UserHttpApi.onModifyPassowordError, spelled as it stands, so renaming must
        // match that method exactly.
        UserHttpApi.onModifyPassowordError(this.callback, errorInfo);
    }
}
