/*
 * Shows a centered, non-cancelable alert with one button. The button forwards its click, with the
 * clicked view, to a View.OnClickListener set through setSureOrCancelListener, and the dialog
 * stays open unless that listener closes it. The message view is found only in onCreate, so setMsg
 * works only after the dialog has been shown.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class DepretedAlertDialog extends Dialog {

    private TextView tvMsg;
    private View.OnClickListener mSureOrCancelListener;
    private TextView tvCancel;

    public DepretedAlertDialog(@NonNull Activity activity) {
        super(activity, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_depreted_alert_layout);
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
        tvCancel = findViewById(R.id.tv_cancel);
        tvMsg = findViewById(R.id.tv_beta_upgrade_feature);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.onClick(view);
                }
            }
        });
    }


    public void setMsg(String msg) {
        // Before the first show tvMsg is still null and the call is silently dropped; an empty
        // message also keeps the layout's default text.
        if (tvMsg == null || TextUtils.isEmpty(msg)) {
            return;
        }
        tvMsg.setText(msg);
    }

    public void setSureOrCancelListener(View.OnClickListener listener) {
        this.mSureOrCancelListener = listener;
    }
}
