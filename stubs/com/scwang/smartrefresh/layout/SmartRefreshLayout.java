// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): a ViewGroup holding one content view with a
// header above it and a footer below it. Pulling past the header (footer) height, autoRefresh() or autoLoadMore()
// show it and call the listeners; the finish* calls hide it again after the header's finish duration.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContent;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mMultiPurposeListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableNestedScroll = true;
    protected boolean mNoMoreData = false;

    /** Offset of the content: > 0 shows the header, < 0 shows the footer. */
    protected int mSpinner = 0;
    protected float mTouchY;
    protected boolean mDragging;
    protected final int mTouchSlop;
    protected final float mDragRate = 0.5f;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyState(state);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, heightOf(mRefreshHeader), heightOf(mRefreshHeader) * 2);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onInitialized(mKernel, heightOf(mRefreshFooter), heightOf(mRefreshFooter) * 2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && mEnableRefresh && !mEnablePureScrollMode) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        ensureFooter();
    }

    protected void ensureFooter() {
        if (mRefreshFooter == null && mEnableLoadMore && !mEnablePureScrollMode && isAttachedToWindow()) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                LayoutParams lp = child.getLayoutParams();
                int hPad = getPaddingTop() + getPaddingBottom();
                int spec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, hPad, lp.height);
                child.measure(childWidth, spec);
                height = Math.max(height, child.getMeasuredHeight() + hPad);
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View v = mRefreshHeader.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View v = mRefreshFooter.getView();
            int bottom = top + (mContent != null ? mContent.getMeasuredHeight() : height);
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
    }

    private static int heightOf(RefreshInternal internal) {
        if (internal == null) {
            return 0;
        }
        View v = internal.getView();
        int h = v.getMeasuredHeight();
        return h > 0 ? h : Math.max(v.getMinimumHeight(), 1);
    }

    /**
     * The content jumps straight to the new offset through requestLayout. The library instead
     * animates releases, rebounds and automatic refreshes with a ValueAnimator.
     */
    protected void moveSpinner(int spinner, boolean dragging) {
        if (mSpinner == spinner) {
            return;
        }
        mSpinner = spinner;
        if (spinner >= 0 && mRefreshHeader != null) {
            int h = heightOf(mRefreshHeader);
            mRefreshHeader.onMoving(dragging, spinner * 1f / h, spinner, h, h * 2);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int h = heightOf(mRefreshFooter);
            mRefreshFooter.onMoving(dragging, -spinner * 1f / h, -spinner, h, h * 2);
        }
        requestLayout();
    }

    // ---- touch: pull down at the top, pull up at the bottom ----

    protected View scrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return mContent;
    }

    protected boolean canPullDown() {
        View target = scrollTarget();
        return mEnableRefresh && !mEnablePureScrollMode && mRefreshHeader != null && target != null && !target.canScrollVertically(-1);
    }

    protected boolean canPullUp() {
        View target = scrollTarget();
        return mEnableLoadMore && !mNoMoreData && !mEnablePureScrollMode && mRefreshFooter != null && target != null && !target.canScrollVertically(1);
    }

    /** On a move past the touch slop towards a pullable edge, starts the drag. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
            mTouchY = ev.getY();
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                mDragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // no child took the touch: this layout gets the whole gesture
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchY = ev.getY();
                    return mState == RefreshState.None && (canPullDown() || canPullUp());
                case MotionEvent.ACTION_MOVE:
                    if (mState != RefreshState.None || !startDrag(ev)) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The stub's pull is linear, half the finger travel, with no upper limit. The
                // library damps the pull past the header or footer height and caps it at the
                // maximum drag height.
                int spinner = (int) ((ev.getY() - mTouchY) * mDragRate);
                if (spinner > 0 && !canPullDown() || spinner < 0 && !canPullUp()) {
                    spinner = 0;
                }
                moveSpinner(spinner, true);
                if (spinner > 0) {
                    notifyState(spinner >= heightOf(mRefreshHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    notifyState(-spinner >= heightOf(mRefreshFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The stub goes straight from ReleaseToRefresh to Refreshing, or from
                // ReleaseToLoad to Loading. The library passes through RefreshReleased or
                // LoadReleased while the spinner rebounds.
                if (mState == RefreshState.ReleaseToRefresh) {
                    mRefreshHeader.onReleased(this, heightOf(mRefreshHeader), heightOf(mRefreshHeader) * 2);
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    mRefreshFooter.onReleased(this, heightOf(mRefreshFooter), heightOf(mRefreshFooter) * 2);
                    startLoadMore();
                } else {
                    moveSpinner(0, false);
                    notifyState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    /** Called on every scroll in the window (see onWindowVisibilityChanged): load more on reaching the end. */
    protected void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mState == RefreshState.None && canPullUp() && mLoadMoreListener != null) {
            View target = scrollTarget();
            if (target != null && target.canScrollVertically(-1)) {
                autoLoadMore();
            }
        }
    }

    private final android.view.ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (visibility == VISIBLE) {
            getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
        }
    }

    // ---- state ----

    protected void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        // Only onStateChanged, onRefresh and onLoadMore ever reach this listener in the stub. The
        // library also reports header and footer moves, releases, animator starts and finishes to
        // it.
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    protected void startRefresh() {
        notifyState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            int h = heightOf(mRefreshHeader);
            moveSpinner(h, false);
            mRefreshHeader.onStartAnimator(this, h, h * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    protected void startLoadMore() {
        notifyState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            int h = heightOf(mRefreshFooter);
            moveSpinner(-h, false);
            mRefreshFooter.onStartAnimator(this, h, h * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mEnablePureScrollMode || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mEnablePureScrollMode || mState != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void finish(RefreshState running, RefreshInternal internal, int delayed, boolean success, Boolean noMoreData) {
        Runnable end = () -> {
            if (mState != running) {
                return;
            }
            notifyState(running == RefreshState.Refreshing ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
            int duration = internal != null ? internal.onFinish(this, success) : 0;
            if (noMoreData != null) {
                setNoMoreData(noMoreData);
            }
            Runnable reset = () -> {
                moveSpinner(0, false);
                notifyState(RefreshState.None);
            };
            if (duration > 0) {
                postDelayed(reset, duration);
            } else {
                reset.run();
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, Boolean.FALSE);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, Boolean.FALSE);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, Boolean.FALSE);
    }

    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        finish(RefreshState.Refreshing, mRefreshHeader, delayed, success, noMoreData);
        return this;
    }

    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        finish(RefreshState.Loading, mRefreshFooter, delayed, success, noMoreData ? Boolean.TRUE : null);
        if (noMoreData && mState != RefreshState.Loading) {
            setNoMoreData(true);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- getters and setters ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View v = header.getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.onInitialized(mKernel, heightOf(header), heightOf(header) * 2);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            View v = footer.getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.onInitialized(mKernel, heightOf(footer), heightOf(footer) * 2);
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        ensureFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        // In the stub, pure scroll mode only turns off pulling, refreshing and loading. In the
        // library it also lets the content be over-scrolled and bounce back.
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // The stub only stores this flag and nothing reads it. The library lets the content be
        // dragged past its edges when it is set.
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // The stub only stores this flag, and this layout takes no part in nested scrolling. The
        // library acts as a nested scrolling parent when it is on.
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Like the library, a load-more listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
            ensureFooter();
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
