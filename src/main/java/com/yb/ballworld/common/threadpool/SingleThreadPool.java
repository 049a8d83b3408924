/*
 * Same lazily created single-worker pool as MatchPushThreadPool: one background-priority thread, a
 * 500-slot queue, and an overflow handler that drops the oldest waiting task. Here runnableList is
 * a plain ArrayList, so every access to it sits in a synchronized block on the list. init must be
 * called first; before it the methods do nothing or return null.
 */
package com.yb.ballworld.common.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单例
 */
public class SingleThreadPool {

    private static SingleThreadPool instance;

    private ThreadPoolExecutor poolExecutor;//自定义线程池
    private final int CORE_POOL_SIZE = 1;  //核心线程
    private final int MAX_POOL_SIZE = 1;  // 最大线程

    private final long KEEP_ALIVE_TIME = 3;  // 保持存活时间 单位 min
    private TimeUnit timeUnit = TimeUnit.MINUTES;
    private List<Runnable> runnableList = new ArrayList<>();

    //构造方法私有
    private SingleThreadPool() {
    }

    public static SingleThreadPool getInstance() {
        if (instance == null) {
            synchronized (SingleThreadPool.class) {
                if (instance == null) {
                    instance = new SingleThreadPool();
                }
            }
        }
        return instance;
    }


    public void init() {
        if (poolExecutor == null) {
            PriorityThreadFactory threadFactory = new PriorityThreadFactory(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    KEEP_ALIVE_TIME,
                    timeUnit,
                    new LinkedBlockingDeque<Runnable>(500),
                    threadFactory,
                    new ThreadPoolExecutor.DiscardOldestPolicy() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            try {
                                // Drops the head of the queue to make room and runs r again; does
                                // nothing once the pool is shut down.
                                if (!e.isShutdown()) {
                                    e.getQueue().poll();
                                    e.execute(r);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
            //是否允许超时时间结束释放线程
            poolExecutor.allowCoreThreadTimeOut(false);
        }

    }

    public void execute(Runnable runnable) {

        if (poolExecutor == null) {
            return;
        }
        poolExecutor.execute(runnable);
        synchronized (runnableList) {
            // Recorded tasks no longer queued, because the worker took them, are pruned before the
            // new one is added.
            runnableList.retainAll(poolExecutor.getQueue());
            runnableList.add(runnable);
        }
    }


    public Future submit(Runnable runnable) {
        if (poolExecutor == null) {
            return null;
        }
        // poolExecutor.submit wraps the runnable in a FutureTask and queues that wrapper, so the
        // future itself is recorded and cast to Runnable. Recording the bare runnable would leave
        // remove unable to find it.
        Future future = poolExecutor.submit(runnable);
        synchronized (runnableList) {
            runnableList.retainAll(poolExecutor.getQueue());
            runnableList.add((Runnable) future);
        }
        return future;
    }

    /**
     * Not recorded in runnableList, so clear does not pull these tasks from the queue.
     */
    public Future submit(Callable command) {
        if (poolExecutor == null) {
            return null;
        }
        return poolExecutor.submit(command);
    }

    public Future submit(FutureTask command) {
        if (poolExecutor == null) {
            return null;
        }
        return poolExecutor.submit(command);
    }

    public void remove(Runnable runnable) {
        if (poolExecutor == null) {
            return;
        }
        // Only removes the exact object in the queue; for submit(Runnable) that is the returned
        // Future, not the original runnable.
        poolExecutor.remove(runnable);
    }

    /**
     * Only tasks still queued are removed. A running task completes, and the list is emptied.
     */
    public void clear() {
        if (poolExecutor == null) {
            return;
        }
        synchronized (runnableList) {
            for (Runnable runnable : runnableList)
                poolExecutor.remove(runnable);
            runnableList.clear();
        }
    }


}
