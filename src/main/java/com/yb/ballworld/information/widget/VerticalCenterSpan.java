/*
 * Replaces a span of text with a small boxed tag drawn at its own text size and color. getSize
 * reserves the tag text width plus 0.6 of textSize. draw adds 0.4 of textSize to the box width,
 * starts the text 0.2 of textSize in from the left, and centers both on the line's midpoint.
 */
package com.yb.ballworld.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 标题前的标签 (如 "置顶"): 较小的字号, 带圆角边框, 与标题文字垂直居中
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private final float textSize;
    private final int color;

    /**
     * 默认红色标签
     */
    public VerticalCenterSpan(float textSize) {
        this(textSize, 0xFFEF4D4D);
    }

    /**
     * @param textSize 标签字号 (px)
     * @param color    标签文字与边框颜色
     */
    public VerticalCenterSpan(float textSize, int color) {
        this.textSize = textSize;
        this.color = color;
    }

    private Paint getTagPaint(Paint paint) {
        // Works on a copy so the paint of the surrounding text keeps its size and color.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        p.setColor(color);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = getTagPaint(paint);
        // With textSize 30 and text 60 px wide, this reserves 78 px. The box spans 72 px and the
        // text starts 6 px in, leaving a 6 px gap after the box. fm is left untouched, so the line
        // height comes from the surrounding text.
        return (int) (p.measureText(text, start, end) + textSize * 0.6f);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint p = getTagPaint(paint);
        Paint.FontMetrics tagFm = p.getFontMetrics();
        float tagWidth = p.measureText(text, start, end);
        float centerY = (top + bottom) / 2f;
        float tagHeight = tagFm.descent - tagFm.ascent;
        // The box height is the tag's ascent-to-descent height plus 2 px above and below, centered
        // on (top + bottom) / 2.
        RectF rect = new RectF(x, centerY - tagHeight / 2f - 2, x + tagWidth + textSize * 0.4f, centerY + tagHeight / 2f + 2);
        Paint stroke = new Paint(p);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(1f);
        canvas.drawRoundRect(rect, 4, 4, stroke);
        // Because ascent is negative, subtracting half of descent plus ascent moves the baseline
        // down until the glyphs' vertical middle sits on centerY.
        float baseline = centerY - (tagFm.descent + tagFm.ascent) / 2f;
        canvas.drawText(text, start, end, x + textSize * 0.2f, baseline, p);
    }
}
