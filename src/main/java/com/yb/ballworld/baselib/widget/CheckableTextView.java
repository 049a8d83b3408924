/*
 * A text view whose text colour follows a checked flag. The flag and the two colours are read once
 * from XML attributes, and setChecked or switchCheck swaps between the colours. The colours stay
 * fixed after construction.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;

public class CheckableTextView extends AppCompatTextView {
    private boolean checked = false;
    @ColorInt
    private int checkColor;
    @ColorInt
    private int unCheckColor;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckableTextView, defStyleAttr, 0);
        initAttributes(context, a);
        a.recycle();
        initView();
    }

    private void initAttributes(Context context, TypedArray a) {
        checked = a.getBoolean(R.styleable.CheckableTextView_checked, false);
        // The checked colour is resolved through SkinCompatResources so that it follows the skin.
        // If that throws, the plain resource value is used. Both colours fall back to
        // R.color.white when the attribute is missing.
        try {
            checkColor = SkinCompatResources.getColor(getContext(),a.getResourceId(R.styleable.CheckableTextView_check_color,R.color.white));
        }catch (Exception e){
            checkColor = context.getResources().getColor(a.getResourceId(R.styleable.CheckableTextView_check_color, R.color.white));
        }
        // The unchecked colour is always taken from plain resources.
        unCheckColor = context.getResources().getColor(a.getResourceId(R.styleable.CheckableTextView_uncheck_color, R.color.white));
    }

    private void initView() {
        if (checked) {
            setTextColor(checkColor);
        } else {
            setTextColor(unCheckColor);
        }
    }

    /**
     * 判断是否选中
     */
    public boolean isChecked() {
        return checked;
    }


    /**
     * 改变状态
     */
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing. switchCheck relies on this method to flip
        // the flag and recolour in one step.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (this.checked) {
            setTextColor(checkColor);
        } else {
            setTextColor(unCheckColor);
        }
    }


    /**
     * 切换选择状态
     */
    public void switchCheck() {
        setChecked(!this.checked);
    }
}
