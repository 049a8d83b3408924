/*
 * Relays failures of the followed-community-post request to
 * CommunityHttpApi.onGetFollowCommunityPostError, each time with the ScopeCallback supplied to the
 * constructor.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class FollowCommunityPostErrorHandler implements OnError {
   /**
    * Final, so every error from this handler reaches the same callback.
    */
   private final ScopeCallback callback;

   public FollowCommunityPostErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetFollowCommunityPostError(this.callback, errorInfo);
   }
}
