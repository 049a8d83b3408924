/*
 * Builds a horizontally scrolling strip of tabs, one inflated view per TabBean, inside a single
 * LinearLayout child, and keeps their selected state, left/right icons and scroll position in step
 * with either an attached ViewPager or its own click handling. Once setViewPager has been called,
 * page changes drive the strip: onPageScrolled scrolls it towards the current page and
 * onPageSelected marks the selected tab. Without a ViewPager, a click updates mCurrentTab and the
 * selection directly. Every rebuild goes through notifyDataSetChanged, which recreates all tab
 * views unselected. An optional OnScrollListener is told whether the strip sits at its start, at
 * its end or in between.
 */
package com.yb.ballworld.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout兼HorizontalScrollView
 */

public class HotMatchTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {


    /**
     * Index of the tab treated as current; during a page swipe it holds the left page of the pair
     * being scrolled, and it is saved and restored with the instance state.
     */
    private int mCurrentTab;
    /**
     * Number of tab views built by the last notifyDataSetChanged; the selection and scroll code
     * index children up to this count.
     */
    private int mTabCount;
    /**
     * 底部标 当前的偏移值
     */
    private float mCurrentPositionOffset;//0~1
    /**
     * The only child of this scroll view; onScroll reads its width through getChildAt(0).
     */
    private LinearLayout mTabsContainer;

    /**
     * Null until setViewPager succeeds; whether it is set decides if clicks switch pages or update
     * the selection locally.
     */
    private ViewPager mViewPager;
    /**
     * Backing data for the tabs; after a rebuild, index i here matches child i of mTabsContainer.
     */
    private ArrayList<TabBean> mTabList = new ArrayList<>();
    private OnTabSelectListener mListener;
    private Context mContext;
    /**
     * Only its width is read, as a centring correction in scrollToCurrentTab.
     */
    private Rect mTabRect;
    //最后一次滚动位置
    private int mLastScrollX;
    /**
     * Receives start, end or in-between reports from onScroll; with none set, onScroll does
     * nothing.
     */
    private OnScrollListener scrollListener;

    public HotMatchTabLayout(Context context) {
        this(context, null);
    }

    public HotMatchTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotMatchTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTabRect = new Rect();
        // fillViewport stretches the tab container to at least the visible width, so
        // setTabLayoutGravity can position tabs that are narrower than the view.
        setFillViewport(true);//设置fillViewport

