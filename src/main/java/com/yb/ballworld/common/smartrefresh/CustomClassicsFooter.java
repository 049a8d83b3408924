/*
 * Sets up a ClassicsFooter for this app's list footers: a 150 ms finish duration, 16dp top and
 * bottom padding, pull, release and loading texts taken from BaseCommonConstant, a grey arrow and
 * an upward arrow image. Each constructor calls initView after super, so the inherited views and
 * fields exist before they are changed. Two setters let callers change the "nothing more" text and
 * its colour.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;

public class CustomClassicsFooter extends ClassicsFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The direct setTextSize(12) on the title at the end runs after this, so it is the last
        // size set on that view here.
        setTextSizeTitle(14);
        setDrawableProgressSize(20);
        mFinishDuration = 150;
        mPaddingTop = ViewUtils.dp2px(16);
        mPaddingBottom = ViewUtils.dp2px(16);
        REFRESH_FOOTER_PULLING = BaseCommonConstant.Load_More;
        REFRESH_FOOTER_RELEASE = BaseCommonConstant.Release_Load_More;
        REFRESH_FOOTER_LOADING = BaseCommonConstant.Loading;
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        // Swaps the library's arrow for the app's up-arrow image.
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow_up));
        mTitleText.setTextSize(12);
    }

    /**
     * Stores the text for later use by the parent and also shows it right away in the title.
     */
    public void setTextNothing(String mTextNothing) {
        this.mTextNothing = mTextNothing;
        mTitleText.setText(mTextNothing);
    }

    /**
     * Changes only the title's colour; the stored text is left as is.
     */
    public void setTextNothingColor(int color) {
        mTitleText.setTextColor(color);
    }
}
