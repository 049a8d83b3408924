/*
 * Draws an image span so that its vertical centre matches the middle of the surrounding text
 * instead of the baseline or the bottom.
 */
package com.yb.ballworld.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalAlignImageSpan extends ImageSpan {
    public VerticalAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text centre minus drawable centre: with y 100, ascent -30 and descent 8 the text centre
        // is 89, and bounds 0 to 40 give 20, so the image is drawn from 69.
        int transY = (int) ((y + fm.ascent  + y + fm.descent ) / 2 - (b.getBounds().bottom + b.getBounds().top) / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
