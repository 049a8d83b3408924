/*
 * Relays failures of the part-upload completion request to
 * CommunityHttpApi.onUploadPartSucessfulError, together with the ApiCallback passed to the
 * constructor.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class UploadPartSucessfulErrorHandler implements OnError {
   private final ApiCallback callback;

   public UploadPartSucessfulErrorHandler(ApiCallback apiCallback) {
	  this.callback = apiCallback;
   }

   /**
    * The ErrorInfo is forwarded unchanged, with the same stored callback on each call.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onUploadPartSucessfulError(this.callback, errorInfo);
   }
}
