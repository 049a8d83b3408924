/*
 * Stateless OnError handler that passes each ErrorInfo, with no callback, to
 * MatchHttpApi.onSendEmulatorReportError.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class SendEmulatorReportErrorHandler implements OnError {
    /**
     * Because the handler has no fields, one shared instance serves every caller; the private
     * constructor leaves INSTANCE as the only one.
     */
    public static final SendEmulatorReportErrorHandler INSTANCE = new SendEmulatorReportErrorHandler();

    private SendEmulatorReportErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onSendEmulatorReportError(errorInfo);
    }
}
