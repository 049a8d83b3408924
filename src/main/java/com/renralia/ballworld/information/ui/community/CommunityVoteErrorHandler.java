package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Errors are not handled here; they go, with the stored LifecycleCallback, to
 * CommunityHttpApi.onCommunityVoteError.
 */
public final class CommunityVoteErrorHandler implements OnError {
   private final LifecycleCallback callback;

   public CommunityVoteErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onCommunityVoteError(this.callback, errorInfo);
   }
}
