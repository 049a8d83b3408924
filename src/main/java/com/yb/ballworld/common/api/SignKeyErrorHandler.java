/*
 * Sends OnError failures to onSignKeyError on the ResourceConfigApi instance this handler was
 * built with.
 */
package com.yb.ballworld.common.api;

public final class SignKeyErrorHandler implements OnError {
    private final ResourceConfigApi api;

    public SignKeyErrorHandler(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.api.onSignKeyError(errorInfo);
    }
}
