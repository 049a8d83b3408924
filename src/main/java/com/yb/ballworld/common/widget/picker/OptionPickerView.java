/*
 * A horizontal LinearLayout holding a single WheelView that fills its width. Data, selection and
 * style calls are passed straight to that wheel. When the wheel settles on a new row, the listener
 * set in the constructor relays it as the first option, filling the second and third slots with -1
 * and null. The wheel is also exposed through getOptionsWv1 for settings not passed through here,
 * such as cyclic.
 */
package com.yb.ballworld.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.yb.ballworld.common.widget.picker.listener.OnOptionSelectedListener;
import com.yb.ballworld.common.widget.picker.wheel.WheelView;

import java.util.List;

/**
 * A picker of options on one wheel (the first option wheel); the style setters pass through to
 * the wheel.
 */
public class OptionPickerView<T> extends LinearLayout {

    private final WheelView<T> optionsWv1;
    private OnOptionSelectedListener<T> optionSelectedListener;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        optionsWv1 = new WheelView<>(context);
        // Width 0 with weight 1 gives the wheel all of the layout's horizontal space.
        addView(optionsWv1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The wheel calls this only after a drag settles on a different position, so
        // setOpt1SelectedPosition does not reach the listener.
        optionsWv1.setOnItemSelectedListener((wheelView, data, position) -> {
            if (optionSelectedListener != null) {
                optionSelectedListener.onOptionsSelected(position, data, -1, null, -1, null);
            }
        });
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    public void setData(List<T> data) {
        optionsWv1.setData(data);
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        optionSelectedListener = listener;
    }

    /**
     * The wheel ignores positions outside its data, leaving the current selection as it was.
     */
    public void setOpt1SelectedPosition(int position) {
        optionsWv1.setSelectedItemPosition(position);
    }

    /**
     * Null when the wheel has no data.
     */
    public T getOpt1SelectedData() {
        return optionsWv1.getSelectedItemData();
    }

    public void setTextSize(float size, boolean isSp) {
        optionsWv1.setTextSize(size, isSp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        optionsWv1.setAutoFitTextSize(autoFit);
    }

    public void setSelectedItemTextColorRes(@ColorRes int colorRes) {
        optionsWv1.setSelectedItemTextColorRes(colorRes);
    }

    public void setNormalItemTextColorRes(@ColorRes int colorRes) {
        optionsWv1.setNormalItemTextColorRes(colorRes);
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        optionsWv1.setLineSpacing(spacing, isDp);
    }

    public void setVisibleItems(int count) {
        optionsWv1.setVisibleItems(count);
    }

    public void setShowDivider(boolean show) {
        optionsWv1.setShowDivider(show);
    }

    public void setDividerColorRes(@ColorRes int colorRes) {
        optionsWv1.setDividerColorRes(colorRes);
    }

    /**
     * The divider's thickness in pixels.
     */
    public void setDividerHeight(float height) {
        optionsWv1.setDividerHeight(height, false);
    }
}
