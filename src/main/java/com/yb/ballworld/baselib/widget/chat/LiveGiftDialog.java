/*
 * Shows a given GiftLayout in a full-screen dialog. onCreate moves the layout out of any current
 * parent into the dialog's container at full width and a fixed dp_294 height, then wires two
 * dismiss paths: a tap on the outside area and the layout's own dismiss listener. show does
 * nothing without a layout and, once shown, calls the layout's onShowDialog.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.baselib.R;

public class LiveGiftDialog extends Dialog {
    private Context mContext;
    private GiftLayout giftLayout;

    public LiveGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The theme-only constructor leaves giftLayout null, and show then returns without showing.
     */
    public LiveGiftDialog(Activity activity, GiftLayout giftLayout) {
        this(activity, R.style.LiveGiftDialog);
        this.giftLayout = giftLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_gift);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is stretched to fill the screen in both directions.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        initView();
        bindEvent();
    }

    private void initView() {
        ViewGroup rootViewContainer = findViewById(R.id.layout_container);
        ViewParent parent = giftLayout.getParent();
        // A view can have only one parent and addView throws if it is still attached elsewhere, so
        // the layout is detached first; this lets the same layout be moved into a new dialog.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(giftLayout);
        }
        //宽度铺满，高度固定
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.dp_294));
        rootViewContainer.addView(giftLayout, params);
    }

    private void bindEvent() {
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        giftLayout.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismiss when the dialog is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        if (giftLayout == null) return;
        // onShowDialog runs after super.show, so on the first show onCreate has already attached
        // the layout.
        super.show();
        if (giftLayout != null) {
            giftLayout.onShowDialog();
        }
    }
}
