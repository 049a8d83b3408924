/*
 * Sends failures of the block-posting request to CommunityHttpApi.onPostCommunityBlockError,
 * paired with the LifecycleCallback stored at construction.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class PostCommunityBlockErrorHandler implements OnError {
   private final LifecycleCallback callback;

   public PostCommunityBlockErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   /**
    * The ErrorInfo goes on untouched, with no checks or changes made here.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onPostCommunityBlockError(this.callback, errorInfo);
   }
}
