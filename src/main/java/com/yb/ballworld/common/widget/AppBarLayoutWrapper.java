package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout that reports its offset and whether it is expanded, collapsed or in between
 * through one listener.
 */
public class AppBarLayoutWrapper extends AppBarLayout {

    private AppBarStateChangeListener appBarStateChangeListener;

    public AppBarLayoutWrapper(Context context) {
        super(context);
    }

    public AppBarLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    public void setAppBarStateChangeListener(AppBarStateChangeListener listener) {
        if (appBarStateChangeListener != null) {
            removeOnOffsetChangedListener(appBarStateChangeListener);
        }
        appBarStateChangeListener = listener;
        if (listener != null) {
            addOnOffsetChangedListener(listener);
        }
    }

    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private State mCurrentState = State.IDLE;

        /**
         * The state callback fires only when the state changes: offset 0 is expanded, an offset of
         * the whole scroll range is collapsed, anything else is idle.
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            State state;
            if (verticalOffset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            if (state != mCurrentState) {
                mCurrentState = state;
                onStateChanged(appBarLayout, state);
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
