/*
 * Relays OnError failures to a static UserHttpApi handler along with the ApiCallback supplied when
 * this object was created.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetUserIdentityOnError implements OnError {
    /**
     * Final field read only by onError.
     */
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Uses OnError's default accept unchanged.
        OnError.super.accept(throwable);
    }

    public GetUserIdentityOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // All handling lives in UserHttpApi.onGetUserIdentityError; this line only forwards.
        UserHttpApi.onGetUserIdentityError(this.callback, errorInfo);
    }
}
