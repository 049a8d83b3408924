package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior for the match detail header. Dragging the header itself is allowed only
 * while its scroll flags let it scroll, so a pinned header (flags 0) stays put.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return appBarLayout.getTotalScrollRange() > 0;
            }
        });
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return appBarLayout.getTotalScrollRange() > 0;
            }
        });
    }
}
