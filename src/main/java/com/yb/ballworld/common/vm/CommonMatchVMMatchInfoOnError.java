package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * The flag is fixed at construction and is always passed first, before the error, to the view
 * model's handler.
 */
public final /* synthetic */ class CommonMatchVMMatchInfoOnError implements OnError {
    private final CommonMatchVM vm;
    private final boolean flag;

    public /* synthetic */ CommonMatchVMMatchInfoOnError(CommonMatchVM commonMatchVM, boolean flag) {
        this.vm = commonMatchVM;
        this.flag = flag;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetMatchInfoError(this.flag, errorInfo);
    }
}
