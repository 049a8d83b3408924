package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * Captures the flag at creation, so the error handler later receives that same value, passed
 * first.
 */
public final /* synthetic */ class CommonVMVersionInfoOnError implements OnError {
    private final CommonVM vm;
    private final boolean flag;

    public /* synthetic */ CommonVMVersionInfoOnError(CommonVM commonVM, boolean flag) {
        this.vm = commonVM;
        this.flag = flag;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetVersionInfoError(this.flag, errorInfo);
    }
}
