// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): the classic pull-up footer with a title, an
// arrow, a spinner and a "no more data" state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    // Read each time a text is shown, so a change made after construction applies to this footer too.
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    /** Per-footer texts; null means the REFRESH_FOOTER_* default. */
    protected String mTextPulling, mTextRelease, mTextLoading, mTextRefreshing, mTextFinish, mTextFailed, mTextNothing;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowView.setRotation(180);
        mFinishDuration = 0;
        mTitleText.setText(or(mTextPulling, REFRESH_FOOTER_PULLING));
    }

    private static String or(String own, String dflt) {
        return own != null ? own : dflt;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        if (!mNoMoreData) {
            mTitleText.setText(success ? or(mTextFinish, REFRESH_FOOTER_FINISH) : or(mTextFailed, REFRESH_FOOTER_FAILED));
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTitleText.setText(or(mTextNothing, REFRESH_FOOTER_NOTHING));
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
            } else {
                mTitleText.setText(or(mTextPulling, REFRESH_FOOTER_PULLING));
                mArrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(or(mTextPulling, REFRESH_FOOTER_PULLING));
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(or(mTextRelease, REFRESH_FOOTER_RELEASE));
                mArrowView.animate().rotation(0);
                break;
            case Loading:
                mTitleText.setText(or(mTextLoading, REFRESH_FOOTER_LOADING));
                mArrowView.setVisibility(GONE);
                break;
            case Refreshing:
                mTitleText.setText(or(mTextRefreshing, REFRESH_FOOTER_REFRESHING));
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
