/*
 * A Handler on the main looper that stops itself when its lifecycle owner is destroyed. Each
 * constructor holds the owner weakly and registers the handler as an observer. When ON_DESTROY
 * arrives, it drops every pending message and runnable and then unregisters.
 */
package com.yb.ballworld.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * @description 保持handler的安全操作
 */
public class LifecycleHandler extends Handler implements LifecycleObserver {
    private WeakReference<LifecycleOwner> mLifecycleOwner;

    public LifecycleHandler(LifecycleOwner lifecycleOwner) {
        // Posts always run on the main thread, whichever thread builds the handler.
        super(Looper.getMainLooper());
        // If the owner has already been collected, the handler never registers and will not clear
        // itself on destroy.
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    public LifecycleHandler(@Nullable Callback callback, LifecycleOwner lifecycleOwner) {
        super(Looper.getMainLooper(), callback);
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // A null token removes every pending callback and message, whatever token it was posted
        // with.
        removeCallbacksAndMessages(null);
        if (mLifecycleOwner.get() != null) {
            mLifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    }
}
