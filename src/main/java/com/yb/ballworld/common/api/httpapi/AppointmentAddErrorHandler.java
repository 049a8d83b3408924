package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Sends appointment add failures to LiveHttpApi with the stored LifecycleCallback. A null callback
 * is not rejected.
 */
public final class AppointmentAddErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AppointmentAddErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onPostAppointmentAddError(this.callback, errorInfo);
    }
}
