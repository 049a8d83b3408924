package com.yb.ballworld.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a TableList: the rows as in a ListView, plus an optional head view and a view shown
 * when there are no rows.
 */
public abstract class BaseTableAdapter extends BaseAdapter {

    public BaseTableAdapter() {
    }

    public boolean hasHeadView() {
        return false;
    }

    public View getHeadView(View convertView, ViewGroup parent) {
        return null;
    }

    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}
