/*
 * Bridges the OnError hook to CommunityHttpApi's static handler for block-list failures, adding no
 * state beyond the callback and passing the ErrorInfo on unchanged.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Every error is relayed, with the ScopeCallback captured at construction, to
 * CommunityHttpApi.onGetCommunityBlockListError.
 */
public final class CommunityBlockListErrorHandler implements OnError {
   /**
    * Final, so one handler reports every error to the same callback.
    */
   private final ScopeCallback callback;

   public CommunityBlockListErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityBlockListError(this.callback, errorInfo);
   }
}
