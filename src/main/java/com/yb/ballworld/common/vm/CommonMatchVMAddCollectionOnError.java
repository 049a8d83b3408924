/*
 * Routes OnError failures to a CommonMatchVM fixed at construction, so every reported error
 * reaches its onAddCollectionError handler with no added state.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMAddCollectionOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMAddCollectionOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onAddCollectionError(errorInfo);
    }
}
