package com.yb.ballworld.common.widget.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.widget.xpopup.core.ImageViewerPopupView;

/**
 * Description: 当ViewPager切换的时候，目标view会发生变化
 */
public interface OnSrcViewUpdateListener {
    /**
     * 此处实现当ViewPager切换的时候需要更新srcView的逻辑
     */
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
