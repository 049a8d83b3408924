/*
 * Draws a two-sided score bar centred in the view: a grey track across both halves, then a
 * coloured segment growing left from the centre for the home share and right for the away share.
 * setProgress stores the sport type and both fractions, then requests a redraw. onDraw recomputes
 * the half-length from the current width and picks the colours each time, so new values and size
 * changes appear on the next draw.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 比分进度条
 */
public class MatchScoreProgress extends View {

    /**
     * Half-length of the track in pixels. Its starting value is replaced on every draw by half the
     * view width minus 8dp.
     */
    private int width = 110;

    private static final int paintWidth = 4;

    private Paint leftPaint,rightPaint,bgPaint;

    /**
     * Fractions of the half-length, expected in 0..1; above 1 the coloured segment runs past the
     * grey track.
     */
    private float leftProgress = 0.5f, rightProgress = 0.5f;

    /**
     * A value of 2 puts 0xff647aef on the left and 0xffff4343 on the right; any other value swaps
     * the two sides.
     */
    private int sportType = 1;

    public MatchScoreProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchScoreProgress(Context context) {
        this(context, null);
    }

    public MatchScoreProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(0xff647aef);
        leftPaint.setStyle(Paint.Style.STROKE);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);
        leftPaint.setStrokeWidth(dp2px(paintWidth));


        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(0xffff4343);
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint.setStrokeWidth(dp2px(paintWidth));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(0xffe9eaeb);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(dp2px(paintWidth));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre lets each half be drawn with negative or positive x.
        // Example: a 300 px wide view at density 2 gives width = (int)(150 − 16.5) = 133, so
        // leftProgress 0.6 draws from −4.5 to about −79.8.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        width = (int)(getWidth() / 2 - dp2px(8));

        //灰色
        canvas.drawLine(0, 0, -width, 0, bgPaint);
        canvas.drawLine(0, 0, width, 0, bgPaint);

        //彩色  根据胜负修改颜色
        if (sportType == 2){

            // The side with the larger fraction stays fully opaque and the other drops to alpha
            // 0x4d; equal fractions keep both opaque. Both paints are reset on every draw, so no
            // colour carries over from an earlier state.
            if (leftProgress == rightProgress){
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0xffff4343);
            }else if (leftProgress > rightProgress){
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0x4dff4343);
            }else{
                leftPaint.setColor(0x4d647aef);
                rightPaint.setColor(0xffff4343);
            }
        }else{
            if (leftProgress == rightProgress){
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0xff647aef);
            }else if (leftProgress > rightProgress){
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0x4d647aef);
            }else{
                leftPaint.setColor(0x4dff4343);
                rightPaint.setColor(0xff647aef);
            }
        }

        // Segments start 2dp off centre, leaving a small gap between the halves; a zero or
        // negative fraction draws nothing on that side.
        if (leftProgress > 0)
            canvas.drawLine(-dp2px(2), 0, -width * leftProgress, 0, leftPaint);

        if (rightProgress > 0)
            canvas.drawLine(dp2px(2), 0, width * rightProgress, 0, rightPaint);

    }

    public void setProgress(int sportType,float home, float away) {
        this.sportType = sportType;
        this.leftProgress = home;
        this.rightProgress = away;
        invalidate();
    }

    /**
     * Converts dp to px using the screen density, adding 0.5 as a rounding offset although the
     * result stays a float.
     */
    private float dp2px( float value) {

        final float scale = getResources().getDisplayMetrics().density;

        return value * scale + 0.5f;

    }


}
