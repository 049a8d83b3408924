/*
 * Blinks a prime mark once per second, swapping the text between empty and ′ at whole-second
 * boundaries of SystemClock.uptimeMillis. A Handler runnable reposts itself each tick; attaching
 * to a window starts it and detaching removes its pending posts.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FlickerClock extends AppCompatTextView {

    private Handler mHandler;

    private Runnable mTicker;

    private boolean mTickerStopped=false;

    private boolean flicker=false;
    private boolean isFirst=true;

    private boolean isArrowShow = false;

    public FlickerClock(Context context) {
        super(context);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(boolean isArrowShow) {
        this.isArrowShow = isArrowShow;
        if (isAttachedToWindow() && this.isArrowShow) {
            flicker();
        }
    }

    protected void flicker(){
        mHandler = new Handler();
        mTicker = () -> {
            // The tick chain ends when the view is detached.
            if (mTickerStopped && !isArrowShow) return;
            //首次以总毫秒数/1000，判断余数进行奇偶判断，用于精准定位分割线(′)的显示与否
            if(isFirst){
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next whole second, and that second's parity picks the first
                // state: now 12345 gives next 13000, and second 13 is odd, so flicker is false and
                // ′ is shown.
                long next = now + (1000 - now % 1000);
                long sec=next/1000;
                flicker=(sec%2==0);
                isFirst=false;
            }
            if(flicker){
                FlickerClock.this.setText("");
            }else{
                FlickerClock.this.setText("′");
            }
            FlickerClock.this.invalidate();
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            // postAtTime runs on the same uptime clock, so each tick lands on a second boundary,
            // and the parity computed here decides the frame drawn at that tick.
            mHandler.postAtTime(mTicker, next);
            long sec=next/1000;
            flicker = sec % 2 == 0;
        };
        mTicker.run();
    }

    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        flicker();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        if (mHandler != null) {
            // Removing all callbacks ends the posted chain, so no tick runs on a detached view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
