/*
 * Turns the three screen broadcasts into calls on one ScreenStatusListener, with isRegistered
 * making repeated start and stop calls do nothing. The listener can be set before or after
 * startListen, because the receiver reads the field on each broadcast. stopListen unregisters from
 * the same context given to the constructor.
 */
package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听：亮屏、灭屏、解锁
 * <p>
 * startListen registers a receiver for ACTION_SCREEN_ON, ACTION_SCREEN_OFF and ACTION_USER_PRESENT
 * on the given context; stopListen unregisters it. Both are safe to call twice. The listener is
 * called on the main thread.
 */
public class ScreenStatusController {

    private final Context mContext;
    private final IntentFilter mScreenStatusFilter;
    private ScreenStatusListener mScreenStatusListener;
    /**
     * True only between a successful registerReceiver call and the next stopListen.
     */
    private boolean isRegistered = false;

    private final BroadcastReceiver mScreenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no listener is set are dropped, not queued.
            if (intent == null || mScreenStatusListener == null) {
                return;
            }
            String action = intent.getAction();
            // Any other action is ignored, although the filter only lets these three through.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStatusListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStatusListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStatusListener.userPresent();
            }
        }
    };

    public ScreenStatusController(Context context) {
        mContext = context;
        mScreenStatusFilter = new IntentFilter();
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenStatusFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setScreenStatusListener(ScreenStatusListener screenStatusListener) {
        mScreenStatusListener = screenStatusListener;
    }

    /**
     * 开始监听
     */
    public void startListen() {
        // A null context makes both startListen and stopListen no-ops.
        if (mContext == null || isRegistered) {
            return;
        }
        mContext.registerReceiver(mScreenStatusReceiver, mScreenStatusFilter);
        isRegistered = true;
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        if (mContext == null || !isRegistered) {
            return;
        }
        // The flag is cleared before unregistering, so even if unregisterReceiver throws, the
        // controller counts as stopped and a later startListen registers again.
        isRegistered = false;
        try {
            mContext.unregisterReceiver(mScreenStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
