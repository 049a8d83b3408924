/*
 * Stores a LifecycleCallback and turns each onError into a static UserHttpApi call that receives
 * that callback and the ErrorInfo.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetLiveDetailV2OnError implements OnError {
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Calls the interface default explicitly, so overriding accept here changes nothing
        // compared with OnError itself.
        OnError.super.accept(throwable);
    }

    public GetLiveDetailV2OnError(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Delegates to UserHttpApi.onGetLiveDetailV2Error with the stored callback, so any
        // change to error handling belongs there.
        UserHttpApi.onGetLiveDetailV2Error(this.callback, errorInfo);
    }
}
