/*
 * Lazily created singleton that runs tasks one at a time on a single background-priority worker.
 * init must run before use; until then execute, remove and clear do nothing and the submit methods
 * return null. Tasks passed to execute or submit(Runnable) are recorded in runnableList. Each such
 * call trims the list to tasks still waiting, so clear can pull the pending ones out of the queue.
 */
package com.yb.ballworld.common.threadpool;

import java.util.ArrayList;
import java.util.Collections;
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
public class MatchPushThreadPool {

    private static MatchPushThreadPool instance;

    private ThreadPoolExecutor poolExecutor;//自定义线程池
    private final int CORE_POOL_SIZE = 1;   // 核心线程数
    private final int MAX_POOL_SIZE = 1;  // 最大线程数

    private final long KEEP_ALIVE_TIME = 3;  // 保持存活时间 单位 min
    private TimeUnit timeUnit = TimeUnit.MINUTES;
    /**
     * Synchronized wrapper, but iterating it still needs a lock on the list, as clear takes.
     */
    private List<Runnable> runnableList = Collections.synchronizedList(new ArrayList<Runnable>());

    //构造方法私有
    private MatchPushThreadPool() {
    }

    public static MatchPushThreadPool getInstance() {
        if (instance == null) {
            synchronized (MatchPushThreadPool.class) {
                if (instance == null) {
                    instance = new MatchPushThreadPool();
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
                            // Runs when the queue is full: the oldest waiting task is dropped and
                            // the new one retried. With 1 running and 500 waiting, task 502
                            // displaces the first queued one. After shutdown the new task is
                            // dropped without notice.
                            try {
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
        // Keeps only recorded tasks still in the queue; ones the worker has already taken are
        // dropped from the record.
        runnableList.retainAll(poolExecutor.getQueue());
        runnableList.add(runnable);
    }


    public Future submit(Runnable runnable) {
        if (poolExecutor == null) {
            return null;
        }
        // Wrapped here rather than through poolExecutor.submit so the recorded object is the same
        // instance the queue holds, which remove needs in order to find it.
        FutureTask<Object> task = new FutureTask<>(runnable, null);
        runnableList.retainAll(poolExecutor.getQueue());
        runnableList.add(task);
        poolExecutor.execute(task);
        return task;
    }

    /**
     * Tasks from this and the FutureTask overload are not recorded, so clear leaves them queued.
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
        // Removes only the exact object in the queue; for submit(Runnable) that is the returned
        // task, not the original runnable.
        poolExecutor.remove(runnable);
    }

    /**
     * Removes only tasks still waiting in the queue. A running task finishes, and the record list
     * is then emptied.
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
