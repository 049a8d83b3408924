/*
 * Replaces BasePopupView's centered placement with a full-width container whose margins come from
 * atView's window position. That position is read once, on the first show, so a later show after
 * the anchor moves reuses the old margins. By default the container opens below the anchor;
 * PopupPosition.Top pins it to the overlay's bottom instead.
 */
package com.yb.ballworld.common.widget.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;

/**
 * A popup attached to popupInfo.atView, opening below it (or above it for PopupPosition.Top)
 * across the screen's width; its content sits in attachPopupContainer, shifted by the default
 * offsets and popupInfo's.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetX;
    protected int defaultOffsetY;
    /** The margin the container's background image leaves around the content. */
    protected int bgDrawableMargin;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The container's background; null for none.
     */
    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = new FrameLayout(getContext());
        // The container is clickable so that taps on its background padding don't fall through to
        // the overlay's dismiss listener.
        attachPopupContainer.setClickable(true);
        Drawable popupBackground = getPopupBackground();
        if (popupBackground != null) {
            attachPopupContainer.setBackground(popupBackground);
            attachPopupContainer.setPadding(bgDrawableMargin, bgDrawableMargin, bgDrawableMargin, bgDrawableMargin);
        }
        attachPopupContainer.addView(getPopupImplView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        // Without an anchor the location stays 0,0, so the offsets alone place the container.
        if (popupInfo.atView != null) {
            popupInfo.atView.getLocationInWindow(location);
        }
        // With MATCH_PARENT width, a left margin narrows the container from the left.
        lp.leftMargin = defaultOffsetX + popupInfo.offsetX;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM;
            int windowHeight = getResources().getDisplayMetrics().heightPixels;
            // For example, heightPixels 2000, anchor top at 500 and offsets 0 give bottomMargin
            // 1500, which puts the container's bottom edge at y 500 when the overlay is 2000
            // pixels tall.
            lp.bottomMargin = windowHeight - location[1] + defaultOffsetY + popupInfo.offsetY;
        } else {
            lp.gravity = Gravity.TOP;
            int anchorBottom = location[1] + (popupInfo.atView == null ? 0 : popupInfo.atView.getHeight());
            // For example, anchor top 300, height 100, defaultOffsetY 10 and offsetY 0 give
            // topMargin 410.
            lp.topMargin = anchorBottom + defaultOffsetY + popupInfo.offsetY;
        }
        addView(attachPopupContainer, lp);
    }
}
