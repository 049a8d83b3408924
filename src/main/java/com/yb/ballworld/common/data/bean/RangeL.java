package com.yb.ballworld.common.data.bean;

/**
 * A range of network speeds, x to y inclusive.
 */
public class RangeL {
    public final long x;
    public final long y;

    public RangeL(long x, long y) {
        this.x = x;
        this.y = y;
    }
}
