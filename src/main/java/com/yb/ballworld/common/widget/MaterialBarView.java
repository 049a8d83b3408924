/*
 * Draws a row of vertical percentage bars from BarInfo entries, spread evenly across the width
 * inside fixed dp padding. setData copies the entries and invalidates. For each entry, onDraw then
 * paints a blurred base glow, a name below the bar, a percent label above it, a gray full-height
 * track, a gradient fill whose height follows getPercent, and the content value. All sizes derive
 * from the dp_1 dimension resolved in init.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialBarView extends View {

    private List<BarInfo> mList = new ArrayList<>();

    /**
     * Field initializers run while dp_1 is still zero, so these paddings and the bar width are
     * zero until init recomputes them from the real dimension.
     */
    private float dp_1 = 0;
    private int leftPadding = (int) (25 * dp_1);
    private int rightPadding = (int) (25 * dp_1); //后边距
    private int topPadding = (int) (20 * dp_1); //上边距
    private int bottomPadding = (int) (20 * dp_1); //底边距
    private int barWidth = (int) (36 * dp_1); // bar的宽度
    Paint grayTextPaint = new Paint();
    Paint ContentTextPaint = new Paint();
    Paint paint = new Paint();
    Paint shadowPaint = new Paint();

    public MaterialBarView(Context context) {
        super(context);
        init();
    }

    public MaterialBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dp_1 = getResources().getDimension(R.dimen.dp_1);
        leftPadding = (int) (27 * dp_1);
        rightPadding = (int) (27 * dp_1); //后边距
        topPadding = (int) (26 * dp_1); //上边距
        bottomPadding = (int) (26 * dp_1); //底边距
        barWidth = (int) (20 * dp_1); // bar的宽度


        // Software rendering is needed because BlurMaskFilter and text shadow layers are not drawn
        // under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        grayTextPaint.setAntiAlias(true);
        grayTextPaint.setStyle(Paint.Style.FILL);
        grayTextPaint.setTextSize(dp_1 * 11);
        grayTextPaint.setTextAlign(Paint.Align.CENTER);

        ContentTextPaint.setAntiAlias(true);
        ContentTextPaint.setStyle(Paint.Style.FILL);
        ContentTextPaint.setColor(Color.parseColor("#169884"));
        ContentTextPaint.setTextSize(dp_1 * 10);
        ContentTextPaint.setTextAlign(Paint.Align.CENTER);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        super.onDraw(canvas);
        // An empty list draws nothing, not even the white background.
        if (mList == null || mList.isEmpty()) {
            return; //什么都不显示
        }

        canvas.drawColor(Color.WHITE);

        int w = getWidth();
        int h = getHeight();
        int perHeight = (h - topPadding - bottomPadding) / 5; //每个占的高度
        int canUseHeight = h - topPadding - bottomPadding;
        int perWidth;
        // perWidth is the gap between neighboring bars: the leftover width divided among n-1 gaps.
        // With dp_1=1, width 300 and 3 bars it is (300-54-60)/2 = 93, so bar centers fall at 37,
        // 150 and 263. A single bar has no gap to share and sits at the left padding.
        if (mList.size() < 2) {
            perWidth = (w - leftPadding - rightPadding - mList.size() * barWidth);
        } else {
            perWidth = (w - leftPadding - rightPadding - mList.size() * barWidth) / (mList.size() - 1);
        }
        int realHeight;
        for (int i = 0; i < mList.size(); i++) {
            BarInfo materialBarViewData = mList.get(i);
            float percent = materialBarViewData.getPercent();

            // getPercent is treated as a fraction of the usable height. Values at or below 0.05
            // become a fixed 4dp stub so that small bars stay visible.
            if (percent <= 0.05f) {
                realHeight = (int) (4 * dp_1);
            } else {
                realHeight = (int) (percent * canUseHeight);
            }

            int lineCenterX = leftPadding + barWidth * i + perWidth * i + barWidth / 2;
            int bottomY = h - bottomPadding;
            int lineTopY = bottomY - realHeight;
            int lineRadioRadius = realHeight / 2;
            int whiteRadius = barWidth / 2;

            //绘制阴影
            shadowPaint.setColor(materialBarViewData.getContentBGColor().y);
            // An 8dp square oval centered on the bar's base, blurred with a 25px radius into a
            // soft glow in the fill's top color.
            shadowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));//模糊效果
            RectF rectF0 = new RectF(lineCenterX - dp_1 * 4, bottomY + dp_1 * 4, lineCenterX + dp_1 * 4, bottomY - dp_1 * 4);
            canvas.drawOval(rectF0, shadowPaint);

            //绘制名称
            Rect rect = new Rect();
            String reg = "场";
            // Measures one reference character to get a line height, which spaces the name and
            // percent labels vertically.
            grayTextPaint.getTextBounds(reg, 0, 1, rect);
            grayTextPaint.setColor(Color.parseColor("#999999"));
            int perTextHeight = rect.height();
            canvas.drawText(materialBarViewData.getName(), lineCenterX, bottomY + perTextHeight * 2, grayTextPaint);

            //绘制百分比
            grayTextPaint.setColor(Color.parseColor("#cbcbcb"));
            canvas.drawText(materialBarViewData.getPercentName() + "%", lineCenterX, topPadding - perTextHeight * 0.8f, grayTextPaint);

            paint.setShader(null);
            paint.setColor(Color.parseColor("#eeeeee"));

            // The gray track covers the full usable height, and its corner radius of half the bar
            // width rounds both ends completely.
            RectF rectF = new RectF(lineCenterX - whiteRadius, bottomY - canUseHeight, lineCenterX + whiteRadius, bottomY);
            canvas.drawRoundRect(rectF, whiteRadius, whiteRadius, paint);


            // The gradient runs from the x color at the base to the y color at the fill's top, so
            // its span scales with each bar's height.
            Shader shader = new LinearGradient(lineCenterX, bottomY, lineCenterX, lineTopY, new int[]{materialBarViewData.getContentBGColor().x, materialBarViewData.getContentBGColor().y}, null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            //补充绘制圆角矩形
            if (realHeight < barWidth) {

                float dxw = (float) (Math.sqrt((Math.pow(whiteRadius, 2) - Math.pow(whiteRadius - realHeight / 2f, 2))));
                RectF rectF2 = new RectF(lineCenterX - dxw, lineTopY, lineCenterX + dxw, bottomY);
                canvas.drawOval(rectF2, paint);
            } else {
                RectF rectF2 = new RectF(lineCenterX - whiteRadius, lineTopY, lineCenterX + whiteRadius, bottomY);
                canvas.drawRoundRect(rectF2, whiteRadius, whiteRadius, paint);
            }


            //绘制内容
            Rect rectContent = new Rect();
            ContentTextPaint.setColor(materialBarViewData.getContentColor());
            ContentTextPaint.getTextBounds(reg, 0, 1, rectContent);
            ContentTextPaint.setShadowLayer(4, 2, 2, Color.parseColor("#80000000"));//模糊效果
            String realContent;
            // Null or empty content is shown as 0.
            if (TextUtils.isEmpty(materialBarViewData.getContent())) {
                realContent = "0";
            } else {
                realContent = materialBarViewData.getContent();
            }

            // The reference character is removed from the content and drawn separately as the
            // second line.
            String realContent2 = realContent.replace("场", "");//因为预留了1个字的高度

            // Text is placed inside the fill only when the fill is at least three text heights
            // tall. Otherwise both lines sit at a fixed offset above the base, whatever the fill
            // height.
            if (realHeight >= rectContent.height() * 3) { //因为要绘制2个字
                canvas.drawText(realContent2, lineCenterX, lineTopY + rectContent.height() * 1.4f, ContentTextPaint);
                canvas.drawText(reg, lineCenterX, lineTopY + rectContent.height() * 2.4f, ContentTextPaint);
            } else {
                canvas.drawText(realContent2, lineCenterX, bottomY - dp_1 * 22 - rectContent.height() * 2, ContentTextPaint);
                canvas.drawText(reg, lineCenterX, bottomY - dp_1 * 22 - rectContent.height() * 2 / 2, ContentTextPaint);
            }

        }
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<? extends BarInfo> list) {

        // Entries are added to the internal list, so later additions or removals in the caller's
        // list do not affect drawing. A null list throws from addAll.
        mList.clear();
        mList.addAll(list);

        invalidate();
    }

}
