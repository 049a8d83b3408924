package com.yb.ballworld.baselib.widget.drag;

/**
 * Told by ItemDragHelperCallback when a dragged item passes over another of the same view type.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
