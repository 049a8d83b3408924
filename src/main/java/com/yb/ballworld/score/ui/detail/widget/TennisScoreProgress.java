/*
 * Draws a tennis score bar centred in the view: grey tracks on both sides of a small centre ring,
 * with coloured segments for the host share going left and the guest share going right.
 * setProgress stores both fractions and requests a redraw, and onDraw recomputes the lengths from
 * the current width. The ring uses the coloured paint once either fraction is positive and the
 * grey paint otherwise.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.score.R;

/**
 * 网球比分进度条
 */
public class TennisScoreProgress extends View {

    /**
     * Half-length in pixels, reset on each draw to half the width minus 6dp.
     */
    private int width = 110;

    /**
     * Stroke width and ring radius in dp, converted to pixels where they are used.
     */
    private static final int paintWidth = 3, circleRadios = 5;

    private Paint paintColor,paintGray;

    private RectF rectF;

    private float hostProgress,guestProgress;

    public TennisScoreProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TennisScoreProgress(Context context) {
        this(context, null);
    }

    public TennisScoreProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paintColor = new Paint();
        paintColor.setAntiAlias(true);
        paintColor.setColor(getResources().getColor(R.color.color_ff6b00));
        paintColor.setStyle(Paint.Style.STROKE);
        paintColor.setStrokeCap(Paint.Cap.ROUND);
        paintColor.setStrokeWidth(dp2px(paintWidth));

        paintGray = new Paint();
        paintGray.setAntiAlias(true);
        paintGray.setColor(getResources().getColor(R.color.color_e9eaeb));
        paintGray.setStyle(Paint.Style.STROKE);
        paintGray.setStrokeCap(Paint.Cap.ROUND);
        paintGray.setStrokeWidth(dp2px(paintWidth));

        // Square bounds of the centre ring, placed around the origin that onDraw moves to the view
        // centre.
        rectF = new RectF(-dp2px(circleRadios), -dp2px(circleRadios), dp2px(circleRadios), dp2px(circleRadios));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(getWidth() / 2, getHeight() / 2);

        // Example: a 300 px wide view at density 2 gives a ring radius of 10.5 px and width =
        // (int)(150 − 12.5) = 137. A hostProgress of 0.5 then draws from −10.5 to −68.5.
        width = (int) (getWidth() / 2 - dp2px(6));

        //两侧灰色底线
        canvas.drawLine(-dp2px(circleRadios), 0, -width, 0, paintGray);
        // Tracks and segments start at the ring radius, so they meet the ring's edge instead of
        // crossing it.
        canvas.drawLine(dp2px(circleRadios), 0, width, 0, paintGray);

        //有进度时用彩色画进度和中间圆环，否则圆环为灰色
        if (hostProgress > 0 || guestProgress > 0){
            if (hostProgress > 0)
                canvas.drawLine(-dp2px(circleRadios), 0, -width * hostProgress, 0, paintColor);

            if (guestProgress > 0)
                canvas.drawLine(dp2px(circleRadios), 0, width * guestProgress, 0, paintColor);

            canvas.drawArc(rectF, 0f, 360f, false, paintColor);
        }else{
            canvas.drawArc(rectF, 0, 360f, false, paintGray);
        }
    }

    /**
     * Fractions are expected in 0..1 of the half-length; zero or less leaves that side with only
     * its grey track.
     */
    public void setProgress( float home,float guest){

        this.hostProgress = home;
        this.guestProgress = guest;
        invalidate();
    }

    private float dp2px( float value) {
        final float scale = getResources().getDisplayMetrics().density;
        return value * scale + 0.5f;
    }
}
