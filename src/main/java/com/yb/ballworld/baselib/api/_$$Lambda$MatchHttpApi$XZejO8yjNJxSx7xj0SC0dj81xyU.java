package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Binds the ScopeCallback for saveMatchLibFollow; because the field is final, the error target
 * cannot be reassigned after construction.
 */
public final class _$$Lambda$MatchHttpApi$XZejO8yjNJxSx7xj0SC0dj81xyU implements OnError {
    private final ScopeCallback callback;

    public _$$Lambda$MatchHttpApi$XZejO8yjNJxSx7xj0SC0dj81xyU(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * Uses the OnError default unchanged, as the Object overload does; only onError differs here.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onSaveMatchLibFollowError(this.callback, errorInfo);
    }
}
