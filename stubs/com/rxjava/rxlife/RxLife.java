// Stand-in for the rxlife library (com.rxjava.rxlife 2.0.x, not served by any registry): converters
// for Observable.as(...) that deliver on the main thread and end the subscription with its owner,
// a LifecycleOwner (at ON_DESTROY) or a Scope (such as the app's BaseViewModel).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, LifecycleScope.from(owner));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Scope scope) {
        return upstream -> new ObservableLife<>(upstream, scope);
    }
}
