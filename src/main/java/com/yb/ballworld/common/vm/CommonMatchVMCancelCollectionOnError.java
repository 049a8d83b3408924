/*
 * Routes OnError failures to a CommonMatchVM captured at construction, so every reported error
 * reaches its onCancelCollectionError handler with no added state.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMCancelCollectionOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMCancelCollectionOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onCancelCollectionError(errorInfo);
    }
}
