package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of equal tabs whose views come from a TabAdapter; one is selected at a time.
 */
public class TabSelector<T> extends LinearLayout {

    public interface OnItemClickListener<T> {
        void onItem(T data, int position);

        /**
         * Told when setSelectItem selects a new item; by default nothing is done.
         */
        default void onSelectedItem(T data, int position) {
        }
    }

    private TabAdapter<T> adapter;
    private OnItemClickListener<T> onItemClickListener;
    private int currentSelected = -1;

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        this.adapter = adapter;
        currentSelected = -1;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            final int position = i;
            view.setOnClickListener(v -> onClickItem(position));
            addView(view, params);
            adapter.setSelected(view, false, i);
        }
    }

    public TabAdapter<T> getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Selects the item without calling onItem; a newly selected item goes to onSelectedItem.
     */
    public void setSelectItem(int position) {
        if (adapter == null || position < 0 || position >= getChildCount()) {
            return;
        }
        if (position == currentSelected) {
            adapter.setReselected(getChildAt(position), true, position);
            return;
        }
        if (currentSelected >= 0 && currentSelected < getChildCount()) {
            adapter.setSelected(getChildAt(currentSelected), false, currentSelected);
        }
        currentSelected = position;
        adapter.setSelected(getChildAt(position), true, position);
        if (onItemClickListener != null) {
            onItemClickListener.onSelectedItem(adapter.getItem(position), position);
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    private void onClickItem(int position) {
        setSelectItem(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItem(adapter.getItem(position), position);
        }
    }
}
