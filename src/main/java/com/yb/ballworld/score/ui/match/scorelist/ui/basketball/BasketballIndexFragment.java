/*
 * Builds the basketball tab pager: a list of tab titles and a list of list fragments, both decided
 * by the same MatchBasketballConfig switches, plus a setting button switch. The 热门 tab is always
 * present and uses the all-list fragment with index 5. onCreate installs a ScoreAnimationHelper
 * into the BasketballDataManager singleton and starts it, and onDestroy stops it, so the
 * singleton's lifetime follows this fragment.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;
import com.yb.ballworld.score.ui.match.manager.BasketballDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

public class BasketballIndexFragment extends BaseIndexFragment {
    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        // Each title is added under the same flag as its fragment in getFragments, so the two
        // lists keep the same order and length; changing one without the other shifts every tab
        // after it.
        List<String> data = new ArrayList<>();
        if (MatchBasketballConfig.isShowListAll())
            data.add("完整");
        data.add("热门");
        if (MatchBasketballConfig.isShowListGoing())
            data.add("进行中");
        if (MatchBasketballConfig.isShowListSchedule())
            data.add("赛程");
        if (MatchBasketballConfig.isShowListFinish())
            data.add("赛果");
        if (MatchBasketballConfig.isShowListCollect())
            data.add("收藏");
        return data;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> data = new ArrayList<>();
        // The indexes passed here (0 full, 5 hot, 1 going, 2 schedule, 3 results, 4 collection)
        // become each tab's list type and, through getStatus, its filter status.
        if (MatchBasketballConfig.isShowListAll())
            data.add(AllBasketballFragment.newInstance(0));
        data.add(AllBasketballFragment.newInstance(5));
        if (MatchBasketballConfig.isShowListGoing())
            data.add(GoingBasketballFragment.newInstance(1));
        if (MatchBasketballConfig.isShowListSchedule())
            data.add(OtherBasketballFragment.newInstance(2));
        if (MatchBasketballConfig.isShowListFinish())
            data.add(OtherBasketballFragment.newInstance(3));
        if (MatchBasketballConfig.isShowListCollect())
            data.add(CollectionBasketballFragment.newInstance(4));
        return data;
    }

    @Override
    protected boolean showSettingBtn(){
        // The setting button appears only when the basketball score setting is enabled in config.
        return MatchBasketballConfig.isShowScoreSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from the hosting activity and set before onCreate, so the manager
        // already has it when it starts.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setScoreAnimationHelper(animationHelper);
        BasketballDataManager.getInstance().onCreate();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getSportType() {
        // Sport type 2 (basketball), matching the list fragments it hosts.
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the singleton manager after this fragment's own teardown.
        BasketballDataManager.getInstance().onDestroy();
    }
}
