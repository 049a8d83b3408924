/*
 * Full-size placeholder overlay that switches between loading, empty and error panels and offers
 * setters for the empty image, the empty text style and margin, and the background. Each show
 * method records its state in errorType and calls performViewVisible, which shows the overlay and
 * leaves only the matching container visible; showLoading also starts an endless rotation on the
 * loading image. hideLoading stops that rotation and hides the overlay but leaves errorType
 * unchanged. As a result, isShowLoading, isShowEmpty and isShowError report the last state shown,
 * while isLoading checks what is actually visible.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;

public class PlaceholderView extends FrameLayout {
    protected ImageView loadingIv;
    protected LinearLayout loadingContainerLl;
    protected LinearLayout errorContainerLl;
    protected LinearLayout emptyContainerLl;
    protected ImageView emptyIv;
    protected TextView errorTv;
    protected TextView retryTv;
    protected TextView emptyTv;
    protected FrameLayout placeholderLayout;
    /**
     * Holds the running rotation so a later startRotateAnim or hideLoading can cancel it.
     */
    private ObjectAnimator animator;

    /**
     * State codes stored in errorType and matched in performViewVisible.
     */
    protected final int FLAG_LOADING = 0x00;
    protected final int FLAG_EMPTY = 0x01;
    protected final int FLAG_ERROR = 0x02;

    /**
     * Starts as FLAG_LOADING, so isShowLoading is true before any show call, even while the view
     * is still hidden.
     */
    protected int errorType = FLAG_LOADING;


    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlaceholderView(@NonNull Context context) {
        // Chains through the three-argument constructor with style 0, so init runs exactly once
        // per construction.
        this(context, null);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Hidden until a show method runs.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.base_layout_place_holder, this);
        placeholderLayout = findViewById(R.id.placeholderLayout);
        loadingIv = findViewById(R.id.iv_place_holder_loading);
        errorContainerLl = findViewById(R.id.ll_place_holder_error_container);
        emptyContainerLl = findViewById(R.id.ll_place_holder_empty_container);
        loadingContainerLl = findViewById(R.id.ll_place_holder_loading_container);
        errorTv = findViewById(R.id.tv_place_holder_error);
        retryTv = findViewById(R.id.tv_place_holder_retry);
        emptyTv = findViewById(R.id.tv_place_holder_empty);
        emptyIv = findViewById(R.id.iv_place_holder_empty);
    }
    public void setEmptyImage(@DrawableRes  int res){
        if(emptyIv!=null){
            emptyIv.setImageResource(res);
        }
    }

    public void showLoading() {
        // The rotation starts before the switch and keeps running until hideLoading or the next
        // startRotateAnim cancels it.
        startRotateAnim(loadingIv);
        performViewVisible(FLAG_LOADING);
    }

    public boolean isShowLoading() {
        return errorType == FLAG_LOADING;
    }

    public void hideLoading() {
        if (loadingIv != null) {
            // clearAnimation removes only view animations set through startAnimation; the property
            // animator is cancelled separately just below.
            loadingIv.clearAnimation();
        }
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(GONE);
    }

    public void showEmpty(String text) {
        // A null or empty text keeps the label's previous text.
        if (!TextUtils.isEmpty(text)) {
            emptyTv.setText(text);
        }
        performViewVisible(FLAG_EMPTY);
    }

    public boolean isShowEmpty() {
        return errorType == FLAG_EMPTY;
    }


    public void showError(String text) {
        if (!TextUtils.isEmpty(text)) {
            errorTv.setText(text);
        }
        performViewVisible(FLAG_ERROR);
    }

    public boolean isShowError() {
        return errorType == FLAG_ERROR;
    }


    /**
     * 占位图错误重试
     */
    public void setPageErrorRetryListener(View.OnClickListener pageErrorListener) {
        retryTv.setVisibility(VISIBLE);
        retryTv.setOnClickListener(pageErrorListener);
    }

    public boolean isLoading() {
        return getVisibility() == VISIBLE && (loadingContainerLl.getVisibility() == VISIBLE);
    }

    /**
     * 加载出错、加载空数据、加载中三种状态显示
     */
    protected void performViewVisible(int errorType) {
        // errorType is stored before the switch. A code other than the three flags is therefore
        // still recorded and makes the overlay visible, but it leaves every container's visibility
        // unchanged.
        this.errorType = errorType;
        setVisibility(VISIBLE);
        switch (errorType) {
            case FLAG_LOADING:
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(VISIBLE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(GONE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(GONE);
                }
                break;
            case FLAG_EMPTY:
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(GONE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(VISIBLE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(GONE);
                }
                break;
            case FLAG_ERROR:
                if (loadingContainerLl != null) {
                    loadingContainerLl.setVisibility(GONE);
                }
                if (emptyContainerLl != null) {
                    emptyContainerLl.setVisibility(GONE);
                }
                if (errorContainerLl != null) {
                    errorContainerLl.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置背景色
     */
    public void setBgColor(@ColorInt int color) {
        if (placeholderLayout != null)
            placeholderLayout.setBackgroundColor(color);
    }

    public void setBgDraw(Drawable background) {
        if (placeholderLayout != null) {
            placeholderLayout.setBackground(background);
        }
    }

    public void setEmptyTvTextColor(int color) {
        if (emptyTv != null) {
            emptyTv.setTextColor(color);
        }
    }

    public void setEmptyTvTextSize(float size) {
        if (emptyTv != null) {
            // The size is read as sp, so 14 gives 14sp scaled by the user's font setting.
            emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    protected void startRotateAnim(ImageView img) {
        if (img == null) return;
        // Cancelling the earlier animator keeps a single animator driving the image when
        // showLoading is called repeatedly.
        if (animator != null) {
            animator.cancel();
        }
        // Turns the image from 0 to 359 degrees every 1000 ms, repeating without end at a constant
        // speed because of the linear interpolator.
        animator = ObjectAnimator.ofFloat(img, "rotation", 0f, 359.0f).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void setEmptyTvMarginTop(int topMargin){
        if (emptyTv != null) {
            // Requires the label's layout params to be LinearLayout params, otherwise the cast
            // throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyTv.getLayoutParams();
            // Adds to the current margin rather than replacing it, so calling twice with 10 raises
            // the original margin by 20.
            lp.topMargin+=topMargin;
            emptyTv.setLayoutParams(lp);
        }
    }

}
