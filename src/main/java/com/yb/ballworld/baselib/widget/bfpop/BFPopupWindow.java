package com.yb.ballworld.baselib.widget.bfpop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 依附于锚点 View 的弹窗: 显示在锚点上方 (右对齐), 点外部关闭
 */
public class BFPopupWindow extends PopupWindow {

    private View anchor;

    public BFPopupWindow(Context context, int width, int height) {
        super(width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setView(View contentView, View anchor) {
        setContentView(contentView);
        this.anchor = anchor;
    }

    public void show() {
        if (anchor == null || isShowing()) {
            return;
        }
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), -anchor.getHeight() - getHeight());
    }
}
