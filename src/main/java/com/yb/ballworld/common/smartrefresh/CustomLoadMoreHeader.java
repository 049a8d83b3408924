/*
 * Reuses the ClassicsHeader layout as a pull-down load-more indicator, filling every state text
 * from BaseCommonConstant load-more wording instead of refresh wording. Its styling matches
 * CustomClassicsHeader line for line: a grey 12sp last-update line, the app's own arrow and
 * progress images, 18dp icons and right margins of 8dp and 10dp. Each constructor runs initData
 * after super so the inherited views exist first, and the fluent setters return this so callers
 * can override single texts and chain.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

public class CustomLoadMoreHeader extends ClassicsHeader {

    public CustomLoadMoreHeader(Context context) {
        super(context);
        initData();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    protected void initData() {
        mTextPulling = BaseCommonConstant.Pull_Down_Load_More;
        // Refreshing and loading both show the same Loading text, so the user sees no difference
        // between the two states.
        mTextRefreshing = BaseCommonConstant.Loading;
        mTextLoading = BaseCommonConstant.Loading;
        mTextRelease = BaseCommonConstant.Release_Load_More;
        mTextFinish = BaseCommonConstant.Load_Complete;
        mTextFailed = BaseCommonConstant.Load_Fail;
        mTextUpdate = BaseCommonConstant.Pre_Load_Time;
        // Releasing into the second-floor state uses its own constant, separate from the release
        // text above.
        mTextSecondary = BaseCommonConstant.Release_Come_In_Second;
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        // Greys the tint of the inherited arrow drawable before the arrow view gets the app's
        // image.
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        // The locals refer to the same view objects as the inherited fields, so editing their
        // LayoutParams changes the real views.
        View mArrowView=CustomLoadMoreHeader.this.mArrowView;
        TextView mLastUpdateText=CustomLoadMoreHeader.this.mLastUpdateText;
        android.widget.ImageView mProgressView=CustomLoadMoreHeader.this.mProgressView;
        LinearLayout mCenterLayout=CustomLoadMoreHeader.this.mCenterLayout;
        DensityUtil density = new DensityUtil();
        // The casts need both views to sit in a RelativeLayout; a different parent type would
        // throw ClassCastException while the header is being built.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();



        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpUpdate.topMargin = density.dip2px(0);// 0dp

        // The margin and size values are written into the LayoutParams the views already hold, so
        // they apply at the next layout pass: 10dp after the spinner, 8dp after the arrow, both 18
        // × 18dp.
        lpProgress.rightMargin = density.dip2px(10);

        lpArrow.rightMargin = density.dip2px(8);
        lpProgress.width = density.dip2px(18);
        lpProgress.height = density.dip2px(18);
        lpArrow.width = density.dip2px(18);
        lpArrow.height = density.dip2px(18);

        // The app's progress drawable takes the place of the library spinner.
        mProgressView
                .setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.ic_pulltorefresh_progress));

        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);// 12sp
    }

    /**
     * The text setters just replace the stored string, so a caller can restore the refresh wording
     * for one state and keep the load-more wording for the rest.
     */
    public CustomLoadMoreHeader setTextPulling(String text) {
        mTextPulling = text;
        return this;
    }

    public CustomLoadMoreHeader setTextRefreshing(String text) {
        mTextRefreshing = text;
        return this;
    }

    public CustomLoadMoreHeader setTextLoading(String text) {
        mTextLoading = text;
        return this;
    }

    public CustomLoadMoreHeader setTextRelease(String text) {
        mTextRelease = text;
        return this;
    }

    public CustomLoadMoreHeader setTextFinish(String text) {
        mTextFinish = text;
        return this;
    }

    public CustomLoadMoreHeader setTextFailed(String text) {
        mTextFailed = text;
        return this;
    }

    public CustomLoadMoreHeader setTextUpdate(String text) {
        mTextUpdate = text;
        return this;
    }

    public CustomLoadMoreHeader setTextSecondary(String text) {
        mTextSecondary = text;
        return this;
    }
}
