/*
 * Stateless OnError reached only through the shared INSTANCE, as the private constructor blocks
 * other instances; each ErrorInfo goes straight to LiveHttpApi.onSendEmulatorReportError without
 * any callback.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class SendEmulatorReportErrorHandler implements OnError {
    public static final SendEmulatorReportErrorHandler INSTANCE = new SendEmulatorReportErrorHandler();

    private SendEmulatorReportErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onSendEmulatorReportError(error);
    }
}
