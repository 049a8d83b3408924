package com.yb.ballworld.rxjava;

import com.yb.ballworld.rxjava.task.RxAsyncTask;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs RxAsyncTask jobs: the work on an IO thread or on the one single-thread scheduler (which keeps
 * jobs in order), the result on the main thread. A job's error is printed and the result step
 * skipped.
 */
public class RxJavaUtils {

    /** A job without input: doInBackground off the main thread, onSuccess with its result on it. */
    public abstract static class AsyncSingTask<T> {
        public abstract T doInBackground();

        public abstract void onSuccess(T t);
    }

    private static final Object NULL = new Object();

    private static <I, O> Disposable run(RxAsyncTask<I, O> task, Scheduler scheduler) {
        return Observable.fromCallable(() -> {
            O out = task.doInThread(task.getInput());
            return out == null ? NULL : (Object) out;
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(out -> {
                    @SuppressWarnings("unchecked")
                    O result = out == NULL ? null : (O) out;
                    task.doInUIThread(result);
                }, Throwable::printStackTrace);
    }

    public static <I, O> Disposable executeAsyncIOTask(RxAsyncTask<I, O> task) {
        return run(task, Schedulers.io());
    }

    public static <I, O> Disposable executeAsyncSingleTask(RxAsyncTask<I, O> task) {
        return run(task, Schedulers.single());
    }

    public static <T> Disposable executeAsyncSingleTask(AsyncSingTask<T> task) {
        return Observable.fromCallable(() -> {
            T out = task.doInBackground();
            return out == null ? NULL : (Object) out;
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(out -> {
                    @SuppressWarnings("unchecked")
                    T result = out == NULL ? null : (T) out;
                    task.onSuccess(result);
                }, Throwable::printStackTrace);
    }
}
