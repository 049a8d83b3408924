package com.yb.ballworld.common.baserx;

/**
 * 子线程任务，返回值交给 {@link OnRxMainListener#onMainThread}
 */
public interface OnRxSubListener<T> {

    /**
     * 在 io 线程执行。Returning null, or throwing, skips onMainThread.
     */
    T onSubThread() throws Exception;
}
