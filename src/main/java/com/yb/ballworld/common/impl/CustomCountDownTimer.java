/*
 * Runs a countdown on the thread whose Looper backs the Handler created with the timer. start()
 * records an absolute end time on the elapsed-realtime clock and posts a first message. The
 * handler then works out the time left, rounded to whole seconds, and does one of two things: it
 * calls onTick and reposts itself one interval later, or it calls onFinish once nothing is left.
 * The four state flags are written by start, cancel and the handler, and read through the getters.
 * cancel() removes the queued message so the chain of reposts stops.
 */
package com.yb.ballworld.common.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class CustomCountDownTimer {
    private static final int MSG = 1;

    /**
     * Total length of the countdown. setMillsInFuture replaces it only after a cancel or a natural
     * finish, so a running countdown keeps its length.
     */
    private long mMillisInFuture;
    /**
     * Absolute end time on SystemClock.elapsedRealtime(), which keeps counting in deep sleep and
     * ignores wall-clock changes. The time left is always recomputed from it rather than
     * decremented.
     */
    private long mStopTimeInFuture;
    private final long mCountdownInterval;
    /**
     * The handler holds the timer only weakly, so queued messages do not keep the timer alive. A
     * collected timer makes handleMessage return without doing anything.
     */
    private CountDownHandler mHandler = new CountDownHandler(new WeakReference<>(this));

    private boolean isCancelled = false;
    private boolean isStarted = false;
    private boolean isTicking = false;
    private boolean isFinished = false;

    protected CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }

    /**
     * Before the first start both isCancelled and isFinished are false, so the call is ignored
     * there too and the constructor value stays.
     */
    public void setMillsInFuture(long millsInFuture){
        if (isCancelled || isFinished){
            mMillisInFuture = millsInFuture;
        }
    }

    /**
     * Start the countdown.
     */
    public synchronized final CustomCountDownTimer start() {
        // A non-positive length calls onFinish at once, on the caller's thread, and leaves every
        // flag and the handler untouched.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Dropping any queued message first means a restart replaces the old chain instead of
        // running a second one beside it.
        mHandler.removeMessages(MSG);
        // Sent without delay, so the first tick normally reports the full rounded length right
        // after start.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        isStarted = true;
        isTicking = false;
        isFinished = false;
        isCancelled = false;
        return this;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Only queued messages are removed. The flags reset so that isCanceled() alone reads true.
        mHandler.removeMessages(MSG);
        isStarted = false;
        isTicking = false;
        isFinished = false;
        isCancelled = true;
    }

    public boolean isStarted(){
        return isStarted;
    }

    public boolean isTicking(){
        return isTicking;
    }

    public boolean isFinished(){
        return isFinished;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    protected void onTick(long millisUntilFinished) {}

    /**
     * Callback fired when the time is up.
     */
    protected void onFinish() {}

    public boolean isCanceled() {
        return isCancelled;
    }

    private static class CountDownHandler extends Handler {

        WeakReference<CustomCountDownTimer> reference = null;

        private CountDownHandler(WeakReference<CustomCountDownTimer> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                if (reference.get() == null) {
                    return;
                }
                try {
                    // remaining time rounded to whole seconds, in milliseconds
                    final long millisLeft = Long.parseLong(mul(divUp(reference.get().mStopTimeInFuture - SystemClock.elapsedRealtime(), 1000, 0), "1000"));
                    // Example: with 10400 ms left, divUp gives "10" (HALF_UP) and mul gives
                    // "10000". With 10600 ms left the result is 11000. Anything under 500 ms
                    // rounds to 0 and finishes, as does a divUp or mul failure, since each returns
                    // "0".
                    if (millisLeft <= 0) {
                        // onFinish runs before the flags change, so isFinished() still reads false
                        // inside it.
                        reference.get().onFinish();
                        reference.get().isStarted = false;
                        reference.get().isTicking = false;
                        reference.get().isFinished = true;
                        reference.get().isCancelled = false;
                    } else if (millisLeft < reference.get().mCountdownInterval) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        // Taken before onTick so the next delay subtracts the callback's own
                        // running time. With a 10000 ms interval and an onTick that takes 300 ms,
                        // the delay is 9700.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        reference.get().onTick(millisLeft);
                        reference.get().isStarted = true;
                        reference.get().isTicking = true;
                        reference.get().isFinished = false;
                        reference.get().isCancelled = false;

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + reference.get().mCountdownInterval - SystemClock.elapsedRealtime();
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += reference.get().mCountdownInterval;
                        if (!reference.get().isCancelled)
                            sendMessageDelayed(obtainMessage(MSG), delay);

                    }
                } catch (Exception e) {
                    // An exception here ends the countdown, because no message is reposted.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Multiplies the String forms of both values as BigDecimal and returns the plain decimal text.
     * On unparsable input it prints the trace and returns "0".
     */
    private static String mul(Object a,Object b) {
        BigDecimal bg1 = null;
        String result = "0";
        try {
            bg1 = new BigDecimal(String.valueOf(a));
            BigDecimal bg2 = new BigDecimal(String.valueOf(b));
            result = bg1.multiply(bg2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Divides a by b to length decimal places with HALF_UP, so divUp(2500, 1000, 0) gives "3". A
     * negative length throws; any other failure, such as division by zero, yields "0".
     */
    private static String divUp(Object a,Object b,int length) {
        String result = "0";
        BigDecimal bg1 = null;
        if(length < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        try {
            bg1 = new BigDecimal(String.valueOf(a));
            BigDecimal bg2 = new BigDecimal(String.valueOf(b));
            result = bg1.divide(bg2, length, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
