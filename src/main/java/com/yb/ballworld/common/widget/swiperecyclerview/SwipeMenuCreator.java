package com.yb.ballworld.common.widget.swiperecyclerview;

/**
 * Builds the left and right swipe menus of the item at position.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
