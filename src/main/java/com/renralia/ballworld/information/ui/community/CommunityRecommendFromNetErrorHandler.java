/*
 * Forwards recommend-list network failures to
 * CommunityHttpApi.onGetCommunityRecommendFromNetError, together with the ScopeCallback fixed at
 * construction.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class CommunityRecommendFromNetErrorHandler implements OnError {
   private final ScopeCallback callback;

   public CommunityRecommendFromNetErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   /**
    * Passes the ErrorInfo unchanged and adds no handling of its own.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityRecommendFromNetError(this.callback, errorInfo);
   }
}
