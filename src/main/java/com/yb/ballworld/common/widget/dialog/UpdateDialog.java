/*
 * Dialog for a new app version: it fills in the version and notes from PkgInfo, shows a confirm
 * button and, unless the update is forced, a cancel button, and passes clicks to a
 * SureOrCancelListener. Button clicks only call the listener and never dismiss the dialog
 * themselves.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.update.PkgInfo;

/**
 * 升级提示: 版本号, 升级说明, 取消/升级; 强制升级时不显示取消, 也不能点外面关闭。
 */
public class UpdateDialog extends Dialog {
    private final PkgInfo pkgInfo;
    private final boolean isForceUpdate;
    private TextView tvSure;
    private String confirmText;
    private SureOrCancelListener listener;

    public UpdateDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean isForceUpdate) {
        super(activity, R.style.common_dialog);
        this.pkgInfo = pkgInfo;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // A forced update turns off both back-key and outside-touch cancelling, so the dialog
        // stays until code dismisses it.
        setCancelable(!isForceUpdate);
        setCanceledOnTouchOutside(!isForceUpdate);
        TextView tvVersion = findViewById(R.id.tv_update_version);
        TextView tvContent = findViewById(R.id.tv_update_content);
        TextView tvCancel = findViewById(R.id.tv_update_cancel);
        tvSure = findViewById(R.id.tv_update_sure);
        if (pkgInfo != null) {
            // A missing version or content shows empty text; the version is shown with a V prefix.
            tvVersion.setText(pkgInfo.getVersion() == null ? "" : "V" + pkgInfo.getVersion());
            tvContent.setText(pkgInfo.getContent() == null ? "" : pkgInfo.getContent());
        }
        tvCancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        // Text given to setConfirmText before the dialog was created is applied here; an empty
        // value keeps the layout's own text.
        if (!TextUtils.isEmpty(confirmText)) {
            tvSure.setText(confirmText);
        }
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
    }

    public void setConfirmText(String text) {
        confirmText = text;
        // tvSure is null until onCreate, so earlier calls only store the text.
        if (tvSure != null) {
            tvSure.setText(text);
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
