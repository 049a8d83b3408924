/*
 * Draws a percentage line chart inside a fixed 125dp plotting band: an axis corner, x labels, a
 * value label and dot for each point, a polyline, and a gradient fill under the line. renderView
 * parses the string values into integers, scales them into y coordinates stored in pos, and
 * invalidates. Drawing then lays the points out horizontally using gridW, which is recomputed from
 * the current width on every draw. pos, xValues, yValues and index are shared between the two
 * steps, so only the axes appear until a render with non-empty lists has run.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.MaterialLineChatViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 折线图
 */

public class MaterialLineChatView extends View {

    private Paint gridPaint;
    private Paint labelsPaint;
    private Paint valuesPaint;
    private Paint pathPaint;
    private Paint circlePaint;
    private Paint shadowPaint;
    private Paint ovalPaint;
    private Rect rect = new Rect();
    /**
     * Horizontal step between points. The initial 70 is replaced on each draw by one sixth of the
     * width minus 50dp, which fits seven columns between the 25dp side margins.
     */
    private float gridW = 70;  //像素1格的宽度为70

    private List<String> xValues = new ArrayList<>();
    private List<String> yValues = new ArrayList<>();
    /**
     * Each Pos holds the left margin as x and the scaled screen y; the column offset gridW*i is
     * added only when drawing.
     */
    private List<Pos> pos = new ArrayList<>();

    /**
     * Position of the largest value, whose y sets where the fill gradient starts.
     */
    private int index;

