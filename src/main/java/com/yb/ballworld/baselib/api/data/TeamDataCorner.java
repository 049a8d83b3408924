package com.yb.ballworld.baselib.api.data;

/**
 * One row of the corners table: how many games had each number of corners. The table looks its
 * getters up on this class itself, so they are declared here.
 */
public class TeamDataCorner extends TeamDataBase {
    public int cornerLessOrEqual7;
    public int corner8;
    public int corner9;
    public int corner10;
    public int corner11;
    public int cornerMoreOrEqual12;

    @Override
    public int getHostGuestType() {
        return hostGuestType;
    }

    @Override
    public int getMatchSize() {
        return matchSize;
    }

    public int getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public int getCorner8() {
        return corner8;
    }

    public int getCorner9() {
        return corner9;
    }

    public int getCorner10() {
        return corner10;
    }

    public int getCorner11() {
        return corner11;
    }

    public int getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }
}
