/*
 * An ImageView that clears its selected state whenever a LogoutEvent is posted on the
 * "KEY_LogoutEvent" bus, and that enlarges its touch area inside its parent once it is attached.
 * The observer is registered in onAttachedToWindow and removed in onDetachedFromWindow, so it only
 * reacts while the view is in a window.
 */
package com.yb.ballworld.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;

@SuppressLint("AppCompatCustomView")
public class AttentionView extends ImageView {
    private static final String TAG = "AttentionView";

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so the matching removeObserver in
        // onDetachedFromWindow is what stops delivery after the view leaves the window.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(loginOrLogoutEventBusObserver);
        final ViewGroup parent = (ViewGroup) getParent();  //button的父容器
        // Posted to the parent so the hit rect and measured size are read after layout; a 40x40
        // view at (100,100,140,140) gets a touch rect of (80,80,160,160), twice its size each way.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                AttentionView.this.getHitRect(rect);
                //扩大上区域
                rect.top -= getMeasuredHeight() / 2;
                //扩大底区域
                rect.bottom += getMeasuredHeight() / 2;
                //扩大左区域
                rect.left -= getMeasuredWidth() / 2;
                //扩大右区域
                rect.right += getMeasuredWidth() / 2;

                TouchDelegate delegate = new TouchDelegate(rect, AttentionView.this);
                // A ViewGroup holds one TouchDelegate, so this replaces any delegate already set
                // on the same parent.
                parent.setTouchDelegate(delegate);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(loginOrLogoutEventBusObserver);
    }

    /**
     * Every LogoutEvent deselects the view; the event's content is not read.
     */
    private Observer<LogoutEvent> loginOrLogoutEventBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent logoutEvent) {
            AttentionView.this.setSelected(false);
        }
    };
}
