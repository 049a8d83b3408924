/*
 * Relays community-list network failures to CommunityHttpApi.onGetCommunityListFromNetError,
 * pairing each ErrorInfo with the ScopeCallback passed to the constructor.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class CommunityListFromNetErrorHandler implements OnError {
   private final ScopeCallback callback;

   public CommunityListFromNetErrorHandler(ScopeCallback scopeCallback) {
	  this.callback = scopeCallback;
   }

   /**
    * Runs once per failure, and the same stored callback goes along every time.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityListFromNetError(this.callback, errorInfo);
   }
}
