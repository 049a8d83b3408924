// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): the classic pull-down header with a title,
// a "last updated" line, an arrow and a spinner.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";

    protected String mTextPulling = REFRESH_HEADER_PULLING;
    protected String mTextRefreshing = REFRESH_HEADER_REFRESHING;
    protected String mTextLoading = REFRESH_HEADER_LOADING;
    protected String mTextRelease = REFRESH_HEADER_RELEASE;
    protected String mTextFinish = REFRESH_HEADER_FINISH;
    protected String mTextFailed = REFRESH_HEADER_FAILED;
    protected String mTextUpdate = REFRESH_HEADER_UPDATE;
    protected String mTextSecondary = REFRESH_HEADER_SECONDARY;

    protected TextView mLastUpdateText;
    protected Date mLastTime;
    protected DateFormat mLastUpdateFormat;
    protected boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until a time is set, unlike SmartRefreshLayout's ClassicsHeader, which shows this
        // line from the start, using a time read back from SharedPreferences, or the current time
        // when none was saved.
        mLastUpdateText.setVisibility(GONE);
        mCenterLayout.addView(mLastUpdateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        if (success) {
            setLastUpdateTime(new Date());
        }
        return super.onFinish(layout, success);
    }

    // The setters below return the caller's own type (callers chain them and assign the result to a subclass).

    @SuppressWarnings("unchecked")
    public <T extends ClassicsHeader> T setLastUpdateTime(Date time) {
        // The time is kept only in this field; the library's ClassicsHeader also writes it to
        // SharedPreferences, so a header built later shows the last refresh time of an earlier
        // one.
        mLastTime = time;
        if (mEnableLastTime && time != null) {
            String text;
            try {
                DateFormat format = mLastUpdateFormat != null ? mLastUpdateFormat
                        : new SimpleDateFormat(mTextUpdate, Locale.getDefault());
                text = format.format(time);
            } catch (IllegalArgumentException e) {
                text = mTextUpdate;
            }
            mLastUpdateText.setText(text);
            mLastUpdateText.setVisibility(VISIBLE);
        }
        return (T) this;
    }

    /** The format of the "last updated" line (default: mTextUpdate as a SimpleDateFormat pattern). */
    @SuppressWarnings("unchecked")
    public <T extends ClassicsHeader> T setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            setLastUpdateTime(mLastTime);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends ClassicsHeader> T setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastTime != null ? VISIBLE : GONE);
        return (T) this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.animate().rotation(180);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
