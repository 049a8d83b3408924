/*
 * Draws a pie chart centered in the view from a list of PieData slices. setData stores the list,
 * and initDate gives each slice its share of the value total as a percentage and an angle,
 * optionally coloring slices from mColors. onDraw then draws the slices as consecutive wedges
 * starting at mStartAngle. startAngle and isRandomColor can also come from XML attributes.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;

import java.util.ArrayList;

public class PieView extends View {

    /**
     * Colors are handed out by slice index and wrap back to the first entry after the last.
     */
    private int[] mColors = new int[]{0xffccff00, 0xff6495ed, 0xffe32636, 0xff800000, 0xff808000, 0xffff8c69, 0xff808080, 0xffe6b800, 0xff7cfc00};
    private float mStartAngle = 0;
    private ArrayList<PieData> mData;
    private int mWidth, mHeight;
    private Paint mPaint = new Paint();
    private boolean isRandomColor = true;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.PieView, defStyleAttr, 0);
            mStartAngle = a.getInt(R.styleable.PieView_startAngle, 0);
            isRandomColor = a.getBoolean(R.styleable.PieView_isRandomColor, true);
            a.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float currentStartAngle = mStartAngle;
        canvas.translate(mWidth / 2, mHeight / 2);
        // The radius is 80% of half the shorter side, with the halving done in integer math first:
        // a 400 by 301 view gives 150, then 120.
        float r = (float) (Math.min(mWidth, mHeight) / 2 * 0.8);
        RectF rect = new RectF(-r, -r, r, r);

        for (int i = 0; i < mData.size(); i++) {
            PieData pie = mData.get(i);
            mPaint.setColor(pie.getColor());
            // With useCenter true each arc is filled as a wedge, and each slice starts where the
            // previous one ended.
            canvas.drawArc(rect, currentStartAngle, pie.getAngle(), true, mPaint);
            currentStartAngle += pie.getAngle();
        }

    }

    public void setStartAngle(int mStartAngle) {
        this.mStartAngle = mStartAngle;
        invalidate();
    }

    public void setData(ArrayList<PieData> mData) {
        this.mData = mData;
        initDate(mData);
        invalidate();
    }

    private void initDate(ArrayList<PieData> mData) {
        if (null == mData || mData.size() == 0)
            return;

        float sumValue = 0;

        for (int i = 0; i < mData.size(); i++) {
            PieData pie = mData.get(i);

            // Colors are assigned only when isRandomColor is set; otherwise each PieData keeps the
            // color it already has.
            sumValue += pie.getValue();
            if (isRandomColor) {
                int j = i % mColors.length;
                pie.setColor(mColors[j]);
            }
        }

        for (int i = 0; i < mData.size(); i++) {
            PieData pie = mData.get(i);

            // Values 1, 1 and 2 sum to 4, giving percentages 0.25, 0.25 and 0.5 and angles of 90,
            // 90 and 180 degrees.
            float percentage = pie.getValue() / sumValue;
            pie.setPercentage(percentage);
            pie.setAngle(360 * percentage);
        }
    }

    /**
     * Only initDate reads this flag, and no redraw is requested, so the change takes effect from
     * the next setData call.
     */
    public void setRandomColor(boolean randomColor) {
        isRandomColor = randomColor;
    }
}
