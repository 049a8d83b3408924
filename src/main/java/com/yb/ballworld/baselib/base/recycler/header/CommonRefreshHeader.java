/*
 * Pull-to-refresh header for the SmartRefreshLayout library that scales its content from nothing
 * to full size as the user drags and plays a frame animation once the pull passes a tenth of the
 * trigger distance. The isStart flag, shared by onMoving, startAnim and stopAnim, makes the
 * animation restart once per pull rather than on every move event, and onFinish stops it when
 * refreshing ends.
 */
package com.yb.ballworld.baselib.base.recycler.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.FrameAnimation;
import com.yb.ballworld.common.utils.ImgLoadUtil;

/**
 * 自定义RefreshHeader，下拉时渐渐显示
 */
public class CommonRefreshHeader extends InternalAbstract implements RefreshHeader {
    private ViewGroup layoutContent;
    private FrameAnimation frameAnimation;
    private boolean isStart;

    public CommonRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The inflated layout must contain layout_container and ivRefreshHeader, since layoutContent
     * is used on every move without a null check.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_new_refresh_header, this, true);
        layoutContent = findViewById(R.id.layout_container);
        frameAnimation = ImgLoadUtil.loadCommonFrameAnimation(getContext(), (ImageView) findViewById(R.id.ivRefreshHeader));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (!isStart && percent >= 0.1f) {
            startAnim();
        }
        // Scale is the raw offset over header height, clamped to 0..1: with height 200, offset 50
        // gives 0.25 and offset 300 gives 1.
        float percentTemp = offset * 1.0f / height;

        if (percentTemp > 1){
            percentTemp = 1;
        }
        if (percentTemp < 0){
            percentTemp = 0;
        }
        layoutContent.setScaleX(percentTemp);
        layoutContent.setScaleY(percentTemp);
        // At exactly percent 0.1 with the animation stopped, the check above starts it and this
        // one stops it again in the same call.
        if (percent <= 0.1f && isStart) {
            stopAnim();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the frames before delegating, so the animation ends together with the refresh.
        stopAnim();
        return super.onFinish(refreshLayout, success);
    }

    private void startAnim() {
        isStart = true;
        if (null != frameAnimation) {
            frameAnimation.restartAnimation(0);
        }
    }

    private void stopAnim() {
        isStart = false;
        if (null != frameAnimation) {
            frameAnimation.release(true);
        }
    }

}
