package com.yb.ballworld.common.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

/**
 * 加载中弹窗：旋转图标加可选文字
 * <p>
 * BaseActivity and BaseFragment keep one instance and call setContentText / setIconResId /
 * showDialog for each load, then dismissAllowingStateLoss. Text and icon set while the dialog is
 * showing are applied at once. Back press still closes it; an outside touch does not.
 */
public class LoadingDialog extends BaseDialogFragment {

    private String contentText;
    private int iconResId;

    private ImageView loadingIv;
    private TextView contentTv;
    private ObjectAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.base_dialog_loading_new;
    }

    @Override
    protected void initView() {
        loadingIv = findView(R.id.iv_common_dialog_loading);
        contentTv = findView(R.id.tv_common_dialog_text);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void initData() {
        bindData();
        startRotateAnim();
    }

    @Override
    protected void setListener() {

    }

    public LoadingDialog setContentText(String contentText) {
        this.contentText = contentText;
        if (isViewCreated()) {
            bindData();
        }
        return this;
    }

    public LoadingDialog setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        if (isViewCreated()) {
            bindData();
        }
        return this;
    }

    /**
     * An instance that is already added only takes the new text and icon; showing it again would
     * throw.
     */
    @Override
    public void showDialog(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        super.showDialog(manager);
    }

    /**
     * Empty text hides the text view. An icon id of 0 keeps the layout's own icon.
     */
    private void bindData() {
        if (contentTv != null) {
            contentTv.setText(contentText);
            contentTv.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        }
        if (loadingIv != null && iconResId != 0) {
            loadingIv.setImageResource(iconResId);
        }
    }

    private void startRotateAnim() {
        if (loadingIv == null) {
            return;
        }
        // One linear turn every 1200 ms, repeated until the view is destroyed.
        animator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0, 359f).setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }
}
