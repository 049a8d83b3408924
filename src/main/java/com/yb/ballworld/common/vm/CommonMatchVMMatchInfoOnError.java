package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * fromSub is fixed at construction and is always passed first, before the error, to the view
 * model's handler.
 */
public final class CommonMatchVMMatchInfoOnError implements OnError {
    private final CommonMatchVM vm;
    private final boolean fromSub;

    public CommonMatchVMMatchInfoOnError(CommonMatchVM commonMatchVM, boolean fromSub) {
        this.vm = commonMatchVM;
        this.fromSub = fromSub;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetMatchInfoError(this.fromSub, errorInfo);
    }
}
