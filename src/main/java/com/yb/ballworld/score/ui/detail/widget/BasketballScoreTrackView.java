/*
 * Draws a bar chart of the score margin over a basketball game, one bar per ScoreDiff entry,
 * grouped into one column per period. setData splits the entries into consecutive runs by status
 * name, picks the y-axis labels from the larger of the two maximum leads, chooses the column
 * labels and calls invalidate. onDraw draws the grid first and the bars second. The grid pass
 * moves the canvas origin to the vertical centre and recomputes the column width, and the bar pass
 * relies on both, so the order of the two calls matters. Bars for positive margins hang below the
 * centre line; bars for zero or negative margins rise above it.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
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

import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasketballScoreTrackView extends View {

    private Paint linePaint;
    private Paint mPaintRect;
    private Paint labelsPaint;
    private LinearGradient linearGradient1;
    private LinearGradient linearGradient2;
    private Rect rect = new Rect();
    /**
     * Number of horizontal grid lines below the centre line; after setData it equals the size of
     * yLabels, which is 3 or 5.
     */
    private int grid_y_count = 3;
    /**
     * Spacing between horizontal grid lines in px; init replaces this 18 with its dp conversion.
     */
    private float grid_y_height = 18;
    private int grid_x_count = 4;
    /**
     * Width of one period column in px; drawGridBackground overwrites it from the view width on
     * every draw, and drawValue reads that value.
     */
    private float grid_x_width = 70;
    private List<String> yLabels = new ArrayList<>();//Y轴标签
    private List<String> xLabels = new ArrayList<>();//x轴标签
    private  float defaultBarWidth = 3;//默认宽度
    private RectF rectF = new RectF();
    private RectF rectF1 = new RectF();
    /**
     * One list per period in game order, each holding that period's consecutive ScoreDiff entries;
     * list i is drawn in column i.
     */
    private List<List<BasketballScoreDiff.ScoreDiff>> sectionList = new ArrayList<>();

    List<BasketballScoreDiff.ScoreDiff> diffs = new ArrayList<>();


    public BasketballScoreTrackView(Context context) {
        this(context,null);
    }

    public BasketballScoreTrackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BasketballScoreTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts the dp sizes to px and sets the default labels: three y steps and four period
     * columns, which stay in use until setData replaces them.
     */
    private void init() {
        grid_y_height = dp2px(18);
        grid_x_width = dp2px(70);
        defaultBarWidth = dp2px(3);
        yLabels.add("5");
        yLabels.add("10");
        yLabels.add("15");
        xLabels.add("第一节");
        xLabels.add("第二节");
        xLabels.add("第三节");
        xLabels.add("第四节");

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp2px(1));
        linePaint.setColor(Color.parseColor("#e9eaeb"));

        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStrokeWidth(dp2px(1));

        labelsPaint = new Paint();
        labelsPaint.setAntiAlias(true);
        labelsPaint.setTextSize(dp2px(10));
        labelsPaint.setTextAlign(Paint.Align.CENTER);
        labelsPaint.setColor(Color.parseColor("#999999"));


        linearGradient1 = new LinearGradient(0, 0, rectF.bottom, rectF.top, Color.parseColor("#ffd1a1"), Color.parseColor("#e8af73"),Shader.TileMode.MIRROR);
        linearGradient2 = new LinearGradient(0, 0, rectF.bottom, rectF.top, Color.parseColor("#bcbcff"), Color.parseColor("#6969f1"),Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run before drawValue, because it translates the canvas so that y = 0 is the
        // vertical centre and it refreshes grid_x_width, and drawValue draws relative to both.
        drawGridBackground(canvas);
        drawValue(canvas);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawGridBackground(Canvas canvas) {

        // The plot spans from 30dp to the width minus 10dp, so 40dp is removed before the width is
        // split into columns; e.g. a 360px view at density 1 gives (360 - 40.5) / 4 ≈ 79.9px per
        // column.
        grid_x_width = (getWidth() - dp2px(40)) / grid_x_count;

        float start_x = dp2px(30);
        float stop_x = getWidth() - dp2px(10);

        // From here on y = 0 is the vertical centre of the view and positive y lies below it; the
        // translation is not undone, so it also applies in drawValue.
        canvas.translate(0, getHeight() / 2);

        labelsPaint.getTextBounds("0", 0, 1, rect);
        int y_height = rect.height();
        // Adding half the text height to the baseline roughly centres the label on its grid line.
        canvas.drawText("0", dp2px(15), y_height / 2, labelsPaint);
        canvas.drawLine(start_x, 0, stop_x, 0, linePaint);

        //绘制X轴线
        float stop_y = 0;
        // Draws the lines below the centre at 1, 2, ... grid_y_count steps, labelled with yLabels
        // in order; on the last pass it also draws the mirror set above the centre.
        for (int i = 0; i < grid_y_count; i++) {
            stop_y += grid_y_height;
            canvas.drawLine(start_x, stop_y, stop_x, stop_y, linePaint);
            String xLabel = yLabels.get(i);
            labelsPaint.getTextBounds(xLabel, 0, xLabel.length(), rect);
            y_height = rect.height();
            canvas.drawText(xLabel, dp2px(15), stop_y + y_height / 2, labelsPaint);
            if (i == grid_y_count - 1) {//画负坐标
                stop_y = 0;
                // Above the centre only grid_y_count - 1 lines are drawn, and the last label is
                // placed one step beyond the top line. With three labels and 18dp steps, lines at
                // +18, +36 and +54 are labelled 5, 10 and 15, lines at -18 and -36 are labelled 5
                // and 10, and 15 stands alone at -54.
                for (int j = 0; j < grid_y_count - 1; j++) {
                    stop_y -= grid_y_height;
                    canvas.drawLine(start_x, stop_y, stop_x, stop_y, linePaint);
                    xLabel = yLabels.get(j);
                    labelsPaint.getTextBounds(xLabel, 0, xLabel.length(), rect);
                    y_height = rect.height();
                    canvas.drawText(yLabels.get(j), dp2px(15), y_height / 2 + stop_y, labelsPaint);
                }
                canvas.drawText(yLabels.get(grid_y_count - 1), dp2px(15), stop_y - grid_y_height, labelsPaint);
            }
        }
        // Half the grid height; vertical lines run from -y to y, e.g. 3 × 18dp = 54dp each way, or
        // 90dp with five labels.
        float y = grid_y_count * grid_y_height;
        //绘制Y轴线
        for (int i = 0; i < grid_x_count; i++) {
            // A line is drawn at each column's left edge, and the period label is centred between
            // that edge and the next one, just below the bottom grid line.
            canvas.drawLine(start_x, -y, start_x, y, linePaint);
            start_x += grid_x_width;
            String yLabel = xLabels.get(i);
            labelsPaint.getTextBounds(yLabel, 0, yLabel.length(), rect);
            y_height = rect.height();
            canvas.drawText(yLabel, start_x - grid_x_width / 2, y + y_height + dp2px(6), labelsPaint);
        }
    }


    /**
     * 绘制x轴值
     *
     * @param canvas
     */
    private void drawValue(Canvas canvas) {
        float left = dp2px(30);
        float top = dp2px(30);
        float right = dp2px(30) + defaultBarWidth;
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        // Bars grow from the centre line, which is y = 0 after the translation in
        // drawGridBackground.
        rectF.bottom = 0;
        for (int i = 0; i < sectionList.size(); i++) {
            List<BasketballScoreDiff.ScoreDiff> diffList = sectionList.get(i);
            for (int k = 0; k < diffList.size(); k++) {
                // Bar width is 3dp, or the column width divided by the period's entry count if
                // that is smaller, so a period's bars never run past its column; e.g. an 80px
                // column with 40 entries gives 2px bars.
                float width = dp2px(3);
                int diff = diffList.get(k).getDiff();
                int size = diffList.size();
                if (size > 0){
                    float result = grid_x_width / size;
                    if (result < width){
                        width = result;
                    }
                }
                // Each bar starts at left, which advances by one bar width after drawing.
                right = left + width;
                rectF.left = left;
                rectF.right = right;
                // Clamps the margin to the range -25..25 points and scales it by 3.4dp per point,
                // so the tallest bar reaches about 85dp from the centre; e.g. a margin of 30 is
                // drawn as 25.
                if (diff < 25) {
                    top = diff;
                } else {
                    top = 25;
                }
                if(top <= -25){
                    top = -25;
                }
                top = top * dp2px(3.4f);
                rectF.top = top;
                // A positive margin gives a positive top, which lies below the centre, so top and
                // bottom are swapped into rectF1 to keep top above bottom before drawing with the
                // second gradient. Zero or negative margins draw rectF as it is, above the centre,
                // with the first gradient; a zero margin gives a bar with no height.
                if (top > 0 ){
                    mPaintRect.setShader(linearGradient2);
                    rectF1.left = rectF.left;
                    rectF1.top = rectF.bottom;
                    rectF1.right = rectF.right;
                    rectF1.bottom = rectF.top;
                    canvas.drawRect(rectF1,mPaintRect);
                }else{
                    mPaintRect.setShader(linearGradient1);
                    canvas.drawRect(rectF, mPaintRect);
                }
                left = right;
            }
            // The next period's bars start from its column's left edge.
            float x = dp2px(30);
            left = x + (i + 1) * grid_x_width;
        }
    }

    public void setData(BasketballScoreDiff diff) {
        int periodType = diff.getPeriodType();
        // A lead above 15 for either side widens the y axis to five steps (5 to 25); otherwise it
        // keeps three steps (5 to 15).
        int max = Math.max(diff.getMaxLeadHost(),diff.getMaxLeadGuest());
        yLabels.clear();
        if (max > 15){
            yLabels.add("5");
            yLabels.add("10");
            yLabels.add("15");
            yLabels.add("20");
            yLabels.add("25");
        }else{
            yLabels.add("5");
            yLabels.add("10");
            yLabels.add("15");
        }
        grid_y_count = yLabels.size();
        diffs = diff.getList();
        if (sectionList != null && !sectionList.isEmpty()) {
            sectionList.clear();
        }
        if (diffs.size() > 0) {
            // Entries are grouped into runs of the same status name in arrival order, and the map
            // keeps the runs in insertion order. A name that comes back after a different one goes
            // through put again, which replaces the earlier run's list but keeps its original
            // position.
            Map<String, List<BasketballScoreDiff.ScoreDiff>> stringListMap = new LinkedHashMap<>();         //每个节的数据
            List<BasketballScoreDiff.ScoreDiff> allList = new ArrayList<>();                                   //当前节的数据
            String section = diffs.get(0).getStatusName();                                    //节次
            for (int i = 0; i < diffs.size(); i++) {
                BasketballScoreDiff.ScoreDiff diffItem = diffs.get(i);
                String sectionItem = diffItem.getStatusName();                                //当前节次
                if (!section.equals(sectionItem)) { //不一致证明切换了节
                    // The run is copied because allList is cleared and reused for the next run;
                    // the final run is stored as allList itself.
                    List<BasketballScoreDiff.ScoreDiff> everyList = new ArrayList<>();  //临时存放每节数据
                    everyList.addAll(allList);
                    stringListMap.put(section, everyList);
                    allList.clear();
                    section = sectionItem;
                }
                allList.add(diffItem);
            }
            // For example, statuses A, A, B, B, B give two lists of 2 and 3 entries and the labels
            // A and B.
            stringListMap.put(section, allList);
            xLabels.clear();
            if (!stringListMap.isEmpty()) {
                for (Map.Entry<String, List<BasketballScoreDiff.ScoreDiff>> stringListEntry : stringListMap.entrySet()) {
                    sectionList.add(stringListEntry.getValue());
                    String key = stringListEntry.getKey();
                    if (!xLabels.contains(key)) {
                        xLabels.add(key);
                    }
                }
            }
            // Status names are kept as column labels only when there are more than two halves or
            // more than four quarters; otherwise the fixed names are used. A game in its second
            // quarter still shows four columns, and the later columns stay empty.
            if(periodType == 2){
                if(xLabels.size() <= 2){
                    xLabels.clear();
                    xLabels.add("上半场");
                    xLabels.add("下半场");
                }
            }else{
                if (xLabels.size() <= 4) {//不是完整四节时，默认成四节赛事
                    xLabels.clear();
                    xLabels.add("第一节");
                    xLabels.add("第二节");
                    xLabels.add("第三节");
                    xLabels.add("第四节");
                }
            }

        }else{
            // With no entries the axis still shows the full set of periods for the game type.
            if(periodType == 2){
                xLabels.clear();
                xLabels.add("上半场");
                xLabels.add("下半场");
            }else {
                xLabels.clear();
                xLabels.add("第一节");
                xLabels.add("第二节");
                xLabels.add("第三节");
                xLabels.add("第四节");
            }
        }

        // The column count follows the labels rather than sectionList, and drawGridBackground
        // divides the width by it.
        grid_x_count = xLabels.size();

        invalidate();
    }


    // dp 2 px
    private float dp2px(float dpVal) {
        // Adds 0.5 but keeps the float, so the result is offset by half a pixel rather than
        // rounded; e.g. 18dp at density 3 gives 54.5.
        return (dpVal * getResources().getDisplayMetrics().density + 0.5f);
    }

    // sp 2 px
    private float sp2px(float spVal) {
        return (spVal * getResources().getDisplayMetrics().scaledDensity);
    }

}
