/*
 * Delegates view type lookup, holder creation and binding of normal items to an
 * OnExcelPanelListener. All other view types from the base RecyclerViewAdapter pass through
 * unchanged.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

  private OnExcelPanelListener excelPanelListener;

  public TopRecyclerViewAdapter(
      Context context,
      List<T> list,
      OnExcelPanelListener excelPanelListener) {
    super(context, list);
    this.excelPanelListener = excelPanelListener;
  }

  @Override
  public int getItemViewType(int position) {
    // Only the base type 2 is swapped for the listener's type at this position; any other base
    // type, for example a header or footer type, is returned as is.
    int viewType = super.getItemViewType(position);
    // 2 is the base adapter's normal item type
    if (viewType == 2) {
      viewType = excelPanelListener.getTopItemViewType(position);
    }
    return viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateNormalViewHolder(
      ViewGroup parent, int viewType) {
    // With no listener set, the holder comes back as null and binding does nothing.
    if (excelPanelListener != null) {
      return excelPanelListener.onCreateTopViewHolder(parent, viewType);
    }
    return null;
  }

  @Override
  public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (excelPanelListener != null) {
      excelPanelListener.onBindTopViewHolder(holder, position);
    }
  }
}
