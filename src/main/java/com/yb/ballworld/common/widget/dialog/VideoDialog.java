/*
 * Bottom dialog built in code as a vertical list of text rows: an optional title, two options and
 * a cancel row, each shown only when its text was set. The setters must run before the dialog is
 * first shown, because onCreate reads them once to build the rows. Clicking a row calls its
 * listener and does not dismiss the dialog.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Bottom dialog offering two choices (video lines or animation views) and a cancel button. The
 * checked index marks the option in use: 0 the first, 1 the second, anything else neither.
 */
public class VideoDialog extends Dialog {

    public interface onOnclickListener {
        void onClick();
    }

    /**
     * Shown as a plain, unclickable first row, not as the window title.
     */
    private String title;
    private int checkedIndex = -1;
    private String oneText, twoText, cancelText;
    private onOnclickListener oneListener, twoListener, cancelListener;

    public VideoDialog(@NonNull Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgCheckedIndex(int index) {
        this.checkedIndex = index;
    }

    public void setOneOnclickListener(String text, onOnclickListener listener) {
        this.oneText = text;
        this.oneListener = listener;
    }

    public void setTwoOnclickListener(String text, onOnclickListener listener) {
        this.twoText = text;
        this.twoListener = listener;
    }

    public void setCancelOnclickListener(String text, onOnclickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, title, null, false);
        addItem(root, oneText, oneListener, checkedIndex == 0);
        addItem(root, twoText, twoListener, checkedIndex == 1);
        addItem(root, cancelText, cancelListener, false);
        setContentView(root);
        // Anchors the window to the bottom edge and stretches it to the full width; getWindow can
        // return null, so it is checked.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void addItem(LinearLayout root, String text, onOnclickListener listener, boolean checked) {
        // A null text drops the whole row, so an option that was never configured does not appear.
        if (text == null) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Vertical padding is in raw pixels.
        tv.setPadding(0, 30, 0, 30);
        // Selected state and an orange text colour mark the option in use; unchecked rows keep the
        // default colour.
        tv.setSelected(checked);
        if (checked) {
            tv.setTextColor(Color.parseColor("#FF6C00"));
        }
        if (listener != null) {
            tv.setOnClickListener(v -> listener.onClick());
        }
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
