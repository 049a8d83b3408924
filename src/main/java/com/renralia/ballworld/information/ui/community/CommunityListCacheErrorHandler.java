/*
 * A stateless OnError for community-list cache failures that hands each ErrorInfo straight to
 * CommunityHttpApi.onGetCommunityListCacheError, with no callback involved.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommunityListCacheErrorHandler implements OnError {
   /**
    * One shared instance, which the private constructor keeps the only one; sharing works because
    * the class holds no state.
    */
   public static final CommunityListCacheErrorHandler INSTANCE = new CommunityListCacheErrorHandler();

   private CommunityListCacheErrorHandler() {
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityListCacheError(errorInfo);
   }
}
