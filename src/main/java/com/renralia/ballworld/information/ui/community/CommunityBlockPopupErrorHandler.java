/*
 * Turns a block-popup request failure into a call to
 * CommunityHttpApi.onGetCommunityBlockPopupError, giving that static method the constructor's
 * LifecycleCallback alongside the ErrorInfo.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class CommunityBlockPopupErrorHandler implements OnError {
   private final LifecycleCallback callback;

   public CommunityBlockPopupErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   /**
    * The ErrorInfo is forwarded as received, with no filtering or null check here.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onGetCommunityBlockPopupError(this.callback, errorInfo);
   }
}
