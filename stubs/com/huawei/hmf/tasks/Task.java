// Stand-in for the Huawei account kit (com.huawei.hms / com.huawei.hmf), which no registry serves.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;
    private final boolean canceled;

    public Task(T result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    /**
     * Always true in this stub, since the result is fixed at construction, whereas the library's
     * task can still be pending.
     */
    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null && !canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
