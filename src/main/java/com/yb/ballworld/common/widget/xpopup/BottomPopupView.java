/*
 * Places the subclass's popup view along the bottom edge, at full width and its own wrapped
 * height, when the popup content is set up.
 */
package com.yb.ballworld.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;

/**
 * A popup across the bottom of the screen.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        addView(getPopupImplView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
