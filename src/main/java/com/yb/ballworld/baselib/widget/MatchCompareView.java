package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One compared figure of two teams: left value, title, right value, and a bar under them split
 * by the values (left red, right blue).
 */
public class MatchCompareView extends LinearLayout {

    /**
     * The figure to show: the texts as displayed and the values the bar is split by.
     */
    public static class Model {
        public String title;
        public String leftText;
        public String rightText;
        public int leftValue;
        public int rightValue;
    }

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final View barLeft;
    private final View barRight;
    private Model model;

    public MatchCompareView(Context context) {
        this(context, null);
    }

    public MatchCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        tvLeft = new TextView(context);
        tvTitle = new TextView(context);
        tvRight = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvRight.setGravity(Gravity.END);
        texts.addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        texts.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        texts.addView(tvRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(texts);
        LinearLayout bar = new LinearLayout(context);
        barLeft = new View(context);
        barRight = new View(context);
        barLeft.setBackgroundColor(Color.parseColor("#ff4343"));
        barRight.setBackgroundColor(Color.parseColor("#647aef"));
        bar.addView(barLeft, new LayoutParams(0, 8, 1));
        bar.addView(barRight, new LayoutParams(0, 8, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 8));
    }

    public void setData(Model model) {
        this.model = model;
        if (model == null) {
            return;
        }
        tvLeft.setText(model.leftText);
        tvTitle.setText(model.title);
        tvRight.setText(model.rightText);
        int left = Math.max(0, model.leftValue);
        int right = Math.max(0, model.rightValue);
        if (left + right == 0) {
            left = 1;
            right = 1;
        }
        ((LayoutParams) barLeft.getLayoutParams()).weight = left;
        ((LayoutParams) barRight.getLayoutParams()).weight = right;
        barLeft.requestLayout();
        barRight.requestLayout();
    }

    public Model getData() {
        return model;
    }
}
