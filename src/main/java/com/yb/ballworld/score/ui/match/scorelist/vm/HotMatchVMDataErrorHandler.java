/*
 * Passes a failed request's error, with the refresh type given at construction, to the hot match
 * view model's hot-data error callback, so failures are handled per refresh.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class HotMatchVMDataErrorHandler implements OnError {
    private final HotMatchVM viewModel;
    private final RefreshType refreshType;

    public HotMatchVMDataErrorHandler(HotMatchVM hotMatchVM, RefreshType refreshType) {
        this.viewModel = hotMatchVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.viewModel.onLoadHotDataError(this.refreshType, errorInfo);
    }
}
