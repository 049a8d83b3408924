/*
 * Routes OnError failures to a CommonVM captured at construction, so each reported error reaches
 * its onGetPermissionOpenError handler with nothing added.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMPermissionOpenOnError implements OnError {
    private final CommonVM vm;

    public CommonVMPermissionOpenOnError(CommonVM commonVM) {
        this.vm = commonVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetPermissionOpenError(errorInfo);
    }
}
