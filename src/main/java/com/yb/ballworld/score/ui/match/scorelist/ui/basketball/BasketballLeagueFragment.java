/*
 * Shows basketball matches for one league, chosen through the same factories and index-to-status
 * mapping as the full list. Each response is turned into rows off the main thread by
 * ScoreDataManagerUtils and shown on the UI thread. Unlike AllBasketballFragment, it does not
 * merge the response into the BasketballDataManager singleton, so a league page does not touch the
 * shared basketball data. It opts out of lazy loading and keeps isResume in step with visibility.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManagerUtils;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class BasketballLeagueFragment extends BaseBasketballFragment {

    int index;

    /**
     * Sets index on the field as well as in the Bundle, so getStatus works before initView; after
     * recreation only the Bundle value remains.
     */
    public static BasketballLeagueFragment newInstance(int index) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        fragment.index = index;
        return fragment;
    }

    /**
     * Also stores the league id under "league_id" and in the inherited leagueId field; the other
     * factory leaves it unset.
     */
    public static BasketballLeagueFragment newInstance(int index, int leagueId) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Read before super.initView, because the base loads the saved filter keyed by
            // getStatus, which depends on index.
            index = getArguments().getInt("index", index);
        }
        super.initView();
    }

    @Override
    public int getStatus() {
        // Index 0 gives status 0; any other index gives status 5.
        return index == 0 ? 0 : 5;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                Logan.d("scorelist--> doInThread, leagueId:" + leagueId);
                // Rows are built from this response alone, and refreshType plays no part here; it
                // is only passed on when the list is shown.
                return ScoreDataManagerUtils.getBasketAllDataList(matchScheduleTodayResponse);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                // Logs the league id on both threads so a response can be traced to the league
                // page that showed it.
                Logan.d("scorelist--> doInUIThread, leagueId:" + leagueId);
                hidePageLoading();
                showDataList(datas, refreshType);
            }
        });
    }

    @Override
    @MainThread
    protected void showDataList(List<MultiItemEntity> data, RefreshType refreshType) {
        super.showDataList(data, refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows the base KEY_DataRefresh handler to act while this page is visible.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public boolean enableLazyData() {
        // Returns false, opting this page out of the base's lazy-data path.
        return false;
    }
}
