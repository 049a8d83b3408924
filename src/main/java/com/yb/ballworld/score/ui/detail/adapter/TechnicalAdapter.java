/*
 * Turns a list of HotScoreBottomData into table rows of host value, statistic name and guest
 * value. update swaps in new data and redraws, getView binds one row, and getEmptyView supplies
 * the layout for an empty table.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent technical statistics, one figure a row: host value, figure name, guest value.
 */
public class TechnicalAdapter extends BaseTableAdapter {

    /**
     * The rows are copied in by update, so the caller's later edits to its list do not reach the
     * table until update runs again.
     */
    private final List<HotScoreBottomData> data = new ArrayList<>();

    /**
     * Passing null clears the table instead of throwing.
     */
    public void update(List<HotScoreBottomData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HotScoreBottomData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because the rows carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are inflated only when none is recycled. Every field is rebound, so reused
        // rows never show stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_row, parent, false);
        }
        HotScoreBottomData item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_left)).setText(orDash(item.getHostValue()));
        ((TextView) convertView.findViewById(R.id.tv_row_name)).setText(orDash(item.getName()));
        ((TextView) convertView.findViewById(R.id.tv_row_right)).setText(orDash(item.getGuestValue()));
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The empty-table view is inflated once and then reused.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_empty, parent, false);
        }
        return convertView;
    }

    /**
     * A null value becomes "-"; an empty string is kept and shows blank.
     */
    private static String orDash(String value) {
        return value == null ? "-" : value;
    }
}
