/*
 * A base class for popups that fill the screen. It inflates the subclass's layout in the
 * constructor, is focusable and has a black background. Subclasses look up views with the generic
 * findViewById and open the popup with show.
 */
package com.yb.ballworld.base.user.photopreview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 全屏弹窗的基类: 构造时加载 getLayoutId() 的布局
 */
public abstract class BaseWindow extends PopupWindow {

    protected final Context context;

    public BaseWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        // getLayoutId is called from the superclass constructor before subclass fields are
        // assigned, so implementations must return a constant and not read their own fields.
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        // With focus set, the popup takes key events such as Back while it is showing.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @LayoutRes
    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        // The cast is not checked here; asking for the wrong T fails with ClassCastException where
        // the caller assigns the result.
        return (T) getContentView().findViewById(id);
    }

    /**
     * 在 parent 所在的窗口中全屏显示
     */
    public void show(View parent) {
        showAtLocation(parent, android.view.Gravity.CENTER, 0, 0);
    }
}
