/*
 * A main-thread Handler re-posts tick every PERIOD while running is true. Each tick compares the
 * uid's cumulative received bytes with lastBytes and reports the difference. startSpeedTimer seeds
 * lastBytes, so the first report covers one full period. stopSpeedTimer both clears running and
 * removes the pending tick.
 */
package com.yb.ballworld.baselib.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * Measures the download speed of the app once a second (KB/s, from the bytes received by this
 * uid) and hands it to the callback on the main thread.
 */
public class NetSpeedTimer {

    public interface NetSpeedCallback {
        void second(long speed);
    }

    private static final long PERIOD = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetSpeedCallback callback;
    private long lastBytes = -1;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long bytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            long speed = 0;
            // A negative reading, such as TrafficStats' unsupported value, or a counter that went
            // backwards reports 0. E.g. readings of 300,000 then 812,000 bytes give 512,000 / 1024
            // = 500 KB/s.
            if (bytes >= 0 && lastBytes >= 0 && bytes >= lastBytes) {
                speed = (bytes - lastBytes) / 1024;
            }
            lastBytes = bytes;
            if (callback != null) {
                callback.second(speed);
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public void setCallback(NetSpeedCallback callback) {
        this.callback = callback;
    }

    public void startSpeedTimer() {
        if (running) {
            return;
        }
        running = true;
        lastBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        handler.postDelayed(tick, PERIOD);
    }

    public void stopSpeedTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
