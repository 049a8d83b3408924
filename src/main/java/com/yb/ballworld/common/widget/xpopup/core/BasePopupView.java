/*
 * Builds a full-window overlay around a content view that subclasses supply: the constructor
 * creates the content, show() attaches the overlay to the Activity window's decor view, and
 * dismiss() detaches it. initPopupContent places the content only on the first show that finds an
 * Activity, so later shows reuse that placement. The showing flag turns repeated show or dismiss
 * calls into no-ops, and popupInfo.xPopupCallback hears each real open and close.
 */
package com.yb.ballworld.common.widget.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A popup drawn over the activity's content. Its content view is created as soon as the popup is
 * (onCreateView, then onViewCreated), placed when first shown (initPopupContent), and the layer
 * behind it is dimmed when popupInfo.hasShadowBg; a touch there closes it.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private final View popupImplView;
    private boolean contentInitialized;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // This runs inside the superclass constructor, so fields that a subclass assigns in its
        // own initializers or constructor are still unset when onCreateView and onViewCreated run.
        popupImplView = onCreateView(LayoutInflater.from(context), this);
        // A clickable content view consumes its own taps, so only taps on the overlay itself reach
        // the dismiss listener below.
        popupImplView.setClickable(true);
        onViewCreated(popupImplView);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent);

    protected void onViewCreated(@NonNull View view) {
    }

    /**
     * Places the content; by default in the middle.
     */
    protected void initPopupContent() {
        addView(popupImplView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        // With no Activity in the context chain nothing is shown, showing stays false and the
        // callback is not told.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        // Adding popupImplView a second time would fail because it already has a parent, so this
        // flag keeps placement to once across dismiss and show cycles.
        if (!contentInitialized) {
            contentInitialized = true;
            initPopupContent();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
