package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;

/**
 * A starter on the lineup pitch: the player marker, dark (black number disc) for the host side
 * and light for the guest side.
 */
public class FootballLineupView extends FootballPlayerView {

    public FootballLineupView(Context context) {
        super(context);
    }

    public FootballLineupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootballLineupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(MatchLineupItemBean bean, boolean isHost) {
        super.setData(bean, isHost);
    }
}
