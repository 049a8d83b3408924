/*
 * Connects post-request failures to CommunityHttpApi's static error method, with one handler
 * object per LifecycleCallback.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Passes every error, together with the LifecycleCallback fixed at construction, to
 * CommunityHttpApi.onCommunityPostError.
 */
public final class CommunityPostErrorHandler implements OnError {
   private final LifecycleCallback callback;

   public CommunityPostErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   /**
    * The ErrorInfo is forwarded as received, and any handling of it is left to
    * CommunityHttpApi.onCommunityPostError.
    */
   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onCommunityPostError(this.callback, errorInfo);
   }
}
