/*
 * Sets up a ClassicsHeader for pull-to-refresh with fixed state texts written inline, a grey 12sp
 * last-update line, the app's own arrow and progress images, 18dp icons and set right margins.
 * Each constructor runs initData after super so the inherited views exist before they are styled.
 * Fluent setters let callers replace any state text and chain calls, as each returns this.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

@Deprecated
public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context) {
        super(context);
        initData();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * Reached from every constructor, so any override in a subclass replaces all of this styling.
     */
    protected void initData() {
        mTextPulling = "下拉刷新";
        mTextRefreshing = "加载中";
        mTextLoading = "正在加载...";
        mTextRelease = "释放更新";
        mTextFinish = "刷新完成";
        mTextFailed = "刷新失败";
        // The text after the words is a date pattern, M-d HH:mm.
        mTextUpdate = "上次更新 M-d HH:mm";
        mTextSecondary = "释放进入二楼";
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        // Greys the tint of the inherited arrow drawable, while the next line sets the arrow view
        // to the app's image.
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        // These locals refer to the same view objects as the inherited fields of the same names.
        View mArrowView=CustomClassicsHeader.this.mArrowView;
        TextView mLastUpdateText=CustomClassicsHeader.this.mLastUpdateText;
        android.widget.ImageView mProgressView=CustomClassicsHeader.this.mProgressView;
        LinearLayout mCenterLayout=CustomClassicsHeader.this.mCenterLayout;
        DensityUtil density = new DensityUtil();
        // Both casts assume the parent placed the arrow and progress views in a RelativeLayout;
        // any other parent type would throw ClassCastException here.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();



        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpUpdate.topMargin = density.dip2px(0);// 0dp

        // These values are written into the LayoutParams objects the views already hold, with no
        // setLayoutParams call, so they apply at the views' next layout pass: 10dp after the
        // spinner, 8dp after the arrow, both icons 18 × 18dp.
        lpProgress.rightMargin = density.dip2px(10);

        lpArrow.rightMargin = density.dip2px(8);
        lpProgress.width = density.dip2px(18);
        lpProgress.height = density.dip2px(18);
        lpArrow.width = density.dip2px(18);
        lpArrow.height = density.dip2px(18);

         // Replaces the library spinner with the app's progress drawable.
         mProgressView
                .setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.ic_pulltorefresh_progress));

        // Title and last-update line both end at 12sp.
        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);// 12sp
    }

    /**
     * Each setter only assigns the stored string; none of them redraws the title by itself.
     */
    public CustomClassicsHeader setTextPulling(String text) {
        mTextPulling = text;
        return this;
    }

    public CustomClassicsHeader setTextRefreshing(String text) {
        mTextRefreshing = text;
        return this;
    }

    public CustomClassicsHeader setTextLoading(String text) {
        mTextLoading = text;
        return this;
    }

    public CustomClassicsHeader setTextRelease(String text) {
        mTextRelease = text;
        return this;
    }

    public CustomClassicsHeader setTextFinish(String text) {
        mTextFinish = text;
        return this;
    }

    public CustomClassicsHeader setTextFailed(String text) {
        mTextFailed = text;
        return this;
    }

    public CustomClassicsHeader setTextUpdate(String text) {
        mTextUpdate = text;
        return this;
    }

    public CustomClassicsHeader setTextSecondary(String text) {
        mTextSecondary = text;
        return this;
    }
}
