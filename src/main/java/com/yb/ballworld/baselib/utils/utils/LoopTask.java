/*
 * Hands queued items out one at a time, delayTime milliseconds apart, on the Handler's thread.
 * Each tick first calls onEnd(null). If an item is waiting, it then calls onStart(null), passes
 * the oldest item to onTime and schedules the next tick. The tick that finds the queue empty only
 * calls onEnd and stops.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LoopTask<T> {

    private List<T> list = new ArrayList<>();
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs this LoopTask, and
     * every tick runs on that thread.
     */
    private Handler handler = new Handler();
    private long delayTime = 1000;
    private OnTimeListener<T> listener;


    public LoopTask(long delayTime) {
        super();
        this.delayTime = delayTime;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onEnd(null);
            }
            if (!list.isEmpty()) {
                if (listener != null) {
                    listener.onStart(null);
                    listener.onTime(list.remove(0));
                }
                handler.postDelayed(runnable, delayTime);
            }
        }
    };

    public void add(T t) {
        // Only an add to an empty queue starts the timer, and the pending tick is removed first so
        // two loops cannot run at once. With a 1000 ms delay, items added at 0 and 200 ms are
        // delivered at 1000 and 2000 ms.
        if (list.isEmpty()) {
            list.add(t);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, delayTime);
        } else {
            list.add(t);
        }
    }

    public void reset() {
        // A tick already scheduled still fires, calls onEnd, and stops because the queue is empty.
        list.clear();
    }

    public void setListener(OnTimeListener<T> onTimeListener) {
        this.listener = onTimeListener;
    }

    public interface OnTimeListener<T> {
        void onTime(T t);

        void onEnd(T t);

        void onStart(T t);
    }
}
