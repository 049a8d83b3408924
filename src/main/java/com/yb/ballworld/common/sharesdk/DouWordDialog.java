/*
 * Shows a given text in a dialog and copies that same text to the clipboard when the data step
 * runs; the button only closes the dialog. The text must be set through setContentStr before the
 * dialog initializes.
 */
package com.yb.ballworld.common.sharesdk;

import android.widget.Button;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.ClipboardUtil;

public class DouWordDialog extends BaseDialogFragment {
    private String contentStr;
    private TextView contentTv;
    private Button copyBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_dou_word;
    }

    @Override
    protected void initView() {
        contentTv = findView(R.id.tv_dialog_content);
        copyBtn = findView(R.id.btn_dialog_copy);
    }

    @Override
    protected void initData() {
        // Relies on contentTv from initView and the text from setContentStr; the text is handed to
        // ClipboardUtil unchanged, null included.
        contentTv.setText(contentStr);
        ClipboardUtil.copyText(getHostActivity(), contentStr);
    }

    @Override
    protected void setListener() {
        copyBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Package-private and returns this so the caller can chain it before showing the dialog.
     */
    DouWordDialog setContentStr(String contentStr) {
        this.contentStr = contentStr;
        return this;
    }

}
