/*
 * FrameLayout subclass whose constructors only pass their arguments to FrameLayout, so
 * constructing it adds no child views.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.score.R;

public class IndexHistoryTotalView extends FrameLayout {
    public IndexHistoryTotalView(@NonNull Context context) {
        super(context);
    }

    public IndexHistoryTotalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexHistoryTotalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each inflate call attaches a new copy of item_ya_pan_layout as a child, because attachToRoot
     * is true.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_ya_pan_layout,this,true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_ya_pan_layout,this,true);
    }
}
