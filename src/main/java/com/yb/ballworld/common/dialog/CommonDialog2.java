/*
 * Centered, full-width confirm dialog with a title, a message and either two buttons or only the
 * confirm button. The message grows with its text instead of having a fixed height. The
 * constructor stores the texts and mode, and onCreate inflates the layout, widens the window and
 * wires the views. Button taps go to a SureOrCancelListener read at click time, and neither button
 * dismisses the dialog by itself. The label setters touch the views directly, so they must run
 * after onCreate.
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

public class CommonDialog2 extends Dialog {
    private Context context;
    private String title;
    private String msg;
    private boolean oneBtn;
    private SureOrCancelListener mSureOrCancelListener;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvSure;

    public CommonDialog2(@NonNull Context context, String title, String msg) {
        this(context, title, msg, false);
    }

    public CommonDialog2(@NonNull Context context,String title, String msg, boolean oneBtn) {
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
        try {
            this.setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // If anything in the window setup or initView throws, the exception is printed and the
            // dialog continues with the views built so far.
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

        if (TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            layout.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            // Without a title, the message keeps a dp_25 top margin but wraps its content, so long
            // text is not clipped at a fixed height.
            layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvMsg.setLayoutParams(layout);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else{
            tvTitle.setText(title);
        }
        // This applies with or without a title: the message is at least dp_56 tall, and longer
        // text can make it taller.
        tvMsg.setMinHeight((int) getContext().getResources().getDimension(R.dimen.dp_56));
        tvMsg.setText(msg);

        // With oneBtn the cancel view is hidden and has no handler, so only sure() can fire.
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
     * tvCancel is assigned only in initView, so this must be called after onCreate, or tvCancel is
     * still null.
     */
    public void setCancelText(String cancelText){
        tvCancel.setText(cancelText);
    }

    /**
     * Same precondition as setCancelText: call it only after the dialog has been created.
     */
    public void setSureText(String sureText){
        tvSure.setText(sureText);
    }

    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }


}
