/*
 * Routes OnError failures to a CommonMatchVM captured at construction, so each reported error
 * reaches its onGetMatchSurveyError handler as received.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMMatchSurveyOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMMatchSurveyOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onGetMatchSurveyError(errorInfo);
    }
}
