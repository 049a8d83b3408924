/*
 * Builds a sport's score page. initView takes the titles and pages from the subclass, makes one
 * tab view per title and binds the pager. bindEvent keeps the tab highlight in step with the pager
 * and wires the filter and settings buttons, and observeEvent takes the follow counts shown on the
 * 收藏 tab. The sport type goes to MatchHomeDataManager in initData and again on every resume,
 * together with PushUtils, so both hold the sport of the most recently resumed page.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.AttentionCountEvent;
import com.yb.ballworld.score.ui.match.filter.MatchFilterActivity;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The score page of one sport in the match tab: a row of tabs (all, hot, in play, schedule,
 * results, collection as the sport's config shows them) over the list pages, the filter button
 * (the shown page's sport, status and date) and the settings button.
 */
public abstract class BaseIndexFragment extends BaseFragment {
    protected ViewPager viewPager;
    protected LinearLayout tabsLayout;
    protected TextView settingView;
    protected final List<BaseScoreListFragment> fragments = new ArrayList<>();
    /**
     * titles and fragments are paired by index: tab i, pager page i and page title i all come from
     * position i.
     */
    protected final List<String> titles = new ArrayList<>();
    /**
     * Tab views in title order; selectTab and updateAttentionCount find a tab by its position in
     * this list.
     */
    private final List<TextView> tabViews = new ArrayList<>();

    protected abstract List<String> getTitles();

    protected abstract List<BaseScoreListFragment> getFragments();

    protected abstract int getSportType();

    /** Whether the page shows the score settings button. */
    protected boolean showSettingBtn() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_index;
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_score_index);
        tabsLayout = findView(R.id.ll_score_index_tabs);
        settingView = findView(R.id.tv_score_index_setting);
        settingView.setVisibility(showSettingBtn() ? View.VISIBLE : View.GONE);
        titles.clear();
        titles.addAll(getTitles());
        fragments.clear();
        fragments.addAll(getFragments());
        // The tab row and the lists are cleared first, so running initView again rebuilds the tabs
        // instead of adding a second set.
        tabsLayout.removeAllViews();
        tabViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            // Each tab captures its own position, so a click moves the pager there and
            // onPageSelected then highlights that tab.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews.add(tab);
        }
        // Keeps one page on each side of the shown one alive.
        viewPager.setOffscreenPageLimit(1);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed. The list
        // pages' timer reload checks isResumed, so only the shown page reloads on the timer.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The pager starts on page 0 and no page-change callback fires for that, so the first tab
        // is highlighted here.
        selectTab(0);
    }

    /**
     * Marks one tab selected and bold and resets every other tab to unselected and normal weight.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
            tabViews.get(i).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        findView(R.id.tv_score_index_filter).setOnClickListener(v -> {
            // The filter screen opens with the shown page's status and date, read from the
            // fragment at the pager's current position.
            BaseScoreListFragment page = fragments.get(viewPager.getCurrentItem());
            MatchFilterActivity.startToMatchFilter(getActivity(), getSportType(), page.getStatus(), page.getCurrentDate());
        });
        // The settings activity is started by its class name as a string, so renaming or moving
        // that class breaks this button without a compile error.
        settingView.setOnClickListener(v -> startActivity(new Intent().setClassName(getContext(),
                "com.yb.ballworld.score.ui.match.score.football.ScoreFootballSetActivity")));
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).observe(this, event -> {
            if (event != null) {
                attentionCountEvent(event);
            }
        });
    }

    @Override
    protected void initData() {
        MatchHomeDataManager.getInstance().setSportType(getSportType());
        loadLocalAttentionCount();
    }

    /** A collection page's count of followed matches; shown on the 收藏 tab of the sport. */
    public void attentionCountEvent(AttentionCountEvent attentionCountEvent) {
        // Every sport's page listens on the same event key, so counts for other sports are ignored
        // here.
        if (attentionCountEvent.type == getSportType()) {
            updateAttentionCount(attentionCountEvent.count);
        }
    }

    /** The count of followed matches of the sport kept on this device. */
    protected void loadLocalAttentionCount() {
    }

    /** Shows the count on the 收藏 tab ("收藏(3)"). */
    protected void updateAttentionCount(int count) {
        for (int i = 0; i < titles.size() && i < tabViews.size(); i++) {
            // The titles list keeps the plain title, so this match still works after the tab text
            // has become "收藏(3)"; a count of 0 or less restores plain 收藏.
            if (titles.get(i).startsWith("收藏")) {
                tabViews.get(i).setText(count > 0 ? "收藏(" + count + ")" : "收藏");
            }
        }
    }

    /** The shown sport's list pushes (status, events, odds) are parsed while its page is shown. */
    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume because another sport's page may have replaced the sport type while
        // this one was hidden.
        MatchHomeDataManager.getInstance().setSportType(getSportType());
        PushUtils.getInstance().setSportType(getSportType());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
