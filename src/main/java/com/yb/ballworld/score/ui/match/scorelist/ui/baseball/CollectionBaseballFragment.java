/*
 * Makes the baseball followed-matches page: it swaps the status request for the followed-matches
 * request and feeds that answer into the shared collection handling. The view model's list is
 * observed with this fragment as lifecycle owner.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * The baseball collection page (index 4): the followed matches, optionally of one league.
 */
public class CollectionBaseballFragment extends BaseBaseballFragment {

    public static CollectionBaseballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    public static CollectionBaseballFragment newInstance(int index, int leagueId) {
        CollectionBaseballFragment fragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // The refresh time is stamped when the request is sent, not when it answers.
        lastTimeRefresh = System.currentTimeMillis();
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        // Calling super first keeps the base page's own observers registered before the
        // followed-list one is added.
        super.observeEvent();
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> list) {
                // Init is marked finished on success and failure alike.
                setInitFinished();
                handlerCollectionResultData(list);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the error code is ignored: the pull-to-refresh stops, the loader
                // hides and the message is shown as a page error.
                setInitFinished();
                stopRefresh();
                hidePageLoading();
                showPageError(message);
            }
        });
    }
}
