/*
 * Passes user-freeze check failures, with the ApiCallback given at construction, to
 * CommunityHttpApi.onJudgeUserFreezeError.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class JudgeUserFreezeErrorHandler implements OnError {
   /**
    * An ApiCallback here, not the scope or lifecycle callback the other handlers hold.
    */
   private final ApiCallback callback;

   public JudgeUserFreezeErrorHandler(ApiCallback apiCallback) {
	  this.callback = apiCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onJudgeUserFreezeError(this.callback, errorInfo);
   }
}
