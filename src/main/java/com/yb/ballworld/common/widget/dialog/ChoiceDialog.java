/*
 * Shows a centered two-button prompt with a message, an optional close icon and caller-chosen
 * button labels, and reports the two button presses through SureOrCancelListener. The message
 * comes from the constructor. The labels, close-icon visibility and listener are stored by
 * setters, and onCreate reads the labels and close-icon flag when it builds the views, so
 * setLeftBtText, setRightBtText and setShowCloseBt take effect only if called before the dialog is
 * first shown. Neither button closes the dialog by itself; only the close icon calls dismiss.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class ChoiceDialog extends Dialog {

    private Context context;
    private String msg;
    private TextView tvMsg;
    private TextView tvCancel,tvSure;
    private ImageView ivClose;
    /**
     * Read at click time rather than at build time, so the listener may be set or replaced while
     * the dialog is showing; with null, clicks on the two buttons do nothing.
     */
    private SureOrCancelListener mSureOrCancelListener;
    private  String rightBtText;
    private String leftBtText;
    private boolean isShowCloseBt;

    public ChoiceDialog(@NonNull Context context, String msg) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_layout);
        try {
            setCanceledOnTouchOutside(false);
            // Touches outside are ignored, but the back key still cancels the dialog.
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // -1 is MATCH_PARENT, so the window spans the full screen width.
            lp.width = -1;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvMsg = findViewById(R.id.tv_msg);
        ivClose=findViewById(R.id.iv_close);
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        tvMsg.setText(msg);
        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });

        tvCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });
        // An empty or unset label keeps whatever text the layout gives the button.
        if(!TextUtils.isEmpty(leftBtText)){
            tvCancel.setText(leftBtText);
        }
        if(!TextUtils.isEmpty(rightBtText)){
            tvSure.setText(rightBtText);
        }
        ivClose.setVisibility(isShowCloseBt?View.VISIBLE:View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.mSureOrCancelListener = listener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }

    public void setLeftBtText(String text){
        this.leftBtText=text;
    }
    public void setRightBtText(String text){
        this.rightBtText=text;
    }
    public void setShowCloseBt(boolean isShowCloseBt){
        this.isShowCloseBt=isShowCloseBt;
    }
}
