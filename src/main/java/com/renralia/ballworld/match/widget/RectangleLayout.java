/*
 * A LinearLayout whose content drawing is clipped to a path that cuts its corners diagonally, by a
 * size read from the corner_angle attribute. init reads that size and sets a transparent
 * background. onLayout stores the view size, and onDraw rebuilds the path from both and clips the
 * canvas before the superclass draws.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.match.R;

public class RectangleLayout extends LinearLayout {
    private Path path;
    private float dp_6;
    private float width, height;

    public RectangleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RectangleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public RectangleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs){
        path = new Path();
        dp_6 = AppUtils.getDimension(R.dimen.dp_6);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout);
        // The attribute overrides the dp_6 dimension read just above, which also serves as its
        // default, truncated to whole pixels.
        dp_6 = typedArray.getDimensionPixelSize(R.styleable.RectangleLayout_corner_angle, (int) AppUtils.getDimension(R.dimen.dp_6));
        typedArray.recycle();
        setBackgroundColor(0x00000000);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // 顺时针
        path.moveTo(dp_6, 0);
        // With a 100 by 40 view and a corner size of 12, the top edge runs from x 12 to 88, and
        // the diagonal then drops to the right side at y 12.
        path.lineTo(width - dp_6,0);
        path.lineTo(width,dp_6);
        path.lineTo(width,height - dp_6);
        path.lineTo(width - dp_6,height);
        path.lineTo(dp_6,height);
        path.lineTo(0,height - dp_6);
        path.lineTo(0,height);
        path.lineTo(0,dp_6);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
