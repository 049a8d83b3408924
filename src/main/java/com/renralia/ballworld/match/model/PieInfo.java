package com.renralia.ballworld.match.model;

/**
 * The two values of one ring of DotaRoundPercentLayout, left (host) and right (away), as text.
 */
public class PieInfo {
    private final String leftValue;
    private final String rightValue;

    public PieInfo(int leftValue, int rightValue) {
        this.leftValue = String.valueOf(leftValue);
        this.rightValue = String.valueOf(rightValue);
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }
}
