package com.renralia.ballworld.match.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.match.model.MatchStatus;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.renralia.ballworld.match.widget.MatchExtHeaderLayout;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared body of the four e-sports match detail screens opened through
 * /E_MATCH/{CS,DOTA,KOG,LOL}_DETAIL_ACTIVITY with the extras matchId, battleId and hasLive:
 * a header with the two sides (and MatchExtHeaderLayout: state, camps, gold lead, achievements)
 * and one tab for each page of the game (the fragments of the
 * /E_MATCH/*_FRAGMENT routes), all built from the match CommonMatchVM loads. Each game names its
 * pages in addPages.
 */
public abstract class BaseESportsDetailActivity extends BaseActivity {

    protected String matchId;
    protected String battleId;
    protected boolean hasLive;

    protected TextView tvLeague;
    protected TextView tvHostName;
    protected TextView tvAwayName;
    protected TextView tvScore;
    private SlidingTabLayout tabLayout;
    private CommonMatchVM commonMatchVM;
    /**
     * The match the pages were built with; they share this instance.
     */
    private MatchInfo matchInfo;
    private ViewPager viewPager;

    private final List<String> titleList = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Adds the game's pages in tab order through addPage.
     */
    protected abstract void addPages(MatchInfo matchInfo);

    @Override
    protected void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        matchId = getIntent().getStringExtra("matchId");
        battleId = getIntent().getStringExtra("battleId");
        hasLive = getIntent().getBooleanExtra("hasLive", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_esports_detail;
    }

    @Override
    protected void initView() {
        tvLeague = findView(R.id.tv_esports_league);
        tvHostName = findView(R.id.tv_esports_host_name);
        tvAwayName = findView(R.id.tv_esports_away_name);
        tvScore = findView(R.id.tv_esports_score);
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.tv_esports_back);
        commonMatchVM.getMatchInfoResult.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onSuccess(MatchInfo data) {
                if (data == null) {
                    data = getFallbackMatchInfo();
                } else if (TextUtils.isEmpty(data.getMatchId())) {
                    data.setMatchId(matchId);
                }
                if (matchInfo != null) {
                    // A refresh of a live match: the pages share matchInfo, so its games are
                    // brought up to date and the outs pages are told to compare them.
                    matchInfo.setBattleIds(data.getBattleIds());
                    matchInfo.setStatus(data.getStatus());
                    matchInfo.setHostBattleScore(data.getHostBattleScore());
                    matchInfo.setAwayBattleScore(data.getAwayBattleScore());
                    if (!TextUtils.isEmpty(data.getHostBattleScore()) && !TextUtils.isEmpty(data.getAwayBattleScore())) {
                        tvScore.setText(data.getHostBattleScore() + " : " + data.getAwayBattleScore());
                    }
                    ((MatchExtHeaderLayout) findView(R.id.meh_esports_header)).setData(data);
                    LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).post(true);
                    return;
                }
                initPages(data);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                initPages(getFallbackMatchInfo());
            }
        });
    }

    /**
     * While the match is live, the 30 second timer reloads it.
     */
    @Override
    protected void observeEvent() {
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, refresh -> {
            if (matchInfo != null && matchInfo.getStatus() == MatchStatus.MATCHING.code) {
                commonMatchVM.getMatchInfo(matchId, true);
            }
        });
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.tv_esports_back) {
            finish();
        }
    }

    @Override
    protected void initVM() {
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    /**
     * Loads the match (teams, state and its games) and builds the pages from it; without it the
     * pages get a match that only knows its id and the game asked for.
     */
    @Override
    protected void initData() {
        commonMatchVM.getMatchInfo(matchId);
    }

    private MatchInfo getFallbackMatchInfo() {
        MatchInfo matchInfo = new MatchInfo();
        matchInfo.setMatchId(matchId);
        List<String> battleIds = new ArrayList<>();
        if (!TextUtils.isEmpty(battleId)) {
            battleIds.add(battleId);
        }
        matchInfo.setBattleIds(battleIds);
        return matchInfo;
    }

    /**
     * Builds the tabs once, from the first match that arrives; the pages keep the match they were
     * made with.
     */
    protected void initPages(MatchInfo matchInfo) {
        if (!fragmentList.isEmpty()) {
            return;
        }
        this.matchInfo = matchInfo;
        tvHostName.setText(matchInfo.getHostName());
        tvAwayName.setText(matchInfo.getAwayName());
        tvLeague.setText(matchInfo.getLeagueName());
        if (!TextUtils.isEmpty(matchInfo.getHostBattleScore()) && !TextUtils.isEmpty(matchInfo.getAwayBattleScore())) {
            tvScore.setText(matchInfo.getHostBattleScore() + " : " + matchInfo.getAwayBattleScore());
        }
        ((MatchExtHeaderLayout) findView(R.id.meh_esports_header)).setData(matchInfo);
        addPages(matchInfo);
        if (fragmentList.isEmpty()) {
            return;
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setViewPager(viewPager, titleList.toArray(new String[0]));
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Adds a page under its tab title.
     */
    protected void addPage(int titleRes, Fragment fragment) {
        if (fragment != null) {
            titleList.add(getString(titleRes));
            fragmentList.add(fragment);
        }
    }

    /**
     * Adds the page of a /E_MATCH/*_FRAGMENT route with the match under "MATCH_INFO"; a route
     * that gives no fragment adds no tab.
     *
     * @param pageType the MATCH_PAGE_TYPE the outs page reads, or null
     */
    protected void addRoutePage(int titleRes, String path, MatchInfo matchInfo, String pageType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        if (!TextUtils.isEmpty(pageType)) {
            bundle.putString("MATCH_PAGE_TYPE", pageType);
            bundle.putString("MATCH_BATTLE_ID", battleId);
        }
        Object obj = ARouter.getInstance().build(path).with(bundle).navigation(this);
        if (obj instanceof Fragment) {
            addPage(titleRes, (Fragment) obj);
        }
    }
}
