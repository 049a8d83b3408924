// Stand-in for the rxlife library (com.rxjava.rxlife 2.0.x, not served by any registry): the Scope
// of a LifecycleOwner, which disposes its subscriptions when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

final class LifecycleScope implements Scope, LifecycleEventObserver {

    private final Lifecycle lifecycle;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private LifecycleScope(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /** A null owner gives a null scope: delivery on the main thread, with no end. */
    static Scope from(LifecycleOwner owner) {
        return owner == null ? null : new LifecycleScope(owner.getLifecycle());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            disposables.dispose();
        }
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposables.add(d);
        runOnMain(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposables.dispose();
            } else if (!disposables.isDisposed()) {
                lifecycle.addObserver(this);
            }
        });
    }

    @Override
    public void onScopeEnd() {
        runOnMain(() -> lifecycle.removeObserver(this));
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
