/*
 * Tip dialog with content text, an optional title and confirm and cancel buttons. Its content and
 * button colors come from constructors, and title, labels, layout and listener come from chained
 * setters. The setters must be called before the first show, because onCreate reads them once.
 * show(Activity) blurs the screen behind the dialog, and the dismiss handler added in initView
 * removes that blur. Cancel reports false to the OnCloseListener and then dismisses. Confirm
 * reports true but leaves dismissing to the listener.
 */
package com.yb.ballworld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.BlurScreenUtils;

/**
 * 类介绍：自定义
 */
public class CommonTipDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private Context mContext;
    private String content;

    private String positiveName;
    private String negativeName;
    private String title;
    private BlurScreenUtils blurScreenUtils;
    /**
     * These are color resource ids. 0 means keep the color the layout already has.
     */
    private int btnCancelColor = 0;
    private int btnSubmitColor = 0;
    private boolean titleVisible = true;
    /**
     * 0 selects the built-in dialog_tip_common layout. A custom layout must still contain
     * contentTv, titleTv, submitTv and cancelTv.
     */
    private int layoutId = 0;

    public CommonTipDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Unlike the other constructors, this one uses the platform default theme rather than
     * R.style.dialog.
     */
    protected CommonTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonTipDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public CommonTipDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonTipDialog(Context context, String content,int btnCancelColor,int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    public CommonTipDialog(Context context, String message, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = message;
        this.listener = listener;
    }

    public CommonTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonTipDialog setPositiveButton(String positiveButtonName) {
        this.positiveName = positiveButtonName;
        return this;
    }

    public CommonTipDialog setNegativeButton(String negativeButtonName) {
        this.negativeName = negativeButtonName;
        return this;
    }

    public CommonTipDialog setTitleVisible(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public CommonTipDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once, here, so setLayout has no effect after the dialog has been
        // created.
        setContentView(layoutId == 0 ? R.layout.dialog_tip_common : layoutId);
        this.setCanceledOnTouchOutside(false);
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
        contentTv.setText(content);
        // A null or empty label keeps the layout's default text; the same applies to the title
        // below.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTv.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTv.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // This runs after the false set in onCreate, so the setting that holds is true and tapping
        // outside cancels the dialog.
        this.setCanceledOnTouchOutside(true);
        // Only a positive resource id is resolved, so the default 0 skips the lookup.
        if(btnCancelColor > 0){
            cancelTv.setTextColor(mContext.getResources().getColor(btnCancelColor));
        }
        if(btnSubmitColor > 0){
            submitTv.setTextColor(mContext.getResources().getColor(btnSubmitColor));
        }
        // This replaces any dismiss listener set earlier. It removes the blur only when
        // show(Activity) created one, so dialogs opened with showNoBlur leave blurScreenUtils
        // null.
        this.setOnDismissListener(dialog -> {
                if (blurScreenUtils != null) {
                    blurScreenUtils.remove();
                }
        });
    }

    /**
     * The blur overlay is added before the dialog appears, so it sits behind it. A new
     * BlurScreenUtils replaces any earlier one on each call.
     */
    public void show(Activity activity) {
        blurScreenUtils = new BlurScreenUtils(activity);
        blurScreenUtils.showPopBlur();
        super.show();
    }

    /**
     * The activity is not used here. The dialog appears without any blur overlay.
     */
    public void showNoBlur(Activity activity) {
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelTv) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Cancel always closes the dialog after notifying, even without a listener. Confirm
            // does not, so the listener must call dismiss on the dialog it receives.
            this.dismiss();
        } else if (v.getId() == R.id.submitTv) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        /**
         * click listener
         *
         * @param dialog the dialog
         * @param confirm true if confirmed;
         *                 false if canceled.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

}
