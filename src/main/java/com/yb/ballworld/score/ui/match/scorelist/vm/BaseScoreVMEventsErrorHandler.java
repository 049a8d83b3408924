/*
 * Passes a failed request's error, with the refresh type given at construction, to the base score
 * view model's events-error callback, so the view model can tell which refresh failed.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class BaseScoreVMEventsErrorHandler implements OnError {
    private final BaseScoreVM viewModel;
    private final RefreshType refreshType;

    public BaseScoreVMEventsErrorHandler(BaseScoreVM baseScoreVM, RefreshType refreshType) {
        this.viewModel = baseScoreVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.viewModel.onMatchDataListEventsError(this.refreshType, errorInfo);
    }
}
