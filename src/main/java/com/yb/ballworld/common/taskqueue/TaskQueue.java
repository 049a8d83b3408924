/*
 * Runs a list of steps one after another on a single background thread. A step either runs on that
 * thread or is posted to the main thread while the worker blocks until it ends. Each step may
 * first wait, either for a fixed delay or until an uptimeMillis instant, and rest adds a wait with
 * no work. All steps share one Bundle and receive the queue, so a step can call cancel to skip the
 * rest. When the loop ends, is cancelled or a step throws, Ceased is posted to the main thread
 * with the error or null.
 */
package com.yb.ballworld.common.taskqueue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 顺序执行的任务链: 后台线程或 UI 线程执行, 可延迟, 可约定时间执行, rest 相当于 sleep;
 * go 之后在一条后台线程上按顺序跑, 结束或出错时回调 Ceased。
 */
public class TaskQueue {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private final String name;
    /**
     * The list is not synchronized and the worker iterates it, so add every step before calling
     * go.
     */
    private final List<Step> steps = new ArrayList<>();
    private final Bundle bundle = new Bundle();
    /**
     * The field is volatile so that a cancel from any thread is seen at the worker's next check. A
     * step that is already running is not interrupted.
     */
    private volatile boolean cancelled;

    private static final class Step {
        final Doable doable;
        final boolean onUi;
        final long delayMs;
        final long atTime;

        Step(Doable doable, boolean onUi, long delayMs, long atTime) {
            this.doable = doable;
            this.onUi = onUi;
            this.delayMs = delayMs;
            this.atTime = atTime;
        }
    }

    private TaskQueue(String name) {
        this.name = name;
    }

    public static TaskQueue queue(String name) {
        return new TaskQueue(name);
    }

    public String getName() {
        return name;
    }

    public TaskQueue on(Doable doable) {
        steps.add(new Step(doable, false, 0, 0));
        return this;
    }

    public TaskQueue onUI(Doable doable) {
        steps.add(new Step(doable, true, 0, 0));
        return this;
    }

    public TaskQueue onDelayed(long delayMs, Doable doable) {
        steps.add(new Step(doable, false, delayMs, 0));
        return this;
    }

    public TaskQueue onUIDelayed(long delayMs, Doable doable) {
        steps.add(new Step(doable, true, delayMs, 0));
        return this;
    }

    /**
     * atTime 为 SystemClock.uptimeMillis 的时刻, 已过则立即执行
     */
    public TaskQueue onAtTime(long atTime, Doable doable) {
        steps.add(new Step(doable, false, 0, atTime));
        return this;
    }

    public TaskQueue onUIAtTime(long atTime, Doable doable) {
        steps.add(new Step(doable, true, 0, atTime));
        return this;
    }

    public TaskQueue rest(long ms) {
        steps.add(new Step(null, false, ms, 0));
        return this;
    }

    /**
     * 停止后续的步骤
     */
    public void cancel() {
        cancelled = true;
    }

    public void go(Ceased ceased) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Throwable error = null;
            try {
                for (Step step : steps) {
                    if (cancelled) {
                        break;
                    }
                    // atTime wins over delayMs, and 0 means no fixed time. For example, atTime
                    // 5000 at uptime 4200 sleeps 800 ms, and an atTime that has already passed
                    // gives a negative wait, so the step runs at once.
                    long wait = step.atTime > 0 ? step.atTime - SystemClock.uptimeMillis() : step.delayMs;
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    if (step.doable == null) {
                        continue;
                    }
                    if (step.onUi) {
                        // The worker blocks until the main thread has run the step, which keeps
                        // the order and rethrows the step's exception here.
                        runOnUi(step.doable);
                    } else {
                        step.doable.doing(this, bundle);
                    }
                }
            } catch (Throwable t) {
                error = t;
            }
            final Throwable result = error;
            // The callback is also posted after a cancel, with a null error.
            if (ceased != null) {
                UI.post(() -> ceased.doing(result, bundle));
            }
            executor.shutdown();
        });
    }

    private void runOnUi(Doable doable) throws Exception {
        final Exception[] failure = new Exception[1];
        CountDownLatch latch = new CountDownLatch(1);
        UI.post(() -> {
            try {
                doable.doing(this, bundle);
            } catch (Exception e) {
                failure[0] = e;
            } finally {
                latch.countDown();
            }
        });
        // This must not run on the main thread: the posted task would queue behind this blocked
        // call and never count down.
        latch.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
