package com.yb.ballworld.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * MatchDragAdapter's touch events that should start a drag: a long press outside edit mode, a held
 * press in edit mode.
 */
public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder viewHolder, int pos);

    void onPress(BaseViewHolder viewHolder, int pos);
}
