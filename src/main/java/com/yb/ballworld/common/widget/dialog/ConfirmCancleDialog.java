/*
 * Shows a centered confirm/cancel dialog whose content, title, button labels, button colors and
 * layout come from the constructors or the chainable setters. All of these are read only when
 * onCreate runs on first show. Either button reports its choice to OnCloseListener as a boolean
 * and then dismisses the dialog. show(Activity) puts a blur over the activity before showing, and
 * the dismiss listener installed in initView removes it, so the overlay lasts as long as the
 * dialog; showNoBlur shows the dialog with no overlay.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.BlurScreenUtils;

/**
 * 类描述: 确定取消操作
 */
public class ConfirmCancleDialog extends Dialog implements View.OnClickListener {
    /**
     * Zero means keep the layout's color; any positive value is passed to getColor as a color
     * resource id, not used as a color value.
     */
    private int btnCancelColor = 0;
    private int btnSubmitColor = 0;
    private Context mContext;
    private String content, title, positiveName, negativeName;
    private OnCloseListener listener;
    private SpannableString spannableContent;
    private boolean titleVisible = true;
    private BlurScreenUtils blurScreenUtils;
    /**
     * Zero selects R.layout.dialog_attention_confirm. A replacement layout must still contain
     * views with the ids contentTv, titleTv, submitTv and cancelTv, because initView calls methods
     * on each of them.
     */
    private int layoutId = 0;

    /**
     * Uses the platform's default dialog theme, unlike the other public constructors, which pass
     * R.style.dialogBlack or a caller theme.
     */
    public ConfirmCancleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ConfirmCancleDialog(Context context, SpannableString content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.spannableContent = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String content) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
    }

    public ConfirmCancleDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String content, int btnCancelColor, int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    public ConfirmCancleDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmCancleDialog(Context context, String title, String content, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    protected ConfirmCancleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ConfirmCancleDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Takes effect only if called before the first show, because setContentView reads it in
     * onCreate.
     */
    public ConfirmCancleDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public ConfirmCancleDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }


    public ConfirmCancleDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public ConfirmCancleDialog setTitleVisible(boolean visible) {
        titleVisible = visible;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId == 0 ? R.layout.dialog_attention_confirm : layoutId);
        setCanceledOnTouchOutside(false);
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = -1;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();

    }

    private void initView() {

        TextView contentTv = findViewById(R.id.contentTv);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        if (titleVisible) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // A non-empty SpannableString wins over the plain content string; otherwise content is
        // shown, and a null content leaves the view empty.
        if (!TextUtils.isEmpty(spannableContent)) {
            contentTv.setText(spannableContent);
        } else {
            contentTv.setText(content);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            submitTv.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTv.setText(negativeName);
        }
        // The title is replaced only when non-empty, so with titleVisible true and no title, the
        // layout's own title text shows.
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor outside touches close the dialog, so a user can close it only
        // through the two buttons, each of which informs the listener.
        setCancelable(false);
        if (btnCancelColor > 0) {
            cancelTv.setTextColor(mContext.getResources().getColor(btnCancelColor));
        }
        if (btnSubmitColor > 0) {
            submitTv.setTextColor(mContext.getResources().getColor(btnSubmitColor));
        }
        // This replaces any dismiss listener a caller set before the first show. It removes the
        // blur overlay however the dialog was dismissed.
        setOnDismissListener(dialog -> {
            if (blurScreenUtils != null) {
                blurScreenUtils.remove();
            }
        });
    }

    /**
     * Creates the blur overlay for the given activity and shows it before the dialog; the field
     * keeps it so the dismiss listener can remove it.
     */
    public void show(Activity activity) {
        blurScreenUtils = new BlurScreenUtils(activity);
        blurScreenUtils.showPopBlur();
        super.show();
    }
    /**
     * Shows the dialog without creating a blur overlay.
     */
    public void showNoBlur(Activity activity){
        super.show();
    }


    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. The dialog is
        // dismissed afterwards either way, and with a null listener the button only dismisses.
        int id = v.getId();
        if (id == R.id.cancelTv) {
            if (listener != null) {
                listener.onClick(ConfirmCancleDialog.this, false);

            }
            dismiss();
        } else if (id == R.id.submitTv) {
            if (listener != null) {
                listener.onClick(ConfirmCancleDialog.this, true);
            }
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
