/*
 * A centred dialog that fills the screen width, with a cancel image and a confirm text whose
 * clicks are passed to a SureOrCancelListener.
 */
package com.yb.ballworld.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class AppointmentDialog extends Dialog {

    private ImageView ivCancel;
    private TextView tvSure;
    private SureOrCancelListener mSureOrCancelListener;

    public AppointmentDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_appoint_dialog);
        // Any exception during window setup or view binding is printed and swallowed, so the
        // dialog can still show without click handlers.
        try {
            setCanceledOnTouchOutside(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

          initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ivCancel = (ImageView) findViewById(R.id.ivCancel);
        tvSure = (TextView) findViewById(R.id.tvSure);

        // The listener is read at click time, so it may be set before or after the dialog is
        // shown. With no listener, clicks do nothing and the dialog stays open.
        ivCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });

        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        mSureOrCancelListener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
