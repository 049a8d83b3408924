/*
 * A stateless OnError for recommend-list cache failures that sends each ErrorInfo directly to
 * CommunityHttpApi.onGetCommunityRecommendCacheError, without any callback.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommunityRecommendCacheErrorHandler implements OnError {
   /**
    * A single shared instance behind a private constructor, which is enough because no per-request
    * data is stored.
    */
   public static final CommunityRecommendCacheErrorHandler INSTANCE = new CommunityRecommendCacheErrorHandler();

   private CommunityRecommendCacheErrorHandler() {
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityRecommendCacheError(errorInfo);
   }
}
