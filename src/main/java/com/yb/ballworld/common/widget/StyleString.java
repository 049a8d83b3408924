package com.yb.ballworld.common.widget;

import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * MultTextView 的一格文字, 自带宽度, 颜色, 字号, 背景, 对齐, 内外边距 (0 表示用默认值)。
 */
public class StyleString implements CharSequence {
    private final String text;
    private int width;
    private int textColor;
    private int textSize;
    private int bgColor;
    private int bgRaduis;
    private Paint.Align align;
    private int leftPadding;
    private int rightPadding;
    private int leftMargin;
    private int rightMargin;

    public StyleString(String text) {
        this.text = text == null ? "" : text;
    }

    public StyleString(String text, int textColor) {
        this(text);
        this.textColor = textColor;
    }

    public StyleString(String text, int textColor, int width) {
        this(text, textColor);
        this.width = width;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public StyleString setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public StyleString setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public StyleString setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public StyleString setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getBgRaduis() {
        return bgRaduis;
    }

    public StyleString setBgRaduis(int bgRaduis) {
        this.bgRaduis = bgRaduis;
        return this;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public StyleString setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public StyleString setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        return this;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public StyleString setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public StyleString setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public StyleString setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }
}
