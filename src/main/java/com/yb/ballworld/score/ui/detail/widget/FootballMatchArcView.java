/*
 * Keeps two non-negative counts and draws them as a ring on every onDraw, fitted to a centred
 * square of the view's smaller side. setValues stores the counts and calls invalidate, so the ring
 * is recomputed from scratch on the next draw. The getters return the clamped values.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring split between the two teams for one figure (goal kicks, shots on goal, possession): the
 * host share in red from the top clockwise, the guest share in blue, the two values in the middle.
 * 0 against 0 draws an even grey ring.
 */
public class FootballMatchArcView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int hostValue;
    private int guestValue;

    public FootballMatchArcView(Context context) {
        this(context, null);
    }

    public FootballMatchArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setValues(int hostValue, int guestValue) {
        // Negatives are clamped to 0; for example, setValues(-3, 5) stores 0 and 5. This keeps the
        // total from going negative and the host sweep within 0 to 360.
        this.hostValue = Math.max(0, hostValue);
        this.guestValue = Math.max(0, guestValue);
        invalidate();
    }

    public int getHostValue() {
        return hostValue;
    }

    public int getGuestValue() {
        return guestValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
        // inside the square. For a 200 by 200 view the stroke is 20 and the oval runs from 10 to
        // 190.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        int total = hostValue + guestValue;
        if (total == 0) {
            ringPaint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, 0, 360, false, ringPaint);
        } else {
            // Canvas angles start at 3 o'clock, hence -90 for the top. With 3 against 1 the host
            // arc sweeps 270, and the guest arc starts at 180 and covers the last 90.
            float hostSweep = 360f * hostValue / total;
            ringPaint.setColor(Color.parseColor("#ff4343"));
            canvas.drawArc(oval, -90, hostSweep, false, ringPaint);
            ringPaint.setColor(Color.parseColor("#647aef"));
            canvas.drawArc(oval, -90 + hostSweep, 360 - hostSweep, false, ringPaint);
        }
        textPaint.setTextSize(size / 5f);
        canvas.drawText(hostValue + ":" + guestValue, getWidth() / 2f, getHeight() / 2f + size / 14f, textPaint);
    }
}
