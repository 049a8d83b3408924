/*
 * Keeps a fixed-size overlay window that the user can drag by touch. The constructor prepares the
 * window layout, addToWindow and removeFromWindow attach and detach it while the added flag tracks
 * that state, and the touch methods move the window by rewriting layoutParams.x and y.
 */
package com.yb.ballworld.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The small floating window that holds a player over other apps (PIP). It can be dragged and
 * adds itself to / removes itself from the window manager.
 */
public class FloatView extends FrameLayout {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private boolean added;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;

    public FloatView(Context context, int x, int y) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later take TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input keeps going to the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WIDTH;
        layoutParams.height = HEIGHT;
        layoutParams.x = x;
        layoutParams.y = y;
    }

    public boolean addToWindow() {
        if (windowManager == null || added) {
            return false;
        }
        // A failed add, such as one without overlay permission, is printed and reported as false,
        // with added left unset.
        try {
            windowManager.addView(this, layoutParams);
            added = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return added;
    }

    public boolean removeFromWindow() {
        if (windowManager == null || !added) {
            return false;
        }
        try {
            windowManager.removeViewImmediate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if removal threw, so a later add can be tried.
        added = false;
        return true;
    }

    public boolean isAddedToWindow() {
        return added;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
            downX = layoutParams.x;
            downY = layoutParams.y;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A move of more than 10 px from the down point on either axis takes the gesture from
            // the child views, so it becomes a drag.
            return Math.abs(ev.getRawX() - downRawX) > 10 || Math.abs(ev.getRawY() - downRawY) > 10;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && added) {
            // Raw screen coordinates are used because the window moves under the finger; e.g. down
            // at (100,200) with the window at (50,80), then a move to (130,260), places it at
            // (80,140).
            layoutParams.x = downX + (int) (event.getRawX() - downRawX);
            layoutParams.y = downY + (int) (event.getRawY() - downRawY);
            try {
                windowManager.updateViewLayout(this, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
