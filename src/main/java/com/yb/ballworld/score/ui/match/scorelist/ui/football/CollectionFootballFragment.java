/*
 * Replaces the football status request with the followed-matches request: loadNetData calls the
 * followed view model, and the observer registered in observeEvent passes each answer to the
 * shared collection handling or turns a failure into a page error.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * The football collection page (index 4): the matches the user follows, from the followed list of
 * the server (optionally of one league); the count goes out on "KEY_ATTENTION_COUNT_EVENT".
 */
public class CollectionFootballFragment extends BaseFootballFragment {

    public static CollectionFootballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    /**
     * The arguments keep index and league id across recreation; the fields get them at once.
     */
    public static CollectionFootballFragment newInstance(int index, int leagueId) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        // Status is the page index itself, 4 for collection.
        return index;
    }

    @Override
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // lastTimeRefresh is set as the request leaves, before any answer.
        lastTimeRefresh = System.currentTimeMillis();
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        // super runs first so the base observers stay registered; the followed list is then
        // observed with this fragment as owner.
        super.observeEvent();
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> list) {
                setInitFinished();
                handlerCollectionResultData(list);
            }

            @Override
            public void onFailed(int code, String message) {
                // The error code is unused; init finishes, refresh stops, the loader hides and the
                // message shows as the page error.
                setInitFinished();
                stopRefresh();
                hidePageLoading();
                showPageError(message);
            }
        });
    }
}
