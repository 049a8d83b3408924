/*
 * Builds one tab per game of a match, taking the games from matchInfo's battle ids. Each tab holds
 * a sub-fragment whose kind is picked by the page type argument. battleIdList is a snapshot of
 * those ids and is shared with a background task. On each MATCH_TIME_REFRESH event, that task
 * compares the snapshot with the current ids and replaces it only if they differ, and the UI
 * thread then rebuilds the pager. The task, initData and initViewPager all lock on the fragment
 * instance, so the snapshot is not rewritten while tabs are being built from it.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.renralia.ballworld.match.base.BaseESportsFragment;
import com.renralia.ballworld.match.model.MatchStatus;
import com.renralia.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.renralia.ballworld.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc DOTA单场比赛统计信息
 */
@Route(path = "/E_MATCH/DOTA_OUTS_FRAGMENT")
public class DotaOutsESportsFragment extends BaseESportsFragment {

    MatchInfo matchInfo;

    /**
     * Selects the sub-fragment kind in getFragment; when it is empty, initData builds nothing.
     */
    private String matchPageType;
    /**
     * The battle whose tab is selected first; if it matches no id, the match status decides the
     * tab.
     */
    private String battleId;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    private final List<String> titleList = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The battle ids used to build the current tabs, kept for comparison with later values from
     * matchInfo.
     */
    final List<String> battleIdList = new ArrayList<>();

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String pageType, String battleId) {
        DotaOutsESportsFragment fragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", pageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
        matchPageType = arguments.getString("MATCH_PAGE_TYPE");
        battleId = arguments.getString("MATCH_BATTLE_ID");
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_outs;
    }

    /**
     * Hands out the placeholder found in initView; it is null before initView runs.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        placeholderView = findView(R.id.pv_placeholder);
    }

    @Override
    protected void initData() {
        // Without a page type no tab could get a fragment, so setup stops here.
        if (TextUtils.isEmpty(matchPageType)) {
            return;
        }
        // Same monitor as the background comparison and initViewPager, so the snapshot is not
        // replaced during a rebuild.
        synchronized (this) {
            battleIdList.clear();
            battleIdList.addAll(matchInfo.getBattleIds());
        }
        initViewPager();
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {
        // Rebuild the pages only when the battle id list has changed
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, refresh -> RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<Boolean, Boolean>(false) {
            // Receives doInThread's result on the UI thread; the false passed to the task's
            // constructor is its input, which doInThread ignores.
            @Override
            public void doInUIThread(Boolean isSame) {
                if (!isSame) {
                    initViewPager();
                }
            }

            @Override
            public Boolean doInThread(Boolean unused) {
                synchronized (DotaOutsESportsFragment.this) {
                    boolean isSame = TextUtils.equals(JsonUtil.toJsonStr(battleIdList), JsonUtil.toJsonStr(matchInfo.getBattleIds()));
                    if (!isSame) {
                        battleIdList.clear();
                        battleIdList.addAll(matchInfo.getBattleIds());
                    }
                    return isSame;
                }
            }
        }));
    }

    /**
     * Synchronized on the instance, so it waits while doInThread holds the lock.
     */
    final synchronized void initViewPager() {
        if (null == battleIdList || battleIdList.isEmpty()) {
            // An empty id list shows the no-match placeholder and leaves any existing adapter in
            // place.
            showPageEmptyMatch();
            return;
        }
        hidePageLoading();
        titleList.clear();
        fragmentList.clear();
        // -1 means battleId matched none of the ids.
        int selectIndex = -1;
        for (int i = 0; i < battleIdList.size(); i++) {
            // The label wraps the 1-based game number, after NumUtil.convert, in the surrounding
            // characters.
            titleList.add("第" + NumUtil.convert((i + 1)) + "局");
            // An unrecognized page type gives null, so that game gets a title but no fragment.
            Fragment fragment = getFragment(i);
            if (null != fragment) {
                fragmentList.add(fragment);
            }
            if (StringUtils.equals(battleId, battleIdList.get(i))) {
                selectIndex = i;
            }
        }
        // If any game lacked a fragment the counts differ and the pager is left unchanged.
        // Example: an unknown type with three ids gives three titles and zero fragments.
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size()) {
            return;
        }
        // Five or fewer tabs share the width equally; six or more use their own widths.
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragmentList));
        // Keeps every game's page alive, so switching tabs does not recreate sub-fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, titleList);
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());
        // With no matching battle id, a live, finished or cancelled match opens on the last game
        // and any other status opens on the first. Example: three games and FINISH select index 2.
        if (selectIndex == -1) {
            if (matchStatus == MatchStatus.MATCHING || matchStatus == MatchStatus.FINISH || matchStatus == MatchStatus.CANCEL) {
                viewPager.setCurrentItem(fragmentList.size() - 1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(selectIndex);
        }
    }

    /**
     * 获取Fragment
     *
     * @param position 位于多少局
     */
    private Fragment getFragment(int position) {
        // LOL, DOTA and KOG statistics share one sub-fragment, LOL and DOTA battles share another,
        // and CS statistics use their own; any other or empty type returns null.
        if (TextUtils.isEmpty(matchPageType)) {
            return null;
        }
        switch (matchPageType) {
            case "LOL_OUTS":   // LOL统计信息
            case "DOTA_OUTS":  // DOTA统计信息
            case "KOG_OUTS":  // KOG统计信息
                return DotaOutsSubESportsFragment.newInstance(matchInfo, position);
            case "LOL_BATTLE":   // LOL对战信息
            case "DOTA_BATTLE":  // DOTA对战信息
                return DotaBattleSubESportsFragment.newInstance(matchInfo, position);

            case "CS_OUTS":
                return CsOutsSubESportsFragment.newInstance(matchInfo, position);
        }
        return null;
    }
}
