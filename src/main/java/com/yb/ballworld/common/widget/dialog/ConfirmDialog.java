/*
 * Shows a centered message with a single confirm button; the dialog can be closed neither by the
 * back key nor by touching outside. The press goes to a ConfirmListener, set either by
 * setConfirmListener or by the four-argument constructor, which wraps an OnCloseListener. The
 * dialog does not dismiss itself on the press, so it stays open until the listener or caller
 * closes it.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class ConfirmDialog extends Dialog {

    public Context context;
    public String msg;
    public TextView tvMsg;
    public TextView tvSure;
    private ConfirmListener mSureOrCancelListener;

    public ConfirmDialog(@NonNull Context context, String msg) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.msg = msg;
    }

    /**
     * The context and the message are kept. The listener is called with confirm set to true when
     * the button is pressed, unless setConfirmListener replaces it.
     */
    public ConfirmDialog(@NonNull Context context, String title, String msg, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.msg = msg;
        if (listener != null) {
            // The wrapper passes this dialog to OnCloseListener so the caller can dismiss it from
            // the callback; confirm is true because there is no second button.
            this.mSureOrCancelListener = () -> listener.onClick(this, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_layout);
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = -1;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvMsg = findViewById(R.id.tv_msg);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        tvMsg.setText(msg);
        tvSure.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after the dialog is showing;
            // with none set, the press does nothing.
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.onConfirm();
            }
        });

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.mSureOrCancelListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
