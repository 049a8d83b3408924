/*
 * Passes a failed request's error, with the refresh type given at construction, to the followed
 * view model's attention-error callback, so failures are handled per refresh.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class FollowedVMAttentionErrorHandler implements OnError {
    private final FollowedVM viewModel;
    private final RefreshType refreshType;

    public FollowedVMAttentionErrorHandler(FollowedVM followedVM, RefreshType refreshType) {
        this.viewModel = followedVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.viewModel.onMatchAttentionError(this.refreshType, errorInfo);
    }
}
