package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘工具
 * <p>
 * A chat layout registers its input area with addFilterView and an outside-touch listener with
 * setOnTouchOutsideListener. BaseActivity.dispatchTouchEvent asks isHideSoftInput on each
 * ACTION_DOWN; a touch outside every filter view then calls the listener, which hides the
 * keyboard or the emoji panel. removeFilterView drops the registration again.
 */
public class SoftInputUtils {

    private static final List<View> filterViews = new ArrayList<>();

    private static View.OnClickListener onTouchOutsideListener;

    /**
     * 弹出软键盘，view 会先获取焦点
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起软键盘。For an Activity context the focused view's window token is used, otherwise
     * the keyboard is toggled off only if it is shown.
     */
    public static void hideSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                focus = ((Activity) context).getWindow().getDecorView();
            }
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } else if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 添加不触发“点击外部”的区域
     */
    public static void addFilterView(View... views) {
        if (views == null) {
            return;
        }
        synchronized (filterViews) {
            for (View view : views) {
                if (view != null && !filterViews.contains(view)) {
                    filterViews.add(view);
                }
            }
        }
    }

    /**
     * 移除 view 以及 view 内部的过滤区域；没有过滤区域后监听一并清除
     */
    public static void removeFilterView(View view) {
        if (view == null) {
            return;
        }
        synchronized (filterViews) {
            List<View> removes = new ArrayList<>();
            for (View filter : filterViews) {
                if (filter == view || isChildOf(filter, view)) {
                    removes.add(filter);
                }
            }
            filterViews.removeAll(removes);
            if (filterViews.isEmpty()) {
                onTouchOutsideListener = null;
            }
        }
    }

    public static void setOnTouchOutsideListener(View.OnClickListener listener) {
        onTouchOutsideListener = listener;
    }

    /**
     * true when a listener is set and the touch falls outside every visible filter view.
     */
    public static boolean isHideSoftInput(MotionEvent ev) {
        if (ev == null || onTouchOutsideListener == null) {
            return false;
        }
        synchronized (filterViews) {
            if (filterViews.isEmpty()) {
                return false;
            }
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            for (View view : filterViews) {
                if (view.getVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                    continue;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                if (rect.contains(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 回调点击外部监听，参数为 activity 的 decorView
     */
    public static void invokeOnTouchOutsideListener(Activity activity) {
        View.OnClickListener listener = onTouchOutsideListener;
        if (listener == null) {
            return;
        }
        View decor = activity == null ? null : activity.getWindow().getDecorView();
        listener.onClick(decor);
    }

    private static boolean isChildOf(View child, View parent) {
        ViewParent p = child.getParent();
        while (p != null) {
            if (p == parent) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }
}
