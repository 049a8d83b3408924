/*
 * Shows download progress as a 0 to 100 bar with a percent label, plus an optional row of cancel
 * and confirm buttons whose clicks go to a SureOrCancelListener. Setters store state and call
 * refresh, which copies it onto the views; before onCreate finds the views refresh does nothing,
 * and onCreate calls it last so earlier settings still take effect. The dialog can never be
 * cancelled by the back key or an outside touch.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.update.PkgInfo;

/**
 * 安装包下载进度; 按钮行 (取消/后台下载或安装) 按需显示。
 */
public class UpdateProgressDialog extends Dialog {
    private final boolean isForceUpdate;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private View layoutButton;
    private TextView tvSure;
    private int progress;
    private boolean buttonVisible = true;
    private String confirmText;
    private SureOrCancelListener listener;

    public UpdateProgressDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean isForceUpdate) {
        super(activity, R.style.common_dialog);
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.pb_update_progress);
        tvProgress = findViewById(R.id.tv_update_progress);
        layoutButton = findViewById(R.id.ll_update_buttons);
        TextView tvCancel = findViewById(R.id.tv_update_cancel);
        tvSure = findViewById(R.id.tv_update_sure);
        // A max of 100 makes the stored progress a percentage.
        progressBar.setMax(100);
        // Only the cancel button depends on isForceUpdate; the whole button row follows
        // buttonVisible.
        tvCancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        tvSure.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
            }
        });
        refresh();
    }

    public void updateProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        refresh();
    }

    public void setLayoutButtonViisble(boolean visible) {
        buttonVisible = visible;
        refresh();
    }

    public void setConfirmText(String text) {
        confirmText = text;
        refresh();
    }

    public int getProgress() {
        return progress;
    }

    private void refresh() {
        // Views are not looked up until onCreate; the stored values are applied then.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        layoutButton.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
        // An empty confirmText keeps whatever the button already shows.
        if (!TextUtils.isEmpty(confirmText)) {
            tvSure.setText(confirmText);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
