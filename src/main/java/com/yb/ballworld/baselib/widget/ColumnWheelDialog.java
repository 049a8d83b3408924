package com.yb.ballworld.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one wheel column to pick an item from (shown by its toString), a title,
 * and cancel / OK buttons that hand the picked item to their callbacks.
 */
public class ColumnWheelDialog<T> extends Dialog {

    public interface OnClickCallBack<T> {
        /**
         * @return true to keep the dialog open
         */
        boolean callBack(View v, T pickBean);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private final NumberPicker picker;
    private final List<T> items = new ArrayList<>();
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ColumnWheelDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(context);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(bar);
        root.addView(picker);
        setContentView(root);
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItemVerticalSpace(int space) {
        picker.setPadding(0, space, 0, space);
    }

    public void setTextSize(float px) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        okView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        picker.setDisplayedValues(null);
        if (items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public void setSelected(int index) {
        if (index >= 0 && index < items.size()) {
            picker.setValue(index);
        }
    }

    public T getSelected() {
        int index = picker.getValue();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T> callBack) {
        cancelView.setText(text);
        cancelView.setOnClickListener(v -> {
            if (callBack == null || !callBack.callBack(v, getSelected())) {
                dismiss();
            }
        });
    }

    public void setOKButton(CharSequence text, OnClickCallBack<T> callBack) {
        okView.setText(text);
        okView.setOnClickListener(v -> {
            if (callBack == null || !callBack.callBack(v, getSelected())) {
                dismiss();
            }
        });
    }
}
