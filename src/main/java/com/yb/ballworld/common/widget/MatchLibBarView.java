/*
 * Draws a vertical bar chart from a list of BarInfo. Each bar gets a light grey full-height track,
 * a gradient fill whose height is its percent of the available height, a blurred glow under its
 * base, its name below and its content text above. Bars are spaced evenly between fixed side
 * paddings. setData replaces the list and triggers a redraw, and onDraw does everything else.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBarView extends View {
    /**
     * Held as a separate list; setData copies the caller's elements into it.
     */
    private List<BarInfo> mList = new ArrayList<>();

    //1dp对应的像素值
    private float dp_1 = 0;
    //左右间距
    private int leftPadding = 0;
    private int rightPadding = 0;
    //上下间距
    private int topPadding = 0;
    private int bottomPadding = 0;
    //柱子宽度
    private int columnWidth = 0;

    public MatchLibBarView(Context context) {
        super(context);
        init();
    }

    public MatchLibBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    Paint grayTextPaint = new Paint();
    Paint paint = new Paint();
    Paint shadowPaint = new Paint();

    private void init() {
        // All sizes are multiples of the dp_1 dimension resource, so they scale with screen
        // density.
        dp_1 = getResources().getDimension(R.dimen.dp_1);
        leftPadding = (int) (27 * dp_1);
        rightPadding = (int) (27 * dp_1);
        topPadding = (int) (26 * dp_1);
        bottomPadding = (int) (26 * dp_1);
        columnWidth = (int) (20 * dp_1);

        // Software rendering is needed for the BlurMaskFilter glow, which hardware acceleration
        // does not draw.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setStyle(Paint.Style.FILL);
        grayTextPaint.setTextSize(11 * dp_1);
        grayTextPaint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        //控件的宽度
        int viewWidth = getWidth();
        //控件的高度
        int viewHeight = getHeight();
        //柱子最大高度
        int columnMaxHeight = viewHeight - topPadding - bottomPadding;
        // Bars are narrower when there are more than six. The gaps between bars share the
        // remaining width equally: at dp_1 = 2 and width 700, 592px remain after padding, four
        // 40px bars leave 432, so each gap is 144. A single bar makes the gap the whole remainder,
        // which is unused since that bar sits at index 0.
        columnWidth = mList.size() > 6 ? (int) (12 * dp_1) : (int) (20 * dp_1);

        //中间间距
        int centerPadding = mList.size() < 2 ? (viewWidth - leftPadding - rightPadding - mList.size() * columnWidth) :
                (viewWidth - leftPadding - rightPadding - mList.size() * columnWidth) / (mList.size() - 1);
        for (int i = 0; i < mList.size(); i++) {
            BarInfo barInfo = mList.get(i);
            float percent = barInfo.getPercent();
            int columnCurrentHeight = 0;
            //最小柱子高度为4dp
            if (percent <= 0.05f) {
                // percent is read as a 0 to 1 fraction: 0.5 on a 200px maximum height gives 100px,
                // while 0.05 or less is raised to 4dp so the bar stays visible.
                columnCurrentHeight = (int) (4 * dp_1);
            } else {
                columnCurrentHeight = (int) (columnMaxHeight * percent);
            }
            // Continuing the example, bar 2 starts at 54 + 2·40 + 2·144 = 422, with its centre at
            // 442.
            int columnLeft = leftPadding + i * columnWidth + i * centerPadding;
            //柱子中心的横坐标
            int columnCurrentLeft = columnLeft + columnWidth / 2;
            int columnCurrentBottom = viewHeight - bottomPadding;
            int columnCurrentTop = columnCurrentBottom - columnCurrentHeight;
            int space = columnWidth / 2;

            // The glow is an 8dp oval centred on the bar's base, blurred by 25px in the fill's top
            // colour.
            shadowPaint.setColor(barInfo.getContentBGColor().y);
            shadowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
            canvas.drawOval(new RectF(columnCurrentLeft - 4 * dp_1, columnCurrentBottom + 4 * dp_1, columnCurrentLeft + 4 * dp_1, columnCurrentBottom - 4 * dp_1), shadowPaint);

            Rect textRect = new Rect();
            // The height of one CJK glyph, measured at the 11dp size left by init and by the
            // previous bar, serves as the line height for both labels.
            grayTextPaint.getTextBounds("场", 0, 1, textRect);
            int mHeight = textRect.height();
            grayTextPaint.setColor(0xffcbcbcb);
            grayTextPaint.setTextSize(10 * dp_1);
            canvas.drawText(barInfo.getName(), columnCurrentLeft, columnCurrentBottom + mHeight * 2, grayTextPaint);

            grayTextPaint.setColor(0xff999999);
            grayTextPaint.setTextSize(11 * dp_1);
            canvas.drawText(barInfo.getContent(), columnCurrentLeft, topPadding - mHeight * 0.8f, grayTextPaint);

            paint.setShader(null);
            paint.setColor(0xffeeeeee);
            canvas.drawRoundRect(new RectF(columnCurrentLeft - space, columnCurrentBottom - columnMaxHeight, columnCurrentLeft + space,
                    columnCurrentBottom), space, space, paint);
            // The gradient runs from colour x at the base to colour y at the bar's top.
            Shader mShader = new LinearGradient(columnCurrentLeft, columnCurrentBottom, columnCurrentLeft,
                    columnCurrentTop, new int[]{barInfo.getContentBGColor().x, barInfo.getContentBGColor().y}, null, Shader.TileMode.CLAMP);

            paint.setShader(mShader);
            // A rounded rect with radius half the width only fits when the bar is at least as tall
            // as it is wide; shorter bars are drawn as an ellipse instead.
            if (columnCurrentHeight >= columnWidth) {
                canvas.drawRoundRect(new RectF(columnCurrentLeft - space, columnCurrentTop, columnCurrentLeft + space,
                        columnCurrentBottom), space, space, paint);
            } else {
                // mx is the half-chord of a circle of radius space, taken height/2 in from its
                // edge: space 20 and height 8 give sqrt(400 - 256) = 12, so the ellipse is 24px
                // wide and 8px tall.
                float mx = (float) Math.sqrt(Math.pow(space, 2) - Math.pow(space - (columnCurrentHeight * 1.0f / 2), 2));
                canvas.drawOval(new RectF(columnCurrentLeft - mx, columnCurrentTop, columnCurrentLeft + mx,
                        columnCurrentBottom), paint);

            }
        }

    }

    /**
     * Replaces all bars and schedules a redraw; an empty list draws nothing, not even the white
     * fill.
     */
    public void setData(List<? extends BarInfo> list) {
        mList.clear();
        mList.addAll(list);
        invalidate();
    }
}
