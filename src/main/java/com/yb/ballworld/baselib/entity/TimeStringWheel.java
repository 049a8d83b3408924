/*
 * Wraps one string as an item for a wheel picker. getText turns a null value into an empty string,
 * while getShowText returns it unchanged.
 */
package com.yb.ballworld.baselib.entity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

public class TimeStringWheel implements IWheel {
    private String text;

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TimeStringWheel(String text) {
        this.text = text;
    }

    @Override
    public String getShowText() {
        return text;
    }

    /**
     * Delegates to Object.equals, so two items are equal only when they are the same instance.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }
}
