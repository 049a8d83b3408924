/*
 * A text view that draws a filled circle centred behind its text. The colour comes from a colour
 * string and the radius is either a fixed value or half the view width.
 */
package com.yb.ballworld.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CircleTextView extends TextView {
    private Paint paint;
    private float centerX;
    private float centerY;
    /**
     * The radius is in pixels and defaults to 100 until setRadius is called or circle mode uses
     * half the width.
     */
    private float circleRadius = 100;
    private String color = "#000000";
    private boolean isCircle = false;

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);  // 抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 设置画笔颜色
        try {
            // The colour string is parsed on every draw. An unparseable string falls back to
            // black.
            paint.setColor(Color.parseColor(color));
        }catch (Exception e){
            paint.setColor(Color.parseColor("#000000"));
        }



        // Integer division happens before the conversion to float, so a width of 101 gives a
        // centre of 50.0.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // In circle mode the radius is half the width, so the circle fits the width, and a view
        // taller than wide shows a full circle.
        if(isCircle){
            circleRadius = centerX;
        }
        canvas.drawCircle(centerX, centerY, circleRadius, paint);

        // The text is drawn after the circle, so it appears on top of it.
        super.onDraw(canvas);
    }

    /**
     * 设置颜色
     *
     * @param color String 形式的 像 "#FFFFFF"
     */
    public void setCircleBackGroundColor(String color) {
        // The setters only store values and do not redraw, so changes appear at the next draw.
        this.color = color;
    }

    //设置是否为圆
    public void setWidthRadius(boolean isCircle){
        this.isCircle = isCircle;
    }

    /**
     * 设置radius
     */
    public void setRadius(float radius) {
        circleRadius = radius;
    }
}
