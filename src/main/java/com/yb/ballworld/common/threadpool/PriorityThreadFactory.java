/*
 * Creates pool threads that first set their Android thread priority to the value given at
 * construction, then run the task. An exception escaping the task is printed rather than reaching
 * the thread's uncaught-exception handler.
 */
package com.yb.ballworld.common.threadpool;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int mThreadPriority;

    PriorityThreadFactory(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Runnable wrapperRunnable = () -> {
            try {
                android.os.Process.setThreadPriority(mThreadPriority);
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }

        };
        return new Thread(wrapperRunnable);
    }
}
