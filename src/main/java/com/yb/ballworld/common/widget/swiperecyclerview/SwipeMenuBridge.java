package com.yb.ballworld.common.widget.swiperecyclerview;

/**
 * The menu button that was pressed: which side (-1 left, 1 right) and its index there.
 */
public class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = -1;
    public static final int RIGHT_DIRECTION = 1;
    private final int direction;
    private final int position;

    public SwipeMenuBridge(int direction, int position) {
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }
}
