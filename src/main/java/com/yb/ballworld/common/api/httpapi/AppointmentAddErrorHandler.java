/*
 * Routes request failures to LiveHttpApi.onPostAppointmentAddError, pairing each ErrorInfo with
 * the LifecycleCallback stored when the handler is built.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class AppointmentAddErrorHandler implements OnError {
    /**
     * Held so the static error method knows which caller to notify.
     */
    private final LifecycleCallback callback;

    public AppointmentAddErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Calls only the OnError default, so behaviour matches not overriding accept.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onPostAppointmentAddError(this.callback, errorInfo);
    }
}
