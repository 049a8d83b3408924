/*
 * Supplies FootballEventBaseView with R.layout.view_football_event through getLayoutResId. Its
 * three constructors forward to the base unchanged, so it adds no state or behaviour of its own.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.yb.ballworld.score.R;

/**
 * 阵容分享图里球员的单个事件：图标加次数
 */
public class FootballEventView extends FootballEventBaseView {

    public FootballEventView(Context context) {
        super(context);
    }

    public FootballEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FootballEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event;
    }
}
