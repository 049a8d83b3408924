/*
 * Tip dialog with content text and a single cancel button. It uses the same setup and callback
 * pattern as the two-button tip dialog but a different default layout. Content and button color
 * come from constructors, and label, layout and listener come from chained setters read once in
 * onCreate. show(Activity) adds a blur behind the dialog, and the dismiss handler added in
 * initView removes it. Tapping the button reports false to the OnCloseListener and then closes the
 * dialog.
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
public class CommonTipSingleDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private Context mContext;
    private String content;

    private String positiveName;
    private String negativeName;
    private String title;
    private BlurScreenUtils blurScreenUtils;
    /**
     * A color resource id; 0 keeps the layout's own color. Of the two color fields, initView reads
     * only this one.
     */
    private int btnCancelColor = 0;
    private int btnSubmitColor = 0;
    private boolean titleVisible = true;
    /**
     * 0 selects dialog_tip_single_common. A custom layout needs contentTv and cancelTv.
     */
    private int layoutId = 0;

    public CommonTipSingleDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * This constructor keeps the platform default theme instead of R.style.dialog.
     */
    protected CommonTipSingleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommonTipSingleDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public CommonTipSingleDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonTipSingleDialog(Context context, String content,int btnCancelColor,int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    public CommonTipSingleDialog(Context context, String message, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = message;
        this.listener = listener;
    }

    public CommonTipSingleDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonTipSingleDialog setPositiveButton(String positiveButtonName) {
        this.positiveName = positiveButtonName;
        return this;
    }

    public CommonTipSingleDialog setNegativeButton(String negativeButtonName) {
        this.negativeName = negativeButtonName;
        return this;
    }

    public CommonTipSingleDialog setTitleVisible(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public CommonTipSingleDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is fixed when the dialog is created, so setLayout has to come before the
        // first show.
        setContentView(layoutId == 0 ? R.layout.dialog_tip_single_common : layoutId);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        TextView contentTv = findViewById(R.id.contentTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(this);

        contentTv.setText(content);

        // A null or empty label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTv.setText(negativeName);
        }

        // This overrides the false set in onCreate just before, so tapping outside does dismiss
        // the dialog.
        this.setCanceledOnTouchOutside(true);
        // Only a positive resource id is looked up, so the default 0 leaves the layout color.
        if(btnCancelColor > 0){
            cancelTv.setTextColor(mContext.getResources().getColor(btnCancelColor));
        }
        // This is the only dismiss listener kept. It removes the blur only if show(Activity)
        // created one.
        this.setOnDismissListener(dialog -> {
                if (blurScreenUtils != null) {
                    blurScreenUtils.remove();
                }
        });
    }

    /**
     * The blur is shown first so it lies under the dialog. Calling this again replaces the stored
     * BlurScreenUtils with a new one.
     */
    public void show(Activity activity) {
        blurScreenUtils = new BlurScreenUtils(activity);
        blurScreenUtils.showPopBlur();
        super.show();
    }

    /**
     * The activity argument is ignored, and no blur is created.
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
            // The dialog is dismissed whether or not a listener is set, and only after the
            // listener has been told false.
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
