/*
 * A horizontal bar split between two PercentView children whose widths follow two weights, and
 * whose color and edge shape mark the larger side. init adds both children with zero width and
 * weight 1, so they start as equal halves. setChildWeight then replaces the weights and passes
 * each child a style and a color.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class PercentLayout extends LinearLayout {

    private static int color_gray = Color.parseColor("#e0e0e0");
    private static int color_blue = Color.parseColor("#2684e5");
    private static int color_red = Color.parseColor("#f3f3f3");

    PercentView leftView, rightView;


    public PercentLayout(Context context) {
        super(context);
        init();
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());
        // Width 0 with a weight makes LinearLayout share the space by weight; the WRAP_CONTENT
        // passed here is overwritten.
        LayoutParams leftParm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParm.weight = 1;
        leftParm.width = 0;
        LayoutParams rightParm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParm.weight = 1;
        rightParm.width = 0;
        addView(leftView, leftParm);
        addView(rightView, rightParm);
    }

    public void setChildWeight(float left, float right) {
        // Styles 1 and 2 match PercentView's STYLE_LEFT and STYLE_RIGHT slanted shapes. Equal
        // values keep these styles with color_gray on both sides.
        int lStyle = 1;
        int rStyle = 2;
        int leftParmColor = color_gray;
        int rightParamColor = color_gray;
        if (left > right) {
            leftParmColor = color_blue;
            rightParamColor = color_gray;
            // When the smaller side is zero, both children switch to style 0, a plain rectangle:
            // left 5 and right 0 give the left view the whole width in color_blue.
            rStyle = right == 0 ? 0 : rStyle;
            lStyle = right == 0 ? 0 : lStyle;
        } else if (left < right) {
            leftParmColor = color_gray;
            rightParamColor = color_red;
            rStyle = left == 0 ? 0 : rStyle;
            lStyle = left == 0 ? 0 : lStyle;
        }
        if (leftView != null) {
            LayoutParams params = (LayoutParams) leftView.getLayoutParams();
            params.weight = left;
            leftView.setLayoutParams(params);
            leftView.setParams(lStyle, leftParmColor);
        }

        if (rightView != null) {
            LayoutParams rightparam = (LayoutParams) rightView.getLayoutParams();
            rightparam.weight = right;
            rightView.setLayoutParams(rightparam);
            rightView.setParams(rStyle, rightParamColor);
        }
    }

}
