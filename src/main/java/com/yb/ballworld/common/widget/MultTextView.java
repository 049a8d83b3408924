/*
 * Draws one row of text cells across the view's measured width. Each cell is either a plain
 * CharSequence given an equal share of the width, or a StyleString carrying its own width, colors,
 * size, alignment, padding, margins and corner radius. Defaults come from XML attributes, which
 * only the two constructors taking an AttributeSet read, so the Context-only constructor leaves
 * them at zero and false. After setTexts, onDraw runs cal to resolve StyleString widths, then
 * draws the cells left to right, each cell's right edge becoming the next cell's left.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.Arrays;
import java.util.List;

public class MultTextView<T extends CharSequence> extends View {
    /**
     * Assigned only through setTexts, which ignores null or empty input, so once set this list
     * always has at least one element; the texts.get(0) check in onDraw relies on that.
     */
    private List<T> texts;
    private int defTextSize;
    private int defTextColor;
    private int defTextBgColor;

    private boolean defTextBold;

    public MultTextView(Context context) {
        super(context);
    }

    public MultTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Missing attributes fall back to 20 px size, black text, background 0 (none) and regular
        // weight.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultText);
        defTextSize = typedArray.getDimensionPixelSize(R.styleable.MultText_mTextSize, 20);
        defTextColor = typedArray.getColor(R.styleable.MultText_mTextColor, Color.BLACK);
        defTextBgColor = typedArray.getColor(R.styleable.MultText_mTextBGColor, 0);
        defTextBold = typedArray.getBoolean(R.styleable.MultText_mTextBold, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(defTextSize);
        if (defTextBold) {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
        // The metrics are taken at the default size before any per-cell size is applied, so every
        // cell centers its baseline with these values.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // top is negative and bottom positive relative to the baseline, so centerY - top/2 -
        // bottom/2 centers the glyph box; with top -20 and bottom 6, the baseline lands 7 px below
        // centerY.
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        int screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();


        int count = texts.size();

        float left = 0F;
        float right;
        int leftPadding = 0;
        int rightPadding = 0;
        int leftMargin = 0;
        int rightMargin = 0;
        int radius = 0;
        int textSize;
        int textColor;
        int textBgColor;
        Paint.Align align = Paint.Align.CENTER;
        // The first element alone decides whether cal runs; cal writes widths into the StyleString
        // items before the loop reads them.
        if (texts.get(0) instanceof StyleString) {
            List<StyleString> highlightTexts = ((List<StyleString>) texts);
            cal(highlightTexts, screenWidth);
        }
        for (int i = 0; i < count; i++) {
            CharSequence charSequence = texts.get(i);
            if (charSequence instanceof StyleString) {
                StyleString highlightStyleSpanText = (StyleString) charSequence;
                int perWidth = highlightStyleSpanText.getWidth();
                right = (left + perWidth);
                textColor = highlightStyleSpanText.getTextColor() == 0 ? defTextColor : highlightStyleSpanText.getTextColor();
                textSize = highlightStyleSpanText.getTextSize() == 0 ? defTextSize : highlightStyleSpanText.getTextSize();
                textBgColor = highlightStyleSpanText.getBgColor() == 0 ? defTextBgColor : highlightStyleSpanText.getBgColor();
                radius = highlightStyleSpanText.getBgRaduis();
                align = highlightStyleSpanText.getAlign() == null ? Paint.Align.CENTER : highlightStyleSpanText.getAlign();

                leftPadding = highlightStyleSpanText.getLeftPadding();
                rightPadding = highlightStyleSpanText.getRightPadding();
                leftMargin = highlightStyleSpanText.getLeftMargin();
                rightMargin = highlightStyleSpanText.getRightMargin();
            } else {
                textColor = defTextColor;
                textSize = defTextSize;
                textBgColor = defTextBgColor;
                align = Paint.Align.CENTER;
                // Plain cells split the width evenly as a float, so 300 px across 4 cells gives 75
                // px each.
                right = (left + screenWidth * 1.0F / count);
                leftMargin = 0;
                rightPadding = 0;
                leftPadding = 0;
                radius = 0;
                rightMargin = 0;
            }
            // Margins shrink the drawn rectangle inside the cell, but left still advances by the
            // full cell width, so margins open gaps without shifting later cells.
            RectF rect = new RectF(left + leftMargin, 0, right - rightMargin, screenHeight);

            float txtStartX = getStartX(rect, align, leftPadding, rightPadding);

            if (textBgColor != 0) {
                paint.setColor(textBgColor);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            paint.setTextAlign(align);
            paint.setTextSize(textSize);
            paint.setColor(textColor);

            // A null element is drawn as an empty string.
            String text =charSequence == null ? "" : DefaultV.stringV(charSequence.toString());

            if (text.contains("\n")) {
                String[] multipleText = text.split("\n");
                if (multipleText != null) {

                    // The line step is the bound height of a one-character sample at the current
                    // size, not the font's line spacing.
                    Rect rect1 = new Rect();
                    String str = "中";
                    paint.getTextBounds(str, 0, 1, rect1);
                    int height = rect1.height();

                    // heightAll lifts the first line by half the total step so the block stays
                    // centered: 3 lines with a 20 px step sit at -20, 0 and +20 from the
                    // single-line baseline.
                    float heightAll = height * ((multipleText.length - 1) / 2f);
                    float y = rect.centerY() - top / 2 - bottom / 2 - heightAll;
                    for (int j = 0; j < multipleText.length; j++) {
                        String lineText = getFormatText(DefaultV.stringV(multipleText[j]));
                        canvas.drawText(lineText, txtStartX, y + height * j, paint);
                    }
                }
            } else {
                int y = (int) (rect.centerY() - top / 2 - bottom / 2);
                canvas.drawText(getFormatText(text), txtStartX, y, paint);
            }
            left = right;
        }
    }

    /**
     * Strings of 12 or more characters keep their first 12 and gain "...", so a 15-character label
     * shows 12 characters plus the ellipsis.
     */
    private String getFormatText(String text) {
        if (text.length() >= 12) {
            return text.substring(0, 12) + "...";
        }
        return text;
    }

    // Splits the width evenly when items overflow, otherwise shares the rest among items without a width
    private void cal(List<StyleString> highlightTexts, int screenWidth) {
        if (highlightTexts == null || highlightTexts.isEmpty()) {
            return;
        }

        int measuredWidth = 0;
        int countWidth0 = 0;
        for (StyleString text : highlightTexts) {
            int width = text.getWidth();
            measuredWidth += width;
            if (width < 1) {
                ++countWidth0;
            }
        }
        if (measuredWidth > screenWidth) {
            // On overflow the set widths are ignored and every item gets the same integer share,
            // so widths 200 and 200 on a 300 px view become 150 each.
            int c = screenWidth / highlightTexts.size();
            for (StyleString highlightStyleSpanText : highlightTexts) {
                highlightStyleSpanText.setWidth(c);
            }
        } else {
            // Items with a positive width keep it, and the leftover is split among the rest:
            // widths 100, 0, 0 on 300 px leave 200, so each zero item becomes 100. The widths are
            // written back into the objects and persist into later draws.
            int remainingW = screenWidth - measuredWidth;
            for (StyleString highlightStyleSpanText : highlightTexts) {
                if (highlightStyleSpanText.getWidth() < 1) {
                    highlightStyleSpanText.setWidth(remainingW / countWidth0);
                }
            }
        }
    }

    /**
     * Returns the anchor x that drawText uses for the alignment. For CENTER, a positive
     * leftPadding pushes the anchor right of center; otherwise a positive rightPadding pulls it
     * left. leftPadding wins when both are set.
     */
    private float getStartX(RectF rect, Paint.Align align, int leftPadding, int rightPadding) {
        float startX;
        if (align == Paint.Align.LEFT) {
            startX = (rect.left + leftPadding);
        } else if (align == Paint.Align.RIGHT) {
            startX = (rect.right - rightPadding);
        } else {
            if (leftPadding > 0) {
                startX = (rect.centerX() + leftPadding);
            } else if (rightPadding > 0) {
                startX = (rect.centerX() - rightPadding);
            } else {
                startX = rect.centerX();
            }
        }
        return startX;
    }

    /**
     * Null or empty input is ignored and the previous list stays in place; otherwise the list is
     * kept by reference and a redraw is requested.
     */
    public void setTexts(List<T> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }
        this.texts = texts;
        invalidate();
    }

    public void setTexts(T... texts) {
        if (texts == null || texts.length == 0) {
            return;
        }
        this.texts = Arrays.asList(texts);
        invalidate();
    }

    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
        invalidate();
    }

    private static int measureHeight(Paint paint) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        int top = ~metricsInt.top;
        int bottom = metricsInt.bottom;
        int baseline = top;
        int ascent = baseline - ~metricsInt.ascent;
        int descent = bottom - metricsInt.descent;
        return top - ascent - descent;
    }
}
