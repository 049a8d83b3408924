/*
 * Makes a TextView change its text, text size and boldness when its selected state changes, using
 * paired selected and unselected values read from XML attributes. setSelected applies each pair
 * only when both halves are present, then calls the superclass so the normal selected and drawable
 * state still update. The text setters only store values, and those values take effect at the next
 * setSelected call.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yb.ballworld.baselib.R;

/**
 * 选择器
 */
public class SelectorTextView extends AppCompatTextView {
    /**
     * Null when the attribute is absent; text swapping needs both texts to be non-null.
     */
    private String unSelectedText;

    private String selectedText;
    /**
     * -1 marks a size that was not given; sizes are in pixels, because getDimension returns
     * pixels.
     */
    private float unSelectedTextSize;
    private float selectedTextSize;
    /**
     * Read with getInteger and stored as float: 1 means bold, -1 means unset, and any other value
     * means normal.
     */
    private float unSelectedBold;
    private float selectedBold;

    public SelectorTextView(Context context) {
        this(context,null);
    }

    public SelectorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context,attrs,defStyleAttr);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // On failure the exception is printed, and any field not yet read keeps its default of
            // null or 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView, defStyleAttr, 0);
            selectedText  = typedArray.getString(R.styleable.SelectorTextView_selectedText);
            unSelectedText = typedArray.getString(R.styleable.SelectorTextView_unselectedText);
            unSelectedTextSize = typedArray.getDimension(R.styleable.SelectorTextView_unselectedTextSize, -1);
            selectedTextSize = typedArray.getDimension(R.styleable.SelectorTextView_selectedTextSize, -1);
            unSelectedBold= typedArray.getInteger(R.styleable.SelectorTextView_unselectedBold, -1);
            selectedBold = typedArray.getInteger(R.styleable.SelectorTextView_selectedBold, -1);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // An empty text skips setText but still lets the size below be applied.
        if (selectedText != null && unSelectedText != null) {
            if (selected) {
                if (!TextUtils.isEmpty(selectedText)) {
                    setText(selectedText);
                }
                if (selectedTextSize != -1 && unSelectedTextSize != -1) setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                if (!TextUtils.isEmpty(unSelectedText)) {
                    setText(unSelectedText);
                }
                if (selectedTextSize != -1 && unSelectedTextSize != -1) setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectedTextSize);
            }
        }
        // Sizes are applied whenever both are set, whether or not texts exist. For example, with
        // 48px selected and 36px unselected, setSelected(true) sets 48px.
        if (selectedTextSize != -1 && unSelectedTextSize != -1) {
            if (selected) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedTextSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,unSelectedTextSize);
            }
        }
        // For example, with selectedBold 1 and unSelectedBold 0, selecting gives the BOLD default
        // typeface and deselecting gives NORMAL.
        if (selectedBold != -1 && unSelectedBold != -1) {
            if (selected) {
                if(selectedBold==1){
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL) );
                }
            } else {
                if(unSelectedBold==1){
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL) );
                }
            }
        }
        // Runs last, after the text, size and typeface changes have been applied.
        super.setSelected(selected);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    public String getUnSelectedText() {
        return unSelectedText;
    }

    public void setUnSelectedText(String unSelectedText) {
        this.unSelectedText = unSelectedText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    /**
     * Does not redraw; the new text appears at the next setSelected(true) call.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }
}
