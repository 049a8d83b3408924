/*
 * Names which corners of an image get rounded: all four, a single corner, or the two corners of
 * one side.
 */
package com.yb.ballworld.common.glide.utils;

/**
 * 圆角位置
 */
public enum RoundType {
    /**
     * 四个角
     */
    ALL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    /**
     * 上边两个角
     */
    TOP,
    /**
     * 下边两个角
     */
    BOTTOM,
    /**
     * 左边两个角
     */
    LEFT,
    /**
     * 右边两个角
     */
    RIGHT
}
