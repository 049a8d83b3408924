/*
 * Routes OnError failures to a CommonMatchVM captured at construction, so every reported error
 * reaches its onPlayerCollectionReqError handler with no added state.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMPlayerCollectionOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMPlayerCollectionOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onPlayerCollectionReqError(errorInfo);
    }
}
