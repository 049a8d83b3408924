package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Only relays: the error and the constructor's ScopeCallback go to
 * CommunityHttpApi._lambda$communityPostComment$13.
 */
public final class CommunityPostCommentErrorHandler implements OnError {
   private final ScopeCallback callback;

   public CommunityPostCommentErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi._lambda$communityPostComment$13(this.callback, errorInfo);
   }
}
