/*
 * A stateless shared instance that forwards an error to the static static-info error handler on
 * HotMatchVM, with no refresh type or view model.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class HotMatchVMStaticInfoErrorHandler implements OnError {
    public static final HotMatchVMStaticInfoErrorHandler INSTANCE = new HotMatchVMStaticInfoErrorHandler();

    /**
     * The private constructor keeps INSTANCE as the only instance of this handler.
     */
    private HotMatchVMStaticInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        HotMatchVM.onMatchDataListStaticInfoError(errorInfo);
    }
}
