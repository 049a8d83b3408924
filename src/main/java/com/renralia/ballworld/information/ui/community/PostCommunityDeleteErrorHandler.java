/*
 * Routes failures of the delete request to CommunityHttpApi.onPostCommunityDeleteError, along with
 * the LifecycleCallback captured when the handler was built.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class PostCommunityDeleteErrorHandler implements OnError {
   /**
    * Final and set once, so the handler cannot be pointed at another callback later.
    */
   private final LifecycleCallback callback;

   public PostCommunityDeleteErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onPostCommunityDeleteError(this.callback, errorInfo);
   }
}
