/*
 * Shows one comparison row: a name, a left and a right value, and a bar whose width and side
 * follow the larger value. Each initViews call removes all children and inflates a new row, so
 * calling it again redraws the row with new values. When left is at least right, a #ff4343 bar is
 * anchored left; otherwise a #647aef bar is anchored right, sized as that side's share of
 * maxWidth.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

/**
 * 左右比例进度视图
 */
public class LeftRightProgressView extends LinearLayout {

    /**
     * Unlike the other constructors, this one adds no row; the view stays empty until initViews is
     * called.
     */
    public LeftRightProgressView(Context context) {
        super(context);
    }


    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view's tag text becomes the initial name with zero values, so a view created through
        // this path needs a non-null tag.
        initViews(0,getTag().toString(),0, 0);
    }

    /**
     * Shows the plain numbers, exactly as if null were passed for both custom texts.
     */
    public void initViews(int maxWidth, String name, int leftRate, int rightRate) {
        initViews(maxWidth,name,leftRate,rightRate,null,null);
    }

    /**
     * @param maxWidth           进度条的最大宽度
     * @param name
     * @param leftRate           左边数值
     * @param rightRate          右边数值
     * @param left_integerPart   左边显示文字，为空时显示左边数值
     * @param right_integerPart  右边显示文字，为空时显示右边数值
     */
    public void initViews(int maxWidth, String name, int leftRate, int rightRate,String left_integerPart, String right_integerPart) {
        // Removing the old children first keeps repeated calls from stacking rows.
        removeAllViews();
        View item_pan = LayoutInflater.from(getContext()).inflate(R.layout.view_left_right_progress, this, false);
        TextView tv_name = item_pan.findViewById(R.id.tv_name);

        tv_name.setText(name);

        // When both values are zero, the value texts and the bar stay as the layout defines them,
        // which also avoids dividing by zero below.
        if (leftRate != 0 || rightRate != 0) {

            // Custom text is used only when both strings are non-null; if either is null, both
            // sides fall back to the numbers.
            if (left_integerPart != null && right_integerPart != null){
                TextView tv_left_rate = item_pan.findViewById(R.id.tv_left_rate);
                tv_left_rate.setText(left_integerPart + "");
                TextView tv_right_rate = item_pan.findViewById(R.id.tv_right_rate);
                tv_right_rate.setText(right_integerPart + "");
            }else{
                TextView tv_left_rate = item_pan.findViewById(R.id.tv_left_rate);
                tv_left_rate.setText(leftRate + "");
                TextView tv_right_rate = item_pan.findViewById(R.id.tv_right_rate);
                tv_right_rate.setText(rightRate + "");
            }

            RelativeLayout tv_aceBarBgTop = item_pan.findViewById(R.id.tv_aceBarBgTop);

            // With maxWidth 0 the bar keeps its layout-defined size. Example: maxWidth 200,
            // leftRate 3 and rightRate 1 give leftWidth 600/4 = 150 and rightWidth 50. Left wins,
            // so the bar is 150 px wide, 4dp tall and left-aligned. The division is integer, so
            // widths round down.
            if (maxWidth != 0) {
                int leftWidth = (maxWidth * leftRate) / (leftRate + rightRate);
                int rightWidth = (maxWidth * rightRate) / (leftRate + rightRate);
                if (leftRate >= rightRate) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftWidth, DisplayUtil.dp2px(4));
                    tv_aceBarBgTop.setLayoutParams(layoutParams);
                    tv_aceBarBgTop.setBackgroundColor(Color.parseColor("#ff4343"));
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rightWidth, DisplayUtil.dp2px(4));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tv_aceBarBgTop.setLayoutParams(layoutParams);
                    tv_aceBarBgTop.setBackgroundColor(Color.parseColor("#647aef"));
                }
            }
        }
        addView(item_pan);
    }

    public void initViews(int maxWidth, String name, double leftRate, double rightRate) {
    }

}
