package com.yb.ballworld.baselib.widget.excelpanel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the cells of an excel-like panel; the top row's adapter asks it for view types, holders
 * and bindings.
 */
public interface OnExcelPanelListener {

    int getTopItemViewType(int position);

    RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);
}
