/*
 * Floats short text labels up from above the view's own children, fading each in and out and
 * removing it when its fade ends. A shared template LayoutParams is centred horizontally and
 * aligned to the bottom. onMeasure gives it a bottom margin equal to the summed heights of the
 * non-label children. addLikeView copies that template for each label, so labels added before the
 * first measure start at a margin of zero.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class FlowLikeView extends RelativeLayout {

    /**
     * Identity marker set as the tag of every label, so onMeasure can leave labels out of the
     * height sum.
     */
    private static final Object LIKE_VIEW_TAG = new Object();

    private int mChildViewHeight;
    private LayoutParams mLayoutParams;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    private void initParams() {
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(CENTER_HORIZONTAL);
        mLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    private Drawable generateDrawable(@DrawableRes int resId){
        return ContextCompat.getDrawable(getContext(), resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sums only while the stored height is not positive, so once the result is nonzero it is
        // not computed again; e.g. children 40px and 60px tall give a bottom margin of 100.
        if (mChildViewHeight <= 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                if (childView.getTag() == LIKE_VIEW_TAG) {
                    continue;
                }
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                mChildViewHeight += childView.getMeasuredHeight();
            }
            mLayoutParams.bottomMargin = mChildViewHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void addLikeView(String str, int w, int h) {
        TextView like = new TextView(getContext());
        like.setText(str);
        like.setTextColor(Color.parseColor("#9f6324"));
        like.setTag(LIKE_VIEW_TAG);
        // Starts from the template so the label sits at the current bottom margin, then takes the
        // requested width and height.
        LayoutParams params = new LayoutParams(mLayoutParams);
        params.width = w;
        params.height = h;
        like.setTextSize(12);
        like.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        like.setLayoutParams(params);
        addView(like);

        // Rises by half the view height over 1000ms using integer division, e.g. a height of 301
        // moves -150; before layout the height is 0, so the label does not rise.
        ObjectAnimator tranAnim = ObjectAnimator.ofFloat(like, BaseCommonConstant.Android_Animation_TranslationY, 0f, -getHeight() / 2);
        tranAnim.setDuration(1000);

        // Fades from 0 to 1 to 0 over 1500ms, longer than the rise, so the label is removed after
        // it has stopped moving.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(like, BaseCommonConstant.Android_Animation_Alpha, 0, 1f, 0);
        alphaAnim.setDuration(1500);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(like);
            }
        });

        tranAnim.start();
        alphaAnim.start();
    }
}
