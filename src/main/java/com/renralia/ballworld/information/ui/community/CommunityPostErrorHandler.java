package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Passes every error, together with the LifecycleCallback fixed at construction, to
 * CommunityHttpApi._lambda$communityPost$10.
 */
public final class CommunityPostErrorHandler implements OnError {
   private final LifecycleCallback callback;

   public CommunityPostErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi._lambda$communityPost$10(this.callback, errorInfo);
   }
}
