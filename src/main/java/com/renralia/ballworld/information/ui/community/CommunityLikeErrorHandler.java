/*
 * Binds an OnError hook for like requests to one caller's LifecycleCallback, so the static
 * CommunityHttpApi error method can act per request.
 */
package com.renralia.ballworld.information.ui.community;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * A fresh handler per LifecycleCallback; errors go with it to
 * CommunityHttpApi.onCommunityLikeError unchanged.
 */
public final class CommunityLikeErrorHandler implements OnError {
   /**
    * Final, so one handler always reports to the same callback however many errors arrive.
    */
   private final LifecycleCallback callback;

   public CommunityLikeErrorHandler(LifecycleCallback lifecycleCallback) {
	  this.callback = lifecycleCallback;
   }

   public final void onError(ErrorInfo errorInfo) {
	  CommunityHttpApi.onCommunityLikeError(this.callback, errorInfo);
   }
}
