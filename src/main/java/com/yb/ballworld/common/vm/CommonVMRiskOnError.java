/*
 * Routes OnError failures to a CommonVM captured at construction, so each reported error reaches
 * its onGetRiskError handler as received.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMRiskOnError implements OnError {
    private final CommonVM vm;

    public CommonVMRiskOnError(CommonVM commonVM) {
        this.vm = commonVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetRiskError(errorInfo);
    }
}
