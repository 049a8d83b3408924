/*
 * Shows a tabbed page of score lists limited to the one league that a WorldCupBean describes. It
 * supplies five tab titles and five list fragments for the bean's sport, whose positions line up,
 * plus the header layout, and it keeps the follow-count badge current. The bean comes from
 * newInstance, or from the arguments in getIntentData when the fragment is recreated;
 * getSportType, getFragments and both count paths read it. The count is updated either from an
 * AttentionCountEvent for the same sport and league or from a local lookup of followed matches.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.worldcup;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.AttentionCountEvent;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorldCupIndexFragment extends BaseIndexFragment {
    /**
     * Source of the sport type and league id used by every tab and by the follow count; it is
     * replaced from the arguments whenever getIntentData finds them.
     */
    private WorldCupBean worldCupBean;

    /**
     * The bean is kept in a field and in the arguments, which a recreated fragment reads it back
     * from. getSportType, getFragments and the follow-count code dereference it, so it must not be
     * null.
     */
    public static WorldCupIndexFragment newInstance(WorldCupBean worldCupBean) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("world_cup_bean", worldCupBean);
        fragment.setArguments(bundle);
        fragment.worldCupBean = worldCupBean;
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // With no arguments the field keeps whatever newInstance assigned; with arguments it is
        // overwritten, which is how a recreated fragment gets its bean back.
        Bundle bundle = getArguments();
        if (bundle != null) {
            worldCupBean = (WorldCupBean) bundle.getSerializable("world_cup_bean");
        }
    }

    @Override
    protected boolean showSettingBtn() {

        return false;
    }

    @Override
    protected int getSportType() {
        // Read from the bean on every call rather than cached, so getFragments, the event filter
        // and the local lookup all follow the current bean.
        return worldCupBean.getSportType();
    }

    @Override
    protected List<String> getTitles() {
        // Order matters: title i labels the fragment created with index i in getFragments, so
        // position 0 is the full list, 1 in progress, 2 schedule, 3 results and 4 collection.
        // Adding or moving a title needs the same change in every sport branch.
        List<String> nameList = new ArrayList<>();
        nameList.add("完整");
        nameList.add("进行中");
        nameList.add("赛程");
        nameList.add("赛果");
        nameList.add("收藏");
        return nameList;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        // Each branch adds five fragments with indices 0 to 4 and the bean's league id; for a
        // sport type other than 1, 2, 5 or 3 the list is returned empty.
        List<BaseScoreListFragment> fragmentList = new ArrayList<>();
        // sport types: 1 football, 2 basketball, 5 tennis, 3 baseball
        if (getSportType() == 1) {
            fragmentList.add(AllFootballFragment
                    .newInstance(0,worldCupBean.getLeagueId()));
            fragmentList.add(GoingFootballFragment
                    .newInstance(1,worldCupBean.getLeagueId()));
            // Indices 2 and 3 build the same Other fragment class, and the two instances differ
            // only in the index passed in.
            fragmentList.add(OtherFootballFragment
                    .newInstance(2,worldCupBean.getLeagueId()));
            fragmentList.add(OtherFootballFragment
                    .newInstance(3,worldCupBean.getLeagueId()));
            fragmentList.add(CollectionFootballFragment
                    .newInstance(4,worldCupBean.getLeagueId()));

        } else if (getSportType() == 2) {
            fragmentList.add(AllBasketballFragment
                    .newInstance(0,worldCupBean.getLeagueId()));
            fragmentList.add(GoingBasketballFragment
                    .newInstance(1,worldCupBean.getLeagueId()));
            fragmentList.add(OtherBasketballFragment
                    .newInstance(2,worldCupBean.getLeagueId()));
            fragmentList.add(OtherBasketballFragment
                    .newInstance(3,worldCupBean.getLeagueId()));
            fragmentList.add(CollectionBasketballFragment
                    .newInstance(4,worldCupBean.getLeagueId()));

        } else if(getSportType() == 5){
            fragmentList.add(AllTennisFragment
                    .newInstance(0,worldCupBean.getLeagueId()));
            fragmentList.add(GoingTennisFragment
                    .newInstance(1,worldCupBean.getLeagueId()));
            fragmentList.add(OtherTennisFragment
                    .newInstance(2,worldCupBean.getLeagueId()));
            fragmentList.add(OtherTennisFragment
                    .newInstance(3,worldCupBean.getLeagueId()));
            fragmentList.add(CollectionTennisFragment
                    .newInstance(4,worldCupBean.getLeagueId()));
        } else if(getSportType() == 3){
            fragmentList.add(AllBaseballFragment
                    .newInstance(0,worldCupBean.getLeagueId()));
            fragmentList.add(GoingBaseballFragment
                    .newInstance(1,worldCupBean.getLeagueId()));
            fragmentList.add(OtherBaseballFragment
                    .newInstance(2,worldCupBean.getLeagueId()));
            fragmentList.add(OtherBaseballFragment
                    .newInstance(3,worldCupBean.getLeagueId()));
            fragmentList.add(CollectionBaseballFragment
                    .newInstance(4,worldCupBean.getLeagueId()));
        }
        return fragmentList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab;
    }
    @Override
    public void attentionCountEvent(AttentionCountEvent attentionCountEvent) {
        // Both sport type and league must match. For example, an event with type 2 for this league
        // is ignored on a football page (type 1), so counts meant for other pages never overwrite
        // this badge.
        if (attentionCountEvent.type == getSportType()
                && attentionCountEvent.leagueId == worldCupBean.getLeagueId()){
            updateAttentionCount(attentionCountEvent.count);
        }
    }

    /**
     * The follow lookup runs on the single-thread scheduler and the count is applied on the main
     * thread. A failed lookup leaves the count as it is.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadLocalAttentionCount() {
        // The emitted value is only a trigger; apply ignores it and runs the lookup on
        // Schedulers.single().
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(new Function<String, List<String>>() {
            @Override
            public List<String> apply(@NonNull String s) {
                // Exactly one key is filled. A logged-in user is looked up by user id with an
                // empty device id; otherwise the lookup uses the device id with an empty user id.
                String uid = "";
                String deviceId = "";
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null){
                    uid = BaseHttpApi.loadUserId();
                }else {
                    deviceId = BaseHttpApi.getDeviceId();
                }
                // Returns the followed entries for this sport and league; the size of that list
                // becomes the badge count.
                return FollowedRepository
                        .findFollowedAll(uid,deviceId,getSportType(),worldCupBean.getLeagueId());
            }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> matchList) throws Exception {
               // A null list counts as zero followed matches.
               updateAttentionCount(matchList == null ? 0 : matchList.size());
            }
        }, Throwable::printStackTrace);
    }
}
