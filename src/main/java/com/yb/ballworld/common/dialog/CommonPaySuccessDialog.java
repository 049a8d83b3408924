/*
 * Centered, full-width dialog that shows a result message with a close icon and a confirm button.
 * The constructor stores only the message text. onCreate inflates the layout, widens the window
 * and binds the message and click handlers. Both controls call a SureOrCancelListener that is read
 * at click time. Neither control dismisses the dialog, so the listener decides when it closes.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

/*
 * 支付结果
 */
public class CommonPaySuccessDialog extends Dialog {

    private String msg;
    private TextView tvMsg;
    private ImageView ivCancel;
    private TextView tvSure;
    private SureOrCancelListener mSureOrCancelListener;

    public CommonPaySuccessDialog(@NonNull Context context, String msg) {
        super(context, R.style.common_dialog);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_pay_success);
        // An exception during window setup or view binding is printed and swallowed, so the dialog
        // can appear with its views partly wired.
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
        tvMsg = findViewById(R.id.tvMsg);
        ivCancel = findViewById(R.id.ivCancel);
        tvSure = findViewById(R.id.tvSure);

        tvMsg.setText(msg);


        // The close icon reports cancel() and the confirm text reports sure(). Nothing happens if
        // no listener is set.
        ivCancel.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });

        tvSure.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
    }

    /**
     * tvSure exists only after onCreate has run initView, so change the label only after the
     * dialog has been created.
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
