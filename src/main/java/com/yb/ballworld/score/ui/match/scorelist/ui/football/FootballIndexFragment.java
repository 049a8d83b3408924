/*
 * Builds the football tabs of the score page and ties the football data manager to this fragment's
 * lifecycle. getTitles and getFragments run the same config checks in the same order, so title i
 * labels fragment i; only the hot tab is unconditional.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The football score page of the match tab: 完整, 热门, 进行中, 赛程, 赛果 and 收藏 as
 * MatchFootballConfig shows them. The football pushes update the list while it lives.
 */
public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        // Example: with only going and collect enabled the titles are 热门, 进行中, 收藏, matching
        // fragments of index 5, 1 and 4.
        List<String> data = new ArrayList<>();
        if (MatchFootballConfig.isShowListAll())
            data.add("完整");
        data.add("热门");
        if (MatchFootballConfig.isShowListGoing())
            data.add("进行中");
        if (MatchFootballConfig.isShowListSchedule())
            data.add("赛程");
        if (MatchFootballConfig.isShowListFinish())
            data.add("赛果");
        if (MatchFootballConfig.isShowListCollect())
            data.add("收藏");
        return data;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> data = new ArrayList<>();
        if (MatchFootballConfig.isShowListAll())
            data.add(AllFootballFragment.newInstance(0));
        // The hot tab reuses the full-list page with index 5; adding or removing a tab here needs
        // the same change in getTitles.
        data.add(AllFootballFragment.newInstance(5));
        if (MatchFootballConfig.isShowListGoing())
            data.add(GoingFootballFragment.newInstance(1));
        if (MatchFootballConfig.isShowListSchedule())
            data.add(OtherFootballFragment.newInstance(2));
        if (MatchFootballConfig.isShowListFinish())
            data.add(OtherFootballFragment.newInstance(3));
        if (MatchFootballConfig.isShowListCollect())
            data.add(CollectionFootballFragment.newInstance(4));
        return data;
    }

    @Override
    protected boolean showSettingBtn() {
        // The settings button follows the score-set flag of the football config.
        return MatchFootballConfig.isShowScoreSet();
    }

    @Override
    protected int getSportType() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, and its onDestroy after super.onDestroy, so the singleton
        // data manager's start and stop match this fragment's own.
        FootballDataManager.getInstance().onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FootballDataManager.getInstance().onDestroy();
    }
}
