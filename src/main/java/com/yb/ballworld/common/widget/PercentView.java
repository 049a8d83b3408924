/*
 * Fills the whole view with one solid shape in one color; setParams sets both and redraws.
 * STYLE_LEFT gives a quadrilateral with a slanted right edge, STYLE_RIGHT one with a slanted left
 * edge, and any other style a full rectangle. The path is rebuilt on every draw from the current
 * size, with the slant and inset taken from the dp_3 and dp_0_5 dimension resources.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;

public class PercentView extends View {

    private int style;

    private Paint p = new Paint();
    /**
     * Until setParams is called, the view draws Color.RED in style 0, the rectangle.
     */
    private int color = Color.RED;


    public static final int STYLE_CENTER = 0;

    public static final int STYLE_LEFT = 1;

    public static final int STYLE_RIGHT = 2;

    public PercentView(Context context) {
        super(context);
        init();
    }

    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        p.setColor(color);
        Path path = null;
        if (style == STYLE_LEFT) {
            path = getLeftPath();
        } else if (style == STYLE_RIGHT) {
            path = getRightPath();
        } else {
            path = getCenerPath();
        }
        if (path != null && canvas != null)
            canvas.drawPath(path, p);
    }

    private Path getLeftPath() {
        Path path = new Path();
        int viewW = getWidth();
        int viewH = getHeight();
        int slope = (int) getResources().getDimension(R.dimen.dp_3);
        int wide = (int) getResources().getDimension(R.dimen.dp_0_5);
        path.moveTo(0, 0);
        // The top edge stops slope + wide short of the right side and the bottom edge stops only
        // wide short, so the right edge leans outward going down.
        path.lineTo(viewW - slope - wide, 0);
        path.lineTo(viewW - wide, viewH);
        path.lineTo(0, viewH);
        path.close();
        return path;
    }

    private Path getRightPath() {
        Path path = new Path();
        int viewW = getWidth();
        int viewH = getHeight();
        int slope = (int) getResources().getDimension(R.dimen.dp_3);
        int wide = (int) getResources().getDimension(R.dimen.dp_0_5);
        // The top starts at wide and the bottom at wide + slope, so this left edge runs parallel
        // to getLeftPath's right edge. Placed side by side, the two leave a constant horizontal
        // gap of slope plus twice wide.
        path.moveTo(wide, 0);
        path.lineTo(viewW, 0);
        path.lineTo(viewW, viewH);
        path.lineTo(wide + slope, viewH);
        path.close();
        return path;
    }

    private Path getCenerPath() {
        Path path = new Path();
        int viewW = getWidth();
        int viewH = getHeight();
        path.moveTo(0, 0);
        path.lineTo(viewW, 0);
        path.lineTo(viewW, viewH);
        path.lineTo(0, viewH);
        path.close();
        return path;
    }


    public void setParams(int style, int color) {
        this.style = style;
        this.color = color;
        invalidate();
    }

}
