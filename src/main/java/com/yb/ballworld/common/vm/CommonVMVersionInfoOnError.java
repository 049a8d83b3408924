package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * Captures cancel at creation, so the error handler later receives that same value, passed
 * first.
 */
public final class CommonVMVersionInfoOnError implements OnError {
    private final CommonVM vm;
    private final boolean cancel;

    public CommonVMVersionInfoOnError(CommonVM commonVM, boolean cancel) {
        this.vm = commonVM;
        this.cancel = cancel;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetVersionInfoError(this.cancel, errorInfo);
    }
}
