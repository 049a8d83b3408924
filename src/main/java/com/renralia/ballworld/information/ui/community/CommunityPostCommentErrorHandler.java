/*
 * Adapts comment-posting failures to the OnError interface, so CommunityHttpApi receives them
 * together with the caller's scope callback.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Only relays: the error and the constructor's ScopeCallback go to
 * CommunityHttpApi.onCommunityPostCommentError.
 */
public final class CommunityPostCommentErrorHandler implements OnError {
   /**
    * Kept for the handler's lifetime, so reporting to a different callback needs a new handler.
    */
   private final ScopeCallback callback;

   public CommunityPostCommentErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onCommunityPostCommentError(this.callback, errorInfo);
   }
}
