/*
 * Asks the user to log in, inside a dialog fragment whose layout comes from getLayoutId. The title
 * text is recoloured where it contains the shared video-quality string. The login button only
 * forwards to an optional click listener and leaves the dialog open. The close icon dismisses the
 * dialog. Every dismissal, whatever its cause, reports to an optional dismiss listener.
 */
package com.yb.ballworld.common.dialog;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

public class MatchLiveLoginDialog extends BaseDialogFragment {

    private TextView titleTv;
    private Button loginBtn;
    private ImageView closeIv;

    /**
     * Both listeners may stay null; every call to them is null-checked.
     */
    private OnLoginClickListener clickListener;
    private OnDialogDismissListener dismissListener;

    public void setOnLoginClickListener(OnLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLoginClickListener {
        void clickLogin();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDialogDismissListener {
        void dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_live_login;
    }

    @Override
    protected void initView() {
        titleTv = findView(R.id.tv_dialog_match_live_title);
        loginBtn = findView(R.id.btn_dialog_match_live_login);
        closeIv = findView(R.id.iv_dialog_match_close);
        changeTitleColor();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The dialog is not dismissed here, so the caller decides whether to close it after a
        // login click.
        loginBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.clickLogin();
            }
        });
        closeIv.setOnClickListener(view ->{
            dismiss();
        });
    }

    /**
     * This runs for any dismissal, including the close icon and the system dismissing the dialog,
     * so the dismiss listener also fires after a close-icon tap.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    // 根据清晰度文字，设置颜色
    private void changeTitleColor() {
        // If the quality string is not in the title, indexOf returns -1 and setSpan throws. The
        // exception is caught and the title stays plain. For example, a title "Login to watch HD"
        // with a quality string "HD" gives start 15 and end 17.
        try {
            String text = titleTv.getText().toString();
            String qualityText = BaseCommonConstant.Video_Quality;
            int startIndex = text.indexOf(qualityText);
            SpannableString styleSpam = new SpannableString(text);
            // The colour is a fixed packed ARGB int. SPAN_EXCLUSIVE_INCLUSIVE also colours text
            // later inserted at the span's end.
            styleSpam.setSpan(new ForegroundColorSpan(-2315142), startIndex, startIndex + qualityText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTv.setText(styleSpam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
