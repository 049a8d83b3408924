/*
 * Shows a full-width, centred consent dialog that ignores the back key and outside taps, so it
 * closes only when the caller's listener acts. The confirm button reaches
 * SureOrCancelListener.sure() only while the agreement checkbox is ticked; otherwise it shows a
 * toast. Cancel goes straight to cancel(). Two text links open the user agreement and privacy
 * policy pages in WebActivity. With no listener set, both buttons do nothing.
 */
package com.pelrorex.renralia.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bfw.util.ToastUtils;
import com.dq15.app.R;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.H5UrlConstant;

public class FirstInfoDialog extends Dialog {
    public Context context;
    public String title;
    public TextView tvSure;
    public TextView tvCancel;
    public View viewLineCenter;
    private FirstInfoDialog.SureOrCancelListener mSureOrCancelListener;
    private CheckBox rbRead;
    /**
     * Mirrors the checkbox state and is flipped by taps on the row; the confirm check reads the
     * checkbox itself.
     */
    private boolean isChecked;

    public FirstInfoDialog(@NonNull Context context, String title) {
        // Applies the common_dialog style; the context is kept so the link titles can be resolved
        // later.
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
    }

    @Override
    public void onBackPressed() {


    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_info);
        // If any window or view setup step throws, the trace is printed and the dialog stays up
        // without click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        viewLineCenter = findViewById(R.id.view_line_center);
        rbRead = findViewById(R.id.rbRead);
        tvSure.setOnClickListener(v -> {
            // Checks the live checkbox; when it is unticked, the toast is shown and the mirror
            // field is kept false.
            if (!rbRead.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                isChecked = false;
                return;
            }
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });


        TextView tv01 = findViewById(R.id.tv_title_publish01);
        TextView tv02 = findViewById(R.id.tv_title_publish02);
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page title comes from the string resources of the context stored by the
                // constructor.
                WebActivity.start(getContext(), H5UrlConstant.getUserAgreementUrl(),
                        context.getString(R.string.dou_qiu_protocol), true, true, 0);
            }
        });
        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(getContext(), H5UrlConstant.getPrivacyPolicysUrl(),
                        context.getString(R.string.dou_qiu_privacy), true, true, 0);
            }
        });
        // A tap anywhere on the row toggles the mirror and pushes it into the checkbox, so the
        // first tap ticks it.
        findViewById(R.id.rbReadParent).setOnClickListener(v -> {
            isChecked = !isChecked;
            rbRead.setChecked(isChecked);
        });

    }

    /**
     * The dialog never dismisses itself, so this listener has to close it from sure() or cancel().
     */
    public void setSureOrCancelListener(FirstInfoDialog.SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {

        void sure();

        void cancel();
    }


}
