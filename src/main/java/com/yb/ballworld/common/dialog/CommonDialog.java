/*
 * Centered, full-width confirm dialog with a title, a message and either two buttons or only the
 * confirm button. The constructor stores the texts and the mode, and onCreate inflates the layout,
 * widens the window and builds the views from them. Both buttons call the SureOrCancelListener,
 * which is read at click time, so it may be set before or after showing. Neither button dismisses
 * the dialog, so the listener has to do that.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class CommonDialog extends Dialog {
    private Context context;
    private String title;
    private String msg;
    private boolean oneBtn;



    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvSure;
    private SureOrCancelListener mSureOrCancelListener;

    public CommonDialog(@NonNull Context context, String title, String msg) {
        this(context, title, msg, false);
    }

    public CommonDialog(@NonNull Context context,String title, String msg, boolean oneBtn) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.oneBtn = oneBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Any exception from the window setup or initView is printed and swallowed, so the dialog
        // still shows with whatever was set up before the failure.
        try {
            this.setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.getPaint().setFakeBoldText(true);
        tvMsg = findViewById(R.id.tvMsg);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);

        // A null or empty title hides the title row. The message then gets a dp_25 top margin, a
        // fixed dp_56 height and 16sp text, so it fills the space on its own.
        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);

            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            layout.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            layout.height = (int) getContext().getResources().getDimension(R.dimen.dp_56);

            tvMsg.setLayoutParams(layout);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvTitle.setText(title);
        }

        tvMsg.setText(msg);

        // In one-button mode, cancel is hidden and never gets a click handler, so cancel() is
        // never called.
        if (oneBtn) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setOnClickListener(view -> {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            });
        }

        tvSure.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });


    }

    /**
     * tvCancel is only assigned in onCreate, so calling this before the dialog is created does
     * nothing and the layout's default label stays.
     */
    public void setCancelText(String cancelText){
        if (tvCancel != null)
            this.tvCancel.setText(cancelText);
    }

    /**
     * Same rule as setCancelText: the call only takes effect once onCreate has found the confirm
     * view.
     */
    public void setSureText(String sureText){
        if (tvSure != null)
            this.tvSure.setText(sureText);
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }

    /**
     * Callback for the two buttons: cancel() for the left button, sure() for the confirm button.
     */
    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }


}
