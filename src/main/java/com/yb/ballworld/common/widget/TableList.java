package com.yb.ballworld.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list that lays out every row of its BaseTableAdapter (no scrolling or recycling, for
 * short lists inside other scrolling views): the head view first, then the rows, or the empty view
 * when there are none. It lays itself out again whenever the adapter's data changes.
 */
public class TableList extends LinearLayout {
    private BaseTableAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }

        @Override
        public void onInvalidated() {
            layoutRows();
        }
    };

    public TableList(Context context) {
        this(context, null);
    }

    public TableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutRows();
    }

    public BaseTableAdapter getAdapter() {
        return adapter;
    }

    private void layoutRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        if (adapter.hasHeadView()) {
            View head = adapter.getHeadView(null, this);
            if (head != null) {
                addView(head);
            }
        }
        int count = adapter.getCount();
        if (count == 0) {
            View empty = adapter.getEmptyView(null, this);
            if (empty != null) {
                addView(empty);
            }
            return;
        }
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, this);
            if (row != null) {
                addView(row);
            }
        }
    }
}
