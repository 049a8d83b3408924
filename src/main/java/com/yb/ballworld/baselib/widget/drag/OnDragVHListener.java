package com.yb.ballworld.baselib.widget.drag;

/**
 * A view holder that reacts when ItemDragHelperCallback picks it up and lets it go.
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
