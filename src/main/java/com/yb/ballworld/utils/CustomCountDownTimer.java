/*
 * A countdown timer driven by a Handler. start records a deadline on the elapsed-realtime clock
 * and posts a message; handleMessage recomputes the time left each time, calls onTick or onFinish,
 * and reposts itself. The handler reaches the timer only through a WeakReference, so once the
 * timer is collected, pending messages do nothing. Subclasses override onTick and onFinish;
 * setMills and setInterval are ignored while status is STATUS_STARTED. The no-argument Handler
 * constructor binds the handler to the looper of the thread that builds the timer.
 */
package com.yb.ballworld.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class CustomCountDownTimer {

    private static final int MSG = 1;

    // 初始化状态
    public static final int STATUS_INIT = 0;
    // 取消
    public static final int STATUS_CANCEL = 1;
    // 开始
    public static final int STATUS_STARTED = 2;
    // 结束
    public static final int STATUS_FINISH = 4;
    
    private long mMillisInFuture;

    /**
     * Absolute deadline in SystemClock.elapsedRealtime milliseconds, set by start and read by the
     * handler.
     */
    private long mStopTimeInFuture;

    private long mCountdownInterval;

    private final CountDownHandler mHandler = new CountDownHandler(new WeakReference<CustomCountDownTimer>(this));

    private int status = STATUS_INIT;

    public CustomCountDownTimer() {
    }

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public CustomCountDownTimer setMills(long mills) {
        if (status == STATUS_STARTED) {
            return this;
        }

        this.mMillisInFuture = mills;
        return this;
    }

    public CustomCountDownTimer setInterval(long interval) {
        if (status == STATUS_STARTED) {
            return this;
        }

        this.mCountdownInterval = interval;
        return this;
    }

    /**
     * Cancel the countdown.
     * 
     */
    public final void cancel() {
        mHandler.removeMessages(MSG);
        // Removing queued messages stops the next tick; the CANCEL status also keeps a tick
        // already running from reposting after onTick.
        status = STATUS_CANCEL;
    }

    /**
     * Start the countdown.
     */
    public final synchronized CustomCountDownTimer start() {
        // A zero or negative duration calls onFinish at once on the caller's thread and leaves
        // status unchanged.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Clearing pending messages makes a second start replace the running countdown rather than
        // run two message chains.
        mHandler.removeMessages(MSG);
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        status = STATUS_STARTED;

        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Callback fired on regular interval.
     * 
     * @param millisUntilFinished
     *            距离结束剩余的millis
     */
    protected void onTick(long millisUntilFinished) {
    }

    /**
     * Callback fired when the time is up.
     */
    protected void onFinish() {
    }

    private static class CountDownHandler extends Handler {

        WeakReference<CustomCountDownTimer> reference;

        private CountDownHandler(WeakReference<CustomCountDownTimer> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            // This locks the handler, not the timer that start synchronizes on.
            synchronized (this) {
                if (null == reference.get()) {
                    return;
                }
                try {
                    // The time left is rounded half-up to whole seconds and turned back into
                    // milliseconds: 2499 ms gives 2000, 2500 gives 3000, and 400 gives 0, which
                    // finishes immediately.
                    long millisLeft = Long.parseLong(mul(divUp(reference.get().mStopTimeInFuture - SystemClock.elapsedRealtime(), 1000, 0), "1000"));

                    if (millisLeft <= 0) {
                        reference.get().onFinish();
                        // Status becomes FINISH only after onFinish returns.
                        reference.get().status = STATUS_FINISH;
                    } else if (millisLeft < reference.get().mCountdownInterval) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        reference.get().onTick(millisLeft);

                        // 考虑用户反馈时所消耗的时间
                        long delay = lastTickStart + reference.get().mCountdownInterval - SystemClock.elapsedRealtime();

                        // 考虑所消耗的时间可能大于间隔时间的情况
                        while (delay < 0)
                            delay += reference.get().mCountdownInterval;

                        if (reference.get().status != STATUS_CANCEL) {
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from onTick or onFinish, is printed, and no
                    // further message is posted, so the countdown stops.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Multiplies the decimal string forms of both values; input that BigDecimal cannot parse
     * yields "0".
     */
    private static String mul(Object v1, Object v2) {
        String result;
        // 创建
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            BigDecimal tr = b1.multiply(b2);
            result = tr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }

        return result;
    }

    /**
     * Divides and rounds half-up to the given number of decimal places, returning "0" when either
     * value cannot be parsed.
     */
    private static String divUp(Object v1, Object v2, int scale) {
        String result;
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            BigDecimal tr = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
            result = tr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }

        return result;
    }
}