        this.mContext = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs before HorizontalScrollView handles the event, so the reported scrollX is
                // the position before this touch moves it; returning false lets normal scrolling
                // continue.
                onScroll();
                return false;
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitles(List<TabBean> list) {
        // A null or empty list is ignored, leaving the current tabs in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mTabList == null) {
            mTabList = new ArrayList<>();
        }
        mTabList.clear();
        mTabList.addAll(list);
        // After the rebuild every tab is unselected; nothing here marks a current tab.
        notifyDataSetChanged();
    }

    //绑定ViewPager，标题数量须与adapter的页数一致
    public void setViewPager(ViewPager vp, List<TabBean> tabBeans) {
        if (vp == null || vp.getAdapter() == null || tabBeans == null || tabBeans.isEmpty())
            return;
        // A title count that differs from the adapter's page count leaves the layout unbound, with
        // no error.
        if (tabBeans.size() != vp.getAdapter().getCount()) {
            return;
        }
        mViewPager = vp;

        if (this.mTabList == null) {
            this.mTabList = new ArrayList<>();
        }
        this.mTabList.clear();
        this.mTabList.addAll(tabBeans);

        // Removing first keeps repeated binding from registering this listener twice.
        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();


        try {
            //默认选中项
            View currentTabView = mTabsContainer.getChildAt(0);
            // Marks the first tab as selected; if no tab view exists, the exception is caught and
            // printed.
            setSelectTab(currentTabView, (TextView) currentTabView.findViewById(R.id.tv_tab_title), true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every tab view from scratch: each is inflated, gets its icons shown by showIcon,
     * and is added unselected by addTab at its index.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        this.mTabCount = getTitleCount();
        View mTabView = null;
        for (int i = 0; i < mTabCount; i++) {
            mTabView = View.inflate(mContext, R.layout.layout_match_tab, null);
            mTabView.setBackgroundResource(R.drawable.match_tab_event);
            CharSequence title = getTitle(i);
            showIcon(mTabList.get(i), mTabView);
            addTab(i, title.toString(), mTabView);
        }
    }

    /**
     * 显示左右图标
     */
    private void showIcon(TabBean tabBean, View view) {
        if (tabBean == null || view == null) {
            return;
        }
        try {
            int leftIcon = tabBean.getLeftIcon();
            int rightIcon = tabBean.getRightIcon();

            ImageView mTabLeftIcon = view.findViewById(R.id.tv_tab_LeftIcon);
            ImageView mTabRightIcon = view.findViewById(R.id.tv_tab_rightIcon);

            // A value of -1 means no icon: only icons with a real id are made visible, and other
            // visibility is left as the layout sets it; the images themselves are set by
            // setSelectTab.
            if (leftIcon != -1) {
                mTabLeftIcon.setVisibility(View.VISIBLE);
            }
            if (rightIcon != -1) {
                mTabRightIcon.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @SuppressLint("ResourceType")
    private void addTab(final int position, String title, View mTabView) {
        TextView mTabTitle = mTabView.findViewById(R.id.tv_tab_title);
        if (mTabTitle != null) {
            mTabTitle.setText(title);
        }
        // Title colour comes from a colour state list, so it follows the selected flag that
        // setSelectTab sets on the title view.
        ColorStateList colorStateList = getResources().getColorStateList(R.drawable.event_color_96f324_676c7a);
        mTabTitle.setTextColor(colorStateList);
        mTabView.setOnClickListener(v -> {
            try {
                // Looks up the clicked view's current index in the container rather than using the
                // captured position.
                int tabPostion = mTabsContainer.indexOfChild(v);
                View tabView = mTabsContainer.getChildAt(tabPostion);
                if (tabPostion < 0) {//未找到
                    return;
                }
                if (mViewPager != null) {
                    //点击选中的tab如果和当前不一致，就切换
                    int currentTab = mViewPager.getCurrentItem();
                    boolean isChange = tabPostion != currentTab;

                    if (isChange) {
                        setSelectTab(tabView, (TextView) tabView.findViewById(R.id.tv_tab_title), true, tabPostion);
                        //重新设置上一个tab的选中状态
                        TextView lastTabTitle = (TextView) mTabsContainer.getChildAt(currentTab).findViewById(R.id.tv_tab_title);
                        setSelectTab(mTabsContainer.getChildAt(currentTab), lastTabTitle, true, currentTab);
                        // Switches without animation; the ViewPager then calls onPageSelected,
                        // which re-applies selection across all tabs.
                        mViewPager.setCurrentItem(tabPostion, false);
                        if (mListener != null) {
                            mListener.onTabSelect(tabPostion);
                        }
                    } else {
                        if (mListener != null) {
                            //已经选中的点 击
                            mListener.onTabReselect(tabPostion);
                        }
                    }
                } else {
                    // Without a ViewPager the layout tracks the current tab itself; a click on the
                    // tab already current is reported as a reselect.
                    int oldTab = mCurrentTab;
                    mCurrentTab = tabPostion;
                    updateTabSelection(mCurrentTab);
                    scrollToCurrentTab();
                    //滚动后需要重新绘制
                    invalidate();

                    if (mListener != null) {
                        if (oldTab == tabPostion) {
                            mListener.onTabReselect(tabPostion);
                        } else {
                            mListener.onTabSelect(tabPostion);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //在addView添加之前初始化为未选中状态
        setSelectTab(mTabView, mTabTitle, false, position);

        // Tabs take their content width and the full strip height, inserted at index position.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        mTabsContainer.addView(mTabView, position, lp);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the pair being swiped and positionOffset its fraction from
        // 0 to 1, so the strip follows the finger proportionally.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection state changes here; scrolling is handled by onPageScrolled.
        updateTabSelection(position);
    }

    /**
     * HorizontalScrollView滚到当前tab,并且居中显示
     */
    private void scrollToCurrentTab() {
        // The target scroll is the current tab's left edge plus the swipe fraction of its width,
        // shifted left by half the view width less the left padding and 30dp, plus half of
        // mTabRect's width. Example at density 2: tab left 200, width 100 and offset 0.5 give 250;
        // a 400px-wide view with no padding subtracts 200 - 0 - 60 = 140, giving 110. The first
        // tab with no offset stays at 0.
        if (mTabCount <= 0) {
            return;
        }

        int offset = (int) (mCurrentPositionOffset * mTabsContainer.getChildAt(mCurrentTab).getWidth());
        int newScrollX = 0;
        if (mCurrentTab != 0 || offset > 0) {
            newScrollX = mTabsContainer.getChildAt(mCurrentTab).getLeft() + offset;
        }
        if (mCurrentTab > 0 || offset > 0) {
            //HorizontalScrollView移动到当前tab,并居中
            newScrollX -= getWidth() / 2 - getPaddingLeft() - dp2px(30);
            newScrollX += (mTabRect.right - mTabRect.left) / 2;
        }

        // Skipping an unchanged target avoids repeated scrollTo calls while the pager keeps
        // reporting the same offset.
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
        // The scroll listener is notified even when the position did not change.
        onScroll();
    }

    //更新选中的tab
    private void updateTabSelection(int position) {
        // Walks all built tabs and marks only position as selected; a tab without a title view
        // stops the loop, leaving later tabs as they were.
        for (int i = 0; i < mTabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            final boolean isSelect = i == position;

            TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tab_title == null) {
                return;
            }
            setSelectTab(tabView, tab_title, isSelect, i);//选中后需要重新设置图标
        }
    }

    /**
     * Sets the selected flag on the tab and its title, then swaps icons from mTabList: selected
     * uses leftIcon/rightIcon, unselected uses the Un variants, and an id of -1 leaves that image
     * unchanged. A position outside mTabList only gets the flags. Exceptions, such as a missing
     * icon view, are caught and printed.
     */
    private void setSelectTab(View tabView, View titleView, boolean select, int position) {
        try {
            tabView.setSelected(select);
            titleView.setSelected(select);

            if (position < 0 || position >= mTabList.size()) {
                return;
            }

            ImageView mTabLeftIcon = tabView.findViewById(R.id.tv_tab_LeftIcon);
            ImageView mTabRightIcon = tabView.findViewById(R.id.tv_tab_rightIcon);

            TabBean tabBean = mTabList.get(position);
            int leftIcon = tabBean.getLeftIcon();
            int leftIconUn = tabBean.getLeftIconUn();

            int rightIcon = tabBean.getRightIcon();
            int rightIconUn = tabBean.getRightIconUn();

            if (leftIcon != -1 && select) {
                mTabLeftIcon.setImageResource(leftIcon);
            } else if (leftIconUn != -1 && !select) {
                mTabLeftIcon.setImageResource(leftIconUn);
            }

            if (-1 != rightIcon && select) {
                mTabRightIcon.setImageResource(rightIcon);
            } else if (-1 != rightIconUn && !select) {
                mTabRightIcon.setImageResource(rightIconUn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前选中的tab
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // With a ViewPager, the selection arrives through onPageSelected when the page actually
        // changes; without one, the tabs are re-marked directly but the strip is not scrolled.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        } else {
            updateTabSelection(currentTab);
        }
    }

    /**
     * Same as setCurrentTab(int), with the page change animated when isSmooth is true.
     */
    public void setCurrentTab(int currentTab, boolean isSmooth) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, isSmooth);
        } else {
            updateTabSelection(currentTab);
        }
    }

    public int getTabCount() {
        return mTabCount;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * tab must be an existing index; getChildAt returns null otherwise.
     */
    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        return tv_tab_title;
    }

    //对外的Tab选择监听器
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }


    /**
     * 判断滚动状态：是不是有变动
     */
    private void onScroll() {
        if (scrollListener == null) {
            return;
        }
        // 当前scrollView中第一个子View相对于ScrollView的偏移量
        int scrollX = getScrollX();
        // scrollX of 0 is checked first, so a strip narrower than the view reports a start; the
        // end case is reached once the visible right edge reaches the content width. Example: view
        // 400, content 1000 and scrollX 600 give onScrollEnd.
        int measuredWidth_parent = getWidth();//父viewgroup的宽度

        int measuredWidth = getChildAt(0).getMeasuredWidth();
        // 判断是否到达最左端
        if (scrollX == 0) {
            scrollListener.onScrollStart(this, scrollX);
        } else if (measuredWidth_parent + scrollX >= measuredWidth) {
            scrollListener.onScrollEnd(this, scrollX);
        } else {
            scrollListener.onScrolling(this, scrollX);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrollStart(View scrollView, int scrollX);

        void onScrollEnd(View scrollView, int scrollX);

        void onScrolling(View scrollView, int scrollX);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is wrapped in a Bundle together with the current tab.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", mCurrentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The parent's own state is unwrapped, so super receives the Parcelable it produced.
            state = bundle.getParcelable("instanceState");
            mCurrentTab = bundle.getInt("mCurrentTab");

            // Only a nonzero tab is re-applied, and only when tabs already exist; otherwise the
            // restored index is just stored.
            if (mCurrentTab != 0 && mTabsContainer.getChildCount() > 0) {
                updateTabSelection(mCurrentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30dp at density 1.75 is 52.5, and adding 0.5 before
        // truncating gives 53.
        return (int) (dp * scale + 0.5f);
    }

    protected int sp2px(float sp) {
        final float scale = this.mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 获取标题的总数
     * 可以根据mTabList.size来获取但考虑更多的可能性，重新定义mTabCount
     */
    private int getTitleCount() {
        // In the shown code mTabList is never set to null, so the count is the list size; the
        // adapter count is a fallback for a null list.
        return mTabList != null ? mTabList.size() : (mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0);
    }


    private CharSequence getTitle(int i) {
        // Falls back to the adapter's page title, and then to an empty string, when the index is
        // past the list.
        if (mTabList != null && i < mTabList.size()) {
            return mTabList.get(i).getTitle();
        } else if (mViewPager != null && mViewPager.getAdapter() != null && i < mViewPager.getAdapter().getCount()) {
            return mViewPager.getAdapter().getPageTitle(i);
        } else {
            return "";
        }
    }

    public void setTabLayoutGravity(int gravity) {
        if (mTabsContainer != null) {
            // Gravity matters when the tabs together are narrower than the view, since
            // fillViewport stretches the container to the view width.
            mTabsContainer.setGravity(gravity);
        }
    }
}
