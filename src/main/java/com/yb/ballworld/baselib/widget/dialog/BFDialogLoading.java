package com.yb.ballworld.baselib.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

/**
 * 请求中的加载框：透明背景、不变暗、点外部不消失，返回键可关闭
 */
public class BFDialogLoading extends Dialog {

    private String contentText;

    private ImageView loadingIv;
    private TextView contentTv;
    private ObjectAnimator animator;

    public BFDialogLoading(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setDimAmount(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_loading_new);
        loadingIv = findViewById(R.id.iv_common_dialog_loading);
        contentTv = findViewById(R.id.tv_common_dialog_text);
        bindText();
    }

    private void bindText() {
        if (contentTv != null) {
            contentTv.setText(contentText);
            contentTv.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (loadingIv != null) {
            animator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0, 359f).setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Safe to call when the window is already gone, as after the activity finished.
     */
    @Override
    public void dismiss() {
        try {
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
