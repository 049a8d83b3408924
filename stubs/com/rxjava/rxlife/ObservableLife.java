// Stand-in for the rxlife library (com.rxjava.rxlife 2.0.x, not served by any registry): what
// Observable.as(RxLife.asOnMain(owner)) returns. Its subscribe calls observe on the main thread and
// hand the Disposable to the scope. Besides the library's overloads, subscribe takes the app's
// OnError, whose lambdas read an ErrorInfo, as the error handler.
package com.rxjava.rxlife;

import com.yb.ballworld.common.api.OnError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public final Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, OnError onError) {
        Consumer<? super Throwable> consumer = onError;
        return subscribe(onNext, consumer, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                      Action onComplete) {
        Observable<T> source = upstream.observeOn(AndroidSchedulers.mainThread());
        if (scope == null) {
            return source.subscribe(onNext, onError, onComplete);
        }
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        scope.onScopeStart(observer);
        source.doFinally(scope::onScopeEnd).subscribe(observer);
        return observer;
    }
}