    public MaterialLineChatView(Context context) {
        this(context, null);
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {


        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(dp2px(1));
        gridPaint.setColor(Color.parseColor("#e1e1e1"));

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(dp2px(2));
        pathPaint.setColor(Color.parseColor("#bf7b31"));
        pathPaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#bf7b31"));
        circlePaint.setStyle(Paint.Style.FILL);

        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setStrokeWidth(dp2px(3));
        ovalPaint.setColor(Color.parseColor("#ffffff"));
        ovalPaint.setStyle(Paint.Style.STROKE);


        labelsPaint = new Paint();
        labelsPaint.setAntiAlias(true);
        labelsPaint.setTextSize(dp2px(10));
        labelsPaint.setTextAlign(Paint.Align.CENTER);
        labelsPaint.setColor(Color.parseColor("#999999"));

        valuesPaint = new Paint();
        valuesPaint.setAntiAlias(true);
        valuesPaint.setTextSize(dp2px(10));
        valuesPaint.setTextAlign(Paint.Align.CENTER);
        valuesPaint.setColor(Color.parseColor("#bf7b31"));


        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(dp2px(1));
        shadowPaint.setColor(Color.parseColor("#ffffff"));
        shadowPaint.setStyle(Paint.Style.FILL);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        drawGridBackground(canvas);

    }

    /**
     * 绘制网格
     *
     * @param canvas
     */
    private void drawGridBackground(Canvas canvas) {
        canvas.translate(0, 0);
        gridW = (getWidth() - dp2px(50)) / 6f;

        //左端竖线
        canvas.drawLine(dp2px(25), dp2px(13 + 2), dp2px(25), dp2px(30) + dp2px(25) * 5, gridPaint);

        //最底下的横线
        canvas.drawLine(dp2px(25), dp2px(30) + dp2px(25) * 5, dp2px(25) + gridW * 6, dp2px(30) + dp2px(25) * 5, gridPaint);


        // Height of a sample number string, used to place x labels below the baseline and value
        // labels above each point.
        valuesPaint.getTextBounds("0.60", 0, 4, rect);
        int textHeight = rect.height();

        float spaceWidthOfLabels = dp2px(25);
        //X轴左右留padding
        if (pos.size() > 0) {

            // One x label is drawn per point, so xValues needs at least as many entries as
            // yValues, or get throws.
            for (int i = 0; i < pos.size(); i++) {

                canvas.drawText(xValues.get(i), (spaceWidthOfLabels), dp2px(30) + dp2px(25) * 5 + textHeight + dp2px(8), labelsPaint);
                spaceWidthOfLabels = spaceWidthOfLabels + gridW;

            }


            for (int i = 0; i < pos.size(); i++) {
                Pos pos2 = pos.get(i);
                canvas.drawText(yValues.get(i) + "%", pos2.x + gridW * i, pos2.y - textHeight, valuesPaint);
            }

            Path path = new Path();
            Pos pos = this.pos.get(0);
            path.moveTo(pos.x, pos.y);
            // The shadow outline runs from the baseline up to the first point, along the line, and
            // down to the baseline at the last point. Filling closes the shape.
            Path pathBackGroundShadow = new Path();
            pathBackGroundShadow.moveTo(pos.x, dp2px(155));
            pathBackGroundShadow.lineTo(pos.x, pos.y);

            for (int i = 1; i < this.pos.size(); i++) {
                Pos pos1 = this.pos.get(i);
                path.lineTo(pos1.x + gridW * i, pos1.y);
                pathBackGroundShadow.lineTo(pos1.x + gridW * i, pos1.y);
            }

            // Closes down to the baseline at the last column, using the same 25dp margin plus
            // gridW steps as the points.
            pathBackGroundShadow.lineTo(dp2px(25) + gridW * (this.pos.size() - 1), dp2px(155));
            // The gradient spans vertically from the highest point (the smallest y) down to the
            // baseline, so its fade follows the peak value.
            LinearGradient linearGradient = new LinearGradient(dp2px(25), this.pos.get(index).y, dp2px(25), dp2px(155), new int[]{Color.parseColor("#ffddb4"), Color.parseColor("#24ffd9b0")}, null, Shader.TileMode.REPEAT);
            shadowPaint.setShader(linearGradient);
            canvas.drawPath(pathBackGroundShadow, shadowPaint);
            canvas.drawPath(path, pathPaint);
            // Each point is a 3dp filled dot ringed by a 4dp white stroke, both drawn over the
            // line.
            for (int i = 0; i < this.pos.size(); i++) { //绘制点
                Pos iPos = this.pos.get(i);
                canvas.drawCircle(iPos.x + gridW * i, iPos.y, dp2px(3), circlePaint);
                canvas.drawCircle(iPos.x + gridW * i, iPos.y, dp2px(4), ovalPaint);
            }

        }


    }

    public void renderView(MaterialLineChatViewData viewData) {
        if (viewData != null) {
            // Any type other than "win", including null, selects the response list.
            if ("win".equals(viewData.getType())) {
                renderView(viewData.getDateList(), viewData.getWinList());
            } else {
                renderView(viewData.getDateList(), viewData.getResponseList());
            }


        }
    }


    private void renderView(List<String> xValues, List<String> yValues) {
        // Null or empty lists return early, leaving the previous data and drawing unchanged.
        if (xValues == null || xValues.isEmpty()) {
            return;
        }

        if (yValues == null || yValues.isEmpty()) {
            return;
        }

        this.xValues = xValues;
        this.yValues = yValues;
        pos.clear();

        List<Integer> tempList = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            // Values must be plain integer strings; anything else makes parseInt throw.
            tempList.add(Integer.parseInt(yValues.get(i)));
        }

        // By default, 100% maps to the full 125dp band.
        float per = dp2px(125) / 100;//每1%所占的像素

        int maxValue = Collections.max(tempList);
        index = tempList.indexOf(maxValue);

        double d = 1;
        // Above 100, the scale widens to the next multiple of 100. A maximum of 250 gives d=3, so
        // the band covers 0 to 300 and per becomes 125/300 dp per unit.
        if (maxValue > 100) {
            d = Math.ceil(maxValue * 1.0 / 100);
            per = (float) (dp2px(125) / (100 * d));
        }

        for (int i = 0; i < tempList.size(); i++) {
            Integer integer = tempList.get(i);
            // y = per*(top - value) + 30dp puts the top of the scale at 30dp and 0 at 155dp.
            // Example with d=1: a value of 80 gives 1.25*20 + 30 = 55dp.
            pos.add(new Pos(dp2px(25), (float) (per * (d * 100 - integer) + dp2px(30))));
        }
        invalidate();
    }

    /**
     * Scales by the dp_1 dimension resource, which is read from resources on every call.
     */
    private float dp2px(int dp) {
        return dp * getResources().getDimension(R.dimen.dp_1);
    }


    static class Pos {
        public float x;
        public float y;

        private Pos(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }
}
