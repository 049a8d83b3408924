package com.yb.ballworld.common.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views of a TabSelector and marks the selected one.
 */
public abstract class TabAdapter<T> {

    private final List<T> data = new ArrayList<>();

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public List<T> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void setSelected(View view, boolean isSelected, int position);

    /**
     * Called when the selected item is clicked again.
     */
    public void setReselected(View view, boolean isSelected, int position) {
    }
}
