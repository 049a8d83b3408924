// Stand-in for the app's fork of FlycoTabLayout's SlidingTabLayout (the served 3.0.0 lacks the
// fork's setViewPager(ViewPager, List), setTitles, setTabLayoutGravity, setGradientIndicatorDrawable
// and setTextUnSelectColor). A row of title views bound to a ViewPager: selecting a tab moves the
// pager, paging selects the tab, and the listener hears both. The indicator is not drawn.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * These defaults differ from FlycoTabLayout, whose selected and unselected text colours
     * default to white and translucent white.
     */
    private int textSelectColor = 0xff333333;
    private int textUnselectColor = 0xff999999;
    private boolean tabSpaceEqual;
    private boolean snapOnTabClick;
    private int indicatorDrawableRes;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * FlycoTabLayout throws IllegalStateException when the pager or its adapter is null; this stub
     * instead binds an empty title list, so no tabs are shown.
     */
    public void setViewPager(ViewPager vp) {
        List<String> list = new ArrayList<>();
        if (vp != null && vp.getAdapter() != null) {
            for (int i = 0; i < vp.getAdapter().getCount(); i++) {
                CharSequence title = vp.getAdapter().getPageTitle(i);
                list.add(title == null ? "" : title.toString());
            }
        }
        setViewPager(vp, list);
    }

    /**
     * FlycoTabLayout throws IllegalStateException for a null pager or adapter, for null or empty
     * titles, or for a title count that differs from the adapter's; this stub accepts any list,
     * and null gives no titles.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        setViewPager(vp, titles == null ? new ArrayList<>() : Arrays.asList(titles));
    }

    public void setViewPager(ViewPager vp, List<String> titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
        setTitles(titles);
        if (viewPager != null) {
            currentTab = viewPager.getCurrentItem();
        }
        updateTabSelection();
    }

    public void setTitles(List<String> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position, !snapOnTabClick);
        } else {
            setCurrentTab(position);
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, false);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    public TextView getTitleView(int tab) {
        if (tab < 0 || tab >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TextView) tabsContainer.getChildAt(tab);
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection();
    }

    public void setTextUnSelectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        setTextUnSelectColor(textUnselectColor);
    }

    public void setTabLayoutGravity(int gravity) {
        tabsContainer.setGravity(gravity);
        setFillViewport(gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL);
        ViewGroup.LayoutParams lp = tabsContainer.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
            tabsContainer.setLayoutParams(lp);
        }
    }

    public void setGradientIndicatorDrawable(int drawableRes) {
        this.indicatorDrawableRes = drawableRes;
    }

    public int getGradientIndicatorDrawable() {
        return indicatorDrawableRes;
    }

    /**
     * FlycoTabLayout uses this callback to move the indicator and scroll the strip so the current
     * tab stays in view. This empty stub does neither, so a selected tab that is off screen is not
     * scrolled to.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
