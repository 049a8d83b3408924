/*
 * A sort toggle that shows one of three states through its icon background. Taps move from
 * unselected to down and then alternate between down and up, so a tap never returns to unselected.
 * Taps and outside callers both go through setState, which updates the icon and notifies the
 * listener only for the down and up states.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;

public class MatchLibSortView extends FrameLayout {

    private ImageView iv;

    public static final int STATE_UNSELECTED = 0;

    public static final int STATE_DOWN = 1;

    public static final int STATE_UP = 2;

    /**
     * Drives the tap cycle in init and is changed only inside setState.
     */
    private int currentState = STATE_UNSELECTED;

    private OnSortStateChangedListener stateChangedListener;

    public MatchLibSortView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchLibSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibSortView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_sort_layout, this, true);
        iv = findViewById(R.id.iv);

        // Registered through super because this class's own setOnClickListener does nothing.
        // Example: tapping in state 1 moves to 2, and tapping again moves back to 1.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentState == STATE_UNSELECTED) {
                    setState(STATE_DOWN);
                } else if (currentState == STATE_DOWN) {
                    setState(STATE_UP);
                } else if (currentState == STATE_UP) {
                    setState(STATE_DOWN);
                }
            }
        });
    }

    /**
     * 设置控件状态
     *
     * @param state 状态
     */
    public void setState(int state) {
        // Resetting to unselected changes the icon without calling the listener. Values other than
        // the three constants are ignored and leave the state unchanged.
        if (state == STATE_UNSELECTED) {
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_1);
        } else if (state == STATE_DOWN) {
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_3);

            if (stateChangedListener != null) {
                stateChangedListener.onChanged(currentState);
            }

        } else if (state == STATE_UP) {
            currentState = state;
            iv.setBackgroundResource(R.drawable.icon_shangxia_2);
            if (stateChangedListener != null) {
                stateChangedListener.onChanged(currentState);
            }
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Discards every outside click listener, so the internal tap cycle cannot be replaced.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        //让外界无法调用点击事件
    }

    public void setStateChangedListener(OnSortStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    public interface OnSortStateChangedListener {
        void onChanged(int newState);
    }
}
