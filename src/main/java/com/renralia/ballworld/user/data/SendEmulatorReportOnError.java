/*
 * Stateless OnError whose single shared instance passes each ErrorInfo to UserHttpApi with no
 * callback attached.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class SendEmulatorReportOnError implements OnError {
    /**
     * Sole instance, as the constructor is private; the class holds no state to share.
     */
    public static final SendEmulatorReportOnError INSTANCE = new SendEmulatorReportOnError();

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    private SendEmulatorReportOnError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onSendEmulatorReportError(errorInfo);
    }
}
