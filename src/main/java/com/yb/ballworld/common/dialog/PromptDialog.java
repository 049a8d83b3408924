/*
 * Builds a confirm/cancel prompt as a dialog fragment. Chained setters store the title, content,
 * button labels and two optional listeners. initData copies only the non-empty strings into the
 * layout's views. The content view is collapsed when no content is given. Each button first calls
 * its listener, if one is set, and then dismisses the dialog.
 */
package com.yb.ballworld.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

public class PromptDialog extends BaseDialogFragment {

    private TextView titleTv;
    private TextView contentTv;
    private Button confirmBtn;
    private Button cancelBtn;

    /**
     * These strings are read only in initData, so setting them after the views are filled has no
     * visible effect.
     */
    private String titleStr;
    private String contentStr;
    private String confirmText;
    private String cancelText;

    private OnPromptConfirmClickListener confirmClickListener;
    private OnPromptCancelClickListener cancelClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    @Override
    protected void initView() {
        titleTv = findView(R.id.tv_dialog_title);
        contentTv = findView(R.id.tv_dialog_content);
        confirmBtn = findView(R.id.tv_dialog_confirm);
        cancelBtn = findView(R.id.tv_dialog_cancel);
    }

    @Override
    protected void initData() {
        // A null or empty value keeps the text already in the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        }
        // Content is the only field that changes visibility. When it is empty the view is set to
        // GONE, so it takes no space and the title sits right above the buttons.
        if (!TextUtils.isEmpty(contentStr)) {
            contentTv.setText(contentStr);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // The listener runs before dismiss, so the callback still sees the dialog attached.
        confirmBtn.setOnClickListener(view -> {
            if (confirmClickListener != null) {
                confirmClickListener.clickConfirm();
            }
            dismiss();
        });
        cancelBtn.setOnClickListener(view -> {
            if (cancelClickListener != null) {
                cancelClickListener.clickCancel();
            }
            dismiss();
        });

    }

    /**
     * Returns this so that calls chain, for example new
     * PromptDialog().setTitle(a).setContent(b).setConfirmText(c).
     */
    public PromptDialog setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public PromptDialog setContent(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }


    public PromptDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }


    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setConfirmClickListener(OnPromptConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    public PromptDialog setCancelClickListener(OnPromptCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * Single-method interfaces, so callers can pass lambdas.
     */
    public interface OnPromptConfirmClickListener {
        void clickConfirm();
    }

    public interface OnPromptCancelClickListener {
        void clickCancel();
    }
}
