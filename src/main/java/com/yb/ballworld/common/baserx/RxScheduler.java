package com.yb.ballworld.common.baserx;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 子线程执行、主线程回调
 */
public class RxScheduler {

    /**
     * Runs sub.onSubThread on the io scheduler and hands a non-null result to main.onMainThread on
     * the main thread. A null result or an exception (printed) ends the chain without calling
     * main; a null main only runs the background part. Disposing the returned handle drops a
     * result that has not been delivered yet.
     */
    public static <T> Disposable execute(final OnRxSubListener<T> sub, final OnRxMainListener<T> main) {
        return Maybe.fromCallable(sub::onSubThread)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (main != null) {
                        main.onMainThread(t);
                    }
                }, Throwable::printStackTrace);
    }
}
