/*
 * Adapts upload-id request failures to the OnError interface, one handler per ApiCallback, so
 * CommunityHttpApi's static error method gets the caller's callback.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Forwards each error, plus the ApiCallback bound at construction, to
 * CommunityHttpApi.onGetUpLoadIdError.
 */
public final class UpLoadIdErrorHandler implements OnError {
   /**
    * Holds an ApiCallback, the type the upload handlers use.
    */
   private final ApiCallback callback;

   public UpLoadIdErrorHandler(ApiCallback apiCallback) {
	  this.callback = apiCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetUpLoadIdError(this.callback, errorInfo);
   }
}
