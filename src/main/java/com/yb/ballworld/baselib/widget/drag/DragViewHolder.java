package com.yb.ballworld.baselib.widget.drag;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row of MatchDragAdapter: slightly enlarged while it is being dragged.
 */
public class DragViewHolder extends BaseViewHolder implements OnDragVHListener {

    public DragViewHolder(View view) {
        super(view);
    }

    @Override
    public void onItemSelected() {
        itemView.setScaleX(1.1f);
        itemView.setScaleY(1.1f);
    }

    @Override
    public void onItemFinish() {
        itemView.setScaleX(1.0f);
        itemView.setScaleY(1.0f);
    }
}
