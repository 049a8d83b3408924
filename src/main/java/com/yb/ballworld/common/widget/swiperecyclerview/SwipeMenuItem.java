/*
 * Holds one menu button's settings through setters that return the item itself, so calls can be
 * chained. Ints left unset stay 0 and the text stays null.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

import android.content.Context;

/**
 * One button of a swipe menu: its size, colours and text.
 */
public class SwipeMenuItem {
    /**
     * Only stored and handed back by getContext.
     */
    private final Context context;
    private int width;
    private int height;
    private int backgroundColor;
    private int textColor;
    private String text;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * SwipeRecyclerView shows this text as the button's entry when several buttons are offered in
     * a list; a single button is pressed without its text being shown.
     */
    public String getText() {
        return text;
    }
}
