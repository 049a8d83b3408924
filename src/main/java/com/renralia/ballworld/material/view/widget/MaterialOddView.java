/*
 * Lays out one row of odd option cells, one equal-width TextView per MaterialOddViewModel, and
 * keeps the number of picks within maxSelect. models holds the cells in child order. selected
 * holds the picked cells in the order they were picked, which lets toggle drop the oldest pick.
 * Each toggle updates both the model's flag and its view, then hands the listener a copy of the
 * current selection.
 */
package com.renralia.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renralia.ballworld.material.model.entity.MaterialOddViewModel;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行赔率选项: 每项显示 "名称 赔率", 可选的项点击选中/取消, 最多选 maxSelect 项 (超出时取消最早选的)
 */
public class MaterialOddView extends LinearLayout {

    public interface OnSelectListener {
        void onSelected(List<MaterialOddViewModel> list);
    }

    private final List<MaterialOddViewModel> models = new ArrayList<>();
    /**
     * Oldest pick first. Index 0 is the pick dropped when the limit is reached.
     */
    private final List<MaterialOddViewModel> selected = new ArrayList<>();
    private int maxSelect = 1;
    private OnSelectListener onSelectListener;

    public MaterialOddView(Context context) {
        this(context, null);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setModelList(List<MaterialOddViewModel> list, int maxSelect) {
        // Values below 1 are raised to 1, so a limit of 0 or less still allows one pick.
        this.maxSelect = Math.max(1, maxSelect);
        // Clearing both lists and all child views keeps child i matched to models index i, which
        // getChildView relies on.
        models.clear();
        selected.clear();
        removeAllViews();
        if (list == null) {
            return;
        }
        models.addAll(list);
        int margin = (int) getResources().getDimension(R.dimen.dp_5);
        for (MaterialOddViewModel model : models) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.bg_material_publish_odd_selector);
            textView.setTextColor(getResources().getColorStateList(R.color.color_material_publish_odd_selector));
            String name = model.getName() == null ? "" : model.getName();
            String value = model.getValue() == null ? "" : model.getValue();
            textView.setText(TextUtils.isEmpty(name) ? value : name + " " + value);
            // INVISIBLE rather than GONE keeps the cell's space, so the other cells stay in their
            // positions.
            textView.setVisibility(model.isVisible() ? VISIBLE : INVISIBLE);
            textView.setEnabled(model.isEnable());
            textView.setSelected(model.isSelected());
            // Cells already selected in the input seed the selection list in input order.
            if (model.isSelected()) {
                selected.add(model);
            }
            textView.setOnClickListener(v -> toggle(model, textView));
            // Width 0 with weight 1 splits the row evenly among all cells, hidden ones included.
            LayoutParams params = new LayoutParams(0, (int) getResources().getDimension(R.dimen.dp_30), 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(textView, params);
        }
    }

    private void toggle(MaterialOddViewModel model, TextView textView) {
        // Disabled cells never change the selection.
        if (!model.isEnable()) {
            return;
        }
        if (model.isSelected()) {
            model.setSelected(false);
            selected.remove(model);
        } else {
            // Example with maxSelect 2: picking A then B gives [A, B]. Tapping C then removes A,
            // clears A's flag and view, and ends with [B, C].
            if (selected.size() >= maxSelect) {
                MaterialOddViewModel first = selected.remove(0);
                first.setSelected(false);
                // indexOf uses equals, which MaterialOddViewModel does not override, so the lookup
                // matches by identity.
                TextView firstView = getChildView(models.indexOf(first));
                if (firstView != null) {
                    firstView.setSelected(false);
                }
            }
            model.setSelected(true);
            selected.add(model);
        }
        textView.setSelected(model.isSelected());
        if (onSelectListener != null) {
            // A copy is passed so the listener cannot change the internal selection list.
            onSelectListener.onSelected(new ArrayList<>(selected));
        }
    }

    /**
     * 第 index 项的 TextView
     */
    public TextView getChildView(int index) {
        // Returns null for an index out of range, including the -1 that indexOf returns when no
        // match is found.
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return (TextView) getChildAt(index);
    }
}
