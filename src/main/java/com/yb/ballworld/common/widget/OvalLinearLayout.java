/*
 * A LinearLayout that clips its drawing to a circle or a rounded rectangle. The shape type and
 * corner radius come from XML attributes. onMeasure rebuilds the clip path from the measured size
 * each time it runs, and onDraw sets that path as the canvas clip before the layout's own drawing.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

public class OvalLinearLayout extends LinearLayout {
    /**
     * Any mType other than TYPE_ROUND, including unknown values, produces the circle.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private float mRadius;
    private RectF mRectF;
    private Path path;
    private int mType = TYPE_CIRCLE;


    public OvalLinearLayout(Context context) {
        this(context, null);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyleAttr(context, attrs, defStyleAttr);
        path = new Path();
        mRectF = new RectF();
        // A view group skips onDraw unless told otherwise, and onDraw sets the clip.
        setWillNotDraw(false);
    }

    private void obtainStyleAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.OvalLinearLayout, defStyleAttr, 0);

            // The corner radius defaults to 4 dp in pixels. If obtaining attributes throws, the
            // error is printed and any field not yet read keeps its default.
            mRadius = a.getDimensionPixelSize(R.styleable.OvalLinearLayout_ollBorderRadius, DensityUtil.dp2px(4));
            mType = a.getInteger(R.styleable.OvalLinearLayout_ollType, mType);
            a.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        path.reset();
        if (mType == TYPE_ROUND) {
            mRectF.set(0, 0, width, height);
            path.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
        } else {
            float centerX = width * 1f / 2;
            float centerY = height * 1f / 2;
            // The circle fits the shorter side: a 200 by 100 layout gets center (100, 50) and
            // radius 50.
            float radius = Math.min(width, height) * 1f / 2;
            path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // If clipping throws, the stack trace is printed and drawing continues without the clip.
        try{
            canvas.clipPath(path);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }
}
