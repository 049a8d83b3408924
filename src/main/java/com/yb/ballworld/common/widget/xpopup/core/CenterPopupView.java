/*
 * A standalone full-window overlay, not a BasePopupView: its content is built on the first show
 * that finds an Activity rather than in the constructor, so values a subclass takes through
 * setters can be set before onCreateView reads them. Every tap on the overlay outside the content
 * dismisses it, with no option to turn that off. The dismiss listener hears each real close.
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
 * 居中弹窗: show 时盖在 Activity 内容上 (半透明背景, 点背景关闭), 内容由 onCreateView 给出,
 * 宽度不超过 getMaxWidth (0 不限制); dismiss 移除。
 */
public abstract class CenterPopupView extends FrameLayout {
    private View contentView;
    private boolean showing;
    private OnDismissListener onDismissListener;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#7F000000"));
        setOnClickListener(v -> dismiss());
    }

    protected abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group);

    protected void onViewCreated(@NonNull View view) {
    }

    protected int getMaxWidth() {
        return 0;
    }

    public CenterPopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (contentView == null) {
            // Building the content here fixes the view and its layout params, including
            // getMaxWidth, after the first successful show.
            contentView = onCreateView(LayoutInflater.from(getContext()), this);
            contentView.setClickable(true);
            int maxWidth = getMaxWidth();
            // For example, getMaxWidth 600 gives content 600 pixels wide, while 0 or any negative
            // value falls back to WRAP_CONTENT.
            LayoutParams lp = new LayoutParams(maxWidth > 0 ? maxWidth : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(contentView, lp);
            // Unlike BasePopupView, this is called after addView, so the view already has this
            // overlay as its parent.
            onViewCreated(contentView);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The flag is cleared before removal and before the listener runs, so a listener that
        // calls show() again can reattach the popup.
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
