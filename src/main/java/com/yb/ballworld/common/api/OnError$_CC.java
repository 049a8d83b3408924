package com.yb.ballworld.common.api;

/**
 * Companion of OnError's default method, called by the error adapters: wraps the Throwable into an
 * ErrorInfo and hands it to onError.
 */
public final class OnError$_CC {

    private OnError$_CC() {
    }

    public static void $default$accept(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }

    public static void $default$accept(OnError onError, Object object) throws Exception {
        onError.onError(new ErrorInfo(object instanceof Throwable ? (Throwable) object : null));
    }
}
