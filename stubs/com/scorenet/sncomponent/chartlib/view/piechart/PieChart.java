// Stand-in for the maker's chart library fork com.scorenet.sncomponent.chartlib (not served by any registry): a pie
// or ring chart. Each slice's sweep is its share of the total; slice i takes colour arrColorRgb[i % n]; with a ring
// width the pie becomes a ring of that width.
package com.scorenet.sncomponent.chartlib.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private List<PieChartBean> mData = new ArrayList<>();
    private List<String> mLabels;
    private int[][] mArrColorRgb = {{73, 128, 241}, {248, 68, 66}, {54, 181, 94}};
    private float mStartAngle = 0;
    private int mRingWidth = 0;
    private boolean mShowZeroPart = false;
    private boolean mLoading = false;
    private boolean mDebug = false;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setShowZeroPart(boolean showZeroPart) {
        mShowZeroPart = showZeroPart;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        mRingWidth = ringWidth;
        invalidate();
    }

    public void setArrColorRgb(int[][] arrColorRgb) {
        mArrColorRgb = arrColorRgb;
        invalidate();
    }

    public void setData(List<PieChartBean> data, List<String> labels) {
        mData = data == null ? new ArrayList<PieChartBean>() : data;
        mLabels = labels;
        mLoading = false;
        invalidate();
    }

    public List<PieChartBean> getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading || mData.isEmpty()) {
            return;
        }
        float total = 0;
        for (PieChartBean bean : mData) {
            total += Math.max(0, bean.getNum());
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float half = mRingWidth > 0 ? mRingWidth / 2f : 0;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - half;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(mRingWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(mRingWidth);
        float angle = mStartAngle;
        for (int i = 0; i < mData.size(); i++) {
            float sweep = Math.max(0, mData.get(i).getNum()) * 360f / total;
            if (sweep == 0 && !mShowZeroPart) {
                continue;
            }
            int[] rgb = mArrColorRgb[i % mArrColorRgb.length];
            mPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
            canvas.drawArc(mOval, angle, sweep, mRingWidth <= 0, mPaint);
            angle += sweep;
        }
    }
}
