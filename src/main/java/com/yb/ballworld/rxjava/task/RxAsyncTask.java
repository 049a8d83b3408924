package com.yb.ballworld.rxjava.task;

/**
 * A job in two steps: doInThread turns the input into a result off the main thread, then
 * doInUIThread gets the result on the main thread. Run it with RxJavaUtils.
 */
public abstract class RxAsyncTask<I, O> {
    private final I input;

    public RxAsyncTask(I input) {
        this.input = input;
    }

    public I getInput() {
        return input;
    }

    public abstract O doInThread(I input);

    public abstract void doInUIThread(O output);
}
