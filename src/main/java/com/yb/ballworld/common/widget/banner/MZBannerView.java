/*
 * Shows a list of items as swipeable ViewPager pages with a row of indicator dots at the bottom.
 * setPages installs an adapter that, when looping with two or more items, reports 200 times the
 * item count and starts in the middle, so every pager index maps to an item by modulo and swiping
 * looks endless. Page events from the pager are turned into item positions before they update the
 * dots and reach added listeners. start() posts a runnable on the main looper that advances one
 * page every delayedTime ms until pause() or detaching from the window.
 */
package com.yb.ballworld.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: ViewPager 加底部指示点; 可循环, 按 delayedTime 自动翻页, 点一页回调 BannerPageClickListener。
 */
public class MZBannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    /**
     * One dot per item, rebuilt by buildIndicators; stays empty while either indicator resource is
     * 0.
     */
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Outside listeners; they receive item positions from 0 to count - 1, never raw pager indices.
     */
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener clickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    private int delayedTime = 3000;
    private int unSelectRes;
    private int selectRes;
    /**
     * Set by start and cleared by pause; the loop runnable returns without reposting itself while
     * it is false.
     */
    private boolean running;

    /**
     * Advances one page and reposts itself. Without looping it wraps from the last item to 0. With
     * looping, reaching the pager's end jumps back to the middle: for 3 items the pager has 600
     * pages, so from 599 next becomes 300 + 600 % 3 = 300; the pager first jumps without animation
     * to 299, which shows the same item as 599, then animates to 300 like a normal step.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running || getRealCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (!canLoop && next >= getRealCount()) {
                next = 0;
            } else if (canLoop && next >= getRealCount() * 200) {
                next = getRealCount() * 100 + toRealPosition(next);
                viewPager.setCurrentItem(next - 1, false);
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorContainer, lp);
        // Translates raw pager indices to item positions, so with 4 items pager index 402 reaches
        // the dots and listeners as item 2.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : pageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Replaces the data and adapter, rebuilds the dots and moves to the first item. Call
     * setCanLoop before this, since the start index is chosen from it here and the adapter's count
     * reads it. A null list is treated as empty; holderCreator must be non-null whenever the list
     * is not, because every page is built through it.
     */
    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.holderCreator = holderCreator;
        viewPager.setAdapter(new BannerAdapter());
        buildIndicators();
        int start = 0;
        if (canLoop && getRealCount() > 1) {
            // 100 * count is a multiple of count, so the middle index shows item 0 and leaves
            // about 100 rounds of swiping in each direction.
            start = getRealCount() * 100;
        }
        viewPager.setCurrentItem(start, false);
        updateIndicators(0);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        // Zero or negative delays are ignored and the previous value (3000 ms by default) is kept.
        if (delayedTime > 0) {
            this.delayedTime = delayedTime;
        }
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        // Rebuilds at once so the dots use the new resources; before setPages there is no data, so
        // no dots are made yet.
        buildIndicators();
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            pageChangeListeners.add(listener);
        }
    }

    public void setViewpagerMagin(int left, int right) {
        setViewpagerMagin(left, 0, right, 0);
    }

    public void setViewpagerMagin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        viewPager.setLayoutParams(lp);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= getRealCount()) {
            return;
        }
        // While looping, base is the start of the current round of items, so the jump stays near
        // the current pager index. Example: 4 items with the pager at 402 gives base 400, and
        // position 1 lands on 401.
        int base = canLoop && getRealCount() > 1 ? viewPager.getCurrentItem() - toRealPosition(viewPager.getCurrentItem()) : 0;
        viewPager.setCurrentItem(base + position, false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void start() {
        // Clearing first keeps at most one loop callback queued even when start is called
        // repeatedly.
        pause();
        if (getRealCount() > 1) {
            running = true;
            handler.postDelayed(loopRunnable, delayedTime);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posted loop so the main-looper handler no longer drives a detached view.
        pause();
    }

    private int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // Returns 0 for an empty list so the modulo never divides by zero.
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        if (unSelectRes == 0 || selectRes == 0) {
            return;
        }
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dot margins are raw pixels, not dp.
            lp.setMargins(6, 0, 6, 12);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        indicatorContainer.setVisibility(indicatorVisible ? VISIBLE : GONE);
        // Marks the dot of the item currently shown, since the rebuild can happen after the pager
        // has already moved.
        updateIndicators(toRealPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicators(int real) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == real ? selectRes : unSelectRes);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // 200 copies of the items when looping with two or more; a single item is never
            // repeated.
            return canLoop && count > 1 ? count * 200 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A fresh holder and view for every instantiated page; views are not reused,
            // destroyItem only removes them.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext(), real);
            holder.onBind(container.getContext(), real, datas.get(real), view);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    // Reports the item position, not the pager index.
                    clickListener.onPageClick(v, real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
