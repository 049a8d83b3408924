package com.yb.ballworld.common.widget.swiperecyclerview;

/**
 * Hears a press on a swipe menu button of the item at adapterPosition.
 */
public interface OnItemMenuClickListener {

    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
