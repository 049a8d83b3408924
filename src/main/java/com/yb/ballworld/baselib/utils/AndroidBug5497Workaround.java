/*
 * Sizes the content view's first child to the visible window height when the soft keyboard takes
 * space. assistActivity attaches a global layout listener, and that listener holds the instance
 * alive. On each pass the visible frame height is compared with the last recorded one. On a
 * change, the child gets the visible height if more than a quarter of the root view is hidden,
 * otherwise MATCH_PARENT.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不生效时, 软键盘弹出后把内容区高度改成可见区域的高度。
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        // Without a child there is nothing to resize, so no listener is registered.
        if (childOfContent == null) {
            frameLayoutParams = null;
            return;
        }
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            // Example: root height 2000 and visible 1200 give a difference of 800, more than 500,
            // so the child height becomes 1200; visible 1900 gives 100, so the height goes back to
            // MATCH_PARENT.
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // Recording the height makes later layout passes with the same visible height skip
            // requestLayout, which keeps the listener from re-triggering itself.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible display frame, which excludes areas such as a shown keyboard.
        return r.bottom - r.top;
    }
}
