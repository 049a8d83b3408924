/*
 * Hosts the match-filter screen for one sport. It builds a set of tabs, one filter fragment per
 * tab, from the intent extras. Clicks on the bottom bar are passed to the fragment on the current
 * page through BaseMatchFilterFragment. Count events arriving on the "KEY_MATCH_FILTER"
 * LiveEventBus key update the bar, but only when they come from that same fragment and filter id.
 * Confirming saves the filter name, the flag and the fragment's filters, calls
 * MatchFilterConstants.show and closes the screen.
 */
package com.yb.ballworld.score.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.baselib.utils.StatusBarUtils;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.common.event.MatchFilterEvent;

import java.util.ArrayList;

public class MatchFilterActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Index into fragments for the visible page; set in onPageSelected and read by processClick,
     * getFitlerId and the count observer.
     */
    private int currentPosition = 0;

    /**
     * Built in initView in the same order as the tab titles, and shared with the pager adapter, so
     * a pager position indexes straight into this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private TextView bottombarAllSlt;
    private TextView bottombarAllUnslt;
    private TextView bottombarMatchCount;
    private TextView bottombarOkBtn;
    private SlidingTabLayout infoTabLayout;
    private XViewPager viewPager;
    private View statusbar;
    private ImageView backIv;
    /**
     * Both static launchers always put a date extra, so initView replaces this default with that
     * extra.
     */
    private String date = TimeUtils.getToday();
    /**
     * 1 builds the football tabs and 3 the basketball tabs in initView; any other value gets a
     * single match-filter tab.
     */
    private int filterType = 1;
    private int status = 0;
    private int specifyFilterId = 0;
    private boolean isFull = true;

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The observer field is assigned during construction, so it is already non-null here;
        // passing this as owner ties delivery to the activity's lifecycle.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, matchCountObserver);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matchfilter;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            specifyFilterId = intent.getIntExtra("filterId", 0);
        }

        statusbar = findViewById(R.id.statusbar);
        // Sizes the spacer view to the real status-bar height before showing it.
        statusbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);

        bottombarAllSlt = findViewById(R.id.bottombar_allSlt);
        bottombarAllUnslt = findViewById(R.id.bottombar_allUnslt);
        bottombarMatchCount = findViewById(R.id.bottombar_matchCount);
        bottombarOkBtn = findViewById(R.id.bottombar_okBtn);
        infoTabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backIv = (ImageView) findView(R.id.titlebar_back);

        // Starts with confirm, select-all and invert disabled and grey until the first count event
        // arrives.
        checkStatus(0, 0);
        ArrayList<String> titles = new ArrayList<>();
        // Football gets an optional match tab, then an optional handicap and over/under pair, and
        // always a country/region tab, in that order.
        if (1 == filterType) {
            if (MatchFootballConfig.isShowMatchFilterMatch()) {
                titles.add("赛事筛选");
                fragments.add( MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }
            if(MatchFootballConfig.isShowMatchFilterOdd()) {
                titles.add("让球");
                fragments.add(MatchOddsRqFilterFragment.getInstance(filterType, status, date,false));
                titles.add("大小");
                fragments.add(MatchOddsDxFilterFragment.getInstance(filterType, status, date,false));
            }
            titles.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.getInstance(filterType, status, date,false));
        } else if (3 == filterType) {
            if (MatchBasketballConfig.isShowMatchFilterMatch()) {
                titles.add("赛事筛选");
                fragments.add( MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }
        } else {
            titles.add("赛事筛选");
            fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
        }
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every tab's fragment alive, so selections survive switching between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        infoTabLayout.setViewPager(viewPager, titles);
        infoTabLayout.setGradientIndicatorDrawable(R.drawable.translate_shape_new);
        // With a single tab, the selected colour matches the usual unselected grey, so the lone
        // tab does not look highlighted.
        if (titles.size() > 1) {
            infoTabLayout.setTextSelectColor(Color.BLACK);
            infoTabLayout.setTextUnSelectColor(Color.parseColor("#555555"));
        }else {
            infoTabLayout.setTextSelectColor(Color.parseColor("#555555"));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the click listener; processClick handles these three ids.
        bottombarAllSlt.setOnClickListener(this);
        bottombarAllUnslt.setOnClickListener(this);
        bottombarOkBtn.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        backIv.setOnClickListener(v -> finish());
    }

    /**
     * The confirm button needs at least one selected match; select-all and invert need any match
     * at all. For example, (0, 5) leaves confirm disabled while both other buttons turn enabled
     * and take the skin colour.
     */
    private void checkStatus(int sltCount, int allCount) {
        bottombarOkBtn.setEnabled(sltCount > 0);
        bottombarAllSlt.setEnabled(allCount > 0);
        bottombarAllSlt.setTextColor(allCount > 0 ? getResources().getColor(R.color.color_skin_main_secondary)
                : getResources().getColor(R.color.color_E2E2E2));
        bottombarAllUnslt.setEnabled(allCount > 0);
        bottombarAllUnslt.setTextColor(allCount > 0 ? getResources().getColor(R.color.color_skin_main_secondary)
                : getResources().getColor(R.color.color_E2E2E2));
    }

    @Override
    protected void processClick(View view) {
        int viewId = view.getId();
        // Select-all and invert act only on the current page's fragment.
        if (viewId == R.id.bottombar_allSlt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).allSelect();
        } else if (viewId == R.id.bottombar_allUnslt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).invertSelect();
        } else if (viewId == R.id.bottombar_okBtn) {
            // The name starts as "全部". It switches to the view model's name, and then to "筛选" if
            // anything is left unselected.
            String filterName = "全部";
            try {
                BaseMatchFilterFragment fragmentFirst = (BaseMatchFilterFragment) fragments.get(currentPosition);
                // Only a MatchFilterFragment has filterSubFragment; on other tabs the cast throws
                // and the catch keeps the default.
                filterName = ((MatchFilterFragment) fragmentFirst).filterSubFragment.matchFilterSubVM.getName();
                if (((MatchFilterFragment) fragmentFirst).filterSubFragment.matchFilterSubVM
                        .unSelectedCount() > 0) {
                    filterName = "筛选";
                }
            } catch (Exception e) {
                // tabs other than the match filter keep the default name
            }
            // Saves the flag and name, then the current fragment's own filters, then calls show,
            // before the screen closes.
            MatchFilterConstants.saveFullFlag(MatchFilterConstants.covert2SportType(filterType), status, filterName);
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).saveFilters();
            MatchFilterConstants.show(getContext(), MatchFilterConstants.covert2SportType(filterType), status);
            finish();
        }
    }

    /**
     * Lets the observer compare an event's filter id with the current page's filter id.
     */
    private int getFitlerId() {
        BaseMatchFilterFragment fragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
        return fragment.getFitlerId();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The observer accepts only events whose hash code matches fragments.get(currentPosition),
        // so events from the tab just left are ignored from here on.
        currentPosition = position;
        ((BaseMatchFilterFragment) fragments.get(currentPosition)).feedbackCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps the sport type to a filter type. A null or empty date becomes today's date, and any
     * other date is trimmed before it is passed on.
     */
    public static void startToMatchFilter(Activity activity, int sportType, int status, String date) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.covert2FilterType(sportType));
        intent.putExtra("status", status);
        if (TextUtils.isEmpty(date)) {
            date = TimeUtils.getToday();
        } else {
            date = date.trim();
        }
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    /**
     * Same as the launcher above, plus a filter id that reaches initView as specifyFilterId and is
     * passed only to MatchFilterFragment.
     */
    public static void startToMatchFilter(Activity activity, int sportType, int status, String date, int filterId) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.covert2FilterType(sportType));
        intent.putExtra("status", status);
        if (TextUtils.isEmpty(date)) {
            date = TimeUtils.getToday();
        } else {
            date = date.trim();
        }
        intent.putExtra("date", date);
        intent.putExtra("filterId", filterId);
        activity.startActivity(intent);
    }

    /**
     * Ignores events from any fragment other than the one on the current page, or with a different
     * filter id. The total is sltCount plus unsltCount.
     */
    private Observer<MatchFilterEvent> matchCountObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent event) {
            Fragment f = fragments.get(currentPosition);
            if (null != f && f.hashCode() == event.getFragmentHashCode() && getFitlerId() == event.getFitlerId()) {
                checkStatus(event.getSltCount(), event.getSltCount() + event.getUnsltCount());
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("已选");
                ssb.append(String.valueOf(event.getSltCount()));
                // The span runs from index 2 to the current end, so it colours only the selected
                // number. It is set before "/" is appended, and EXCLUSIVE_EXCLUSIVE does not grow
                // on appends at the end. For example, 3 selected and 2 unselected gives "已选3/5场"
                // with only "3" coloured.
                ssb.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary)), 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("/").append(String.valueOf(event.getSltCount() + event.getUnsltCount())).append("场");
                // True whenever unsltCount is 0, including the empty 0/0 case.
                isFull = event.getSltCount() == (event.getSltCount() + event.getUnsltCount());
                Logan.e4("已选 = " + event.getSltCount() + ">>>>>isFull=" + isFull);
                bottombarMatchCount.setText(ssb);
                // These colours override the ones checkStatus just set but leave its enabled
                // states alone. With none at all, both buttons are grey. With all selected, only
                // invert is coloured. With none selected, only select-all is coloured. With a mix,
                // both are coloured.
                if (event.getSltCount() == 0 && event.getUnsltCount() == 0) {
                    bottombarAllSlt.setTextColor(0xffb6bccb);
                    bottombarAllUnslt.setTextColor(0xffb6bccb);
                } else if (event.getUnsltCount() == 0) {
                    bottombarAllUnslt.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));
                    bottombarAllSlt.setTextColor(0xffb6bccb);
                } else if (event.getSltCount() == 0) {
                    bottombarAllUnslt.setTextColor(0xffb6bccb);
                    bottombarAllSlt.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));
                } else {
                    bottombarAllUnslt.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));
                    bottombarAllSlt.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));
                }
            }
        }
    };
}
