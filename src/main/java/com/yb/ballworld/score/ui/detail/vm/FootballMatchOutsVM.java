/*
 * Exposes six LiveDataWrap channels for a match's live tab and fills each one from a single
 * MatchHttpApi request. Every load method passes into(wrap) as the request's callback and hands
 * the returned request to onScopeStart. A success lands in that wrap through setData, and a
 * failure lands there through setError. The loads share no state except the API object, need no
 * order among them, and can be repeated, with each call posting its own result into the same wrap.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.List;

/**
 * Live tab of a football match: the statistics, the key events, the text commentary (whole and
 * newer than a given entry), the event timeline and the stadium.
 */
public class FootballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    private LiveDataWrap<FootballStatisticsSoccer> matchContrastSoccer = new LiveDataWrap<>();
    private LiveDataWrap<List<EventPhraseBean>> liveEvent = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhrase = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhraseIncrease = new LiveDataWrap<>();
    public LiveDataWrap<FootballMatchEventProgress> matchEventProgressBar1 = new LiveDataWrap<>();
    public LiveDataWrap<MatchItemBean> matchPlaceInfo = new LiveDataWrap<>();

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<FootballStatisticsSoccer> getMatchContrastSoccer() {
        return matchContrastSoccer;
    }

    public LiveDataWrap<List<EventPhraseBean>> getLiveEvent() {
        return liveEvent;
    }

    /**
     * Builds a new callback for each request and binds it to one wrap. The view model is handed to
     * ScopeCallback as this, and the wrap is captured, so two loads into different wraps never
     * cross.
     */
    private <T> ScopeCallback<T> into(LiveDataWrap<T> wrap) {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                wrap.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                wrap.setError(errCode, errMsg);
            }
        };
    }

    public void loadMatchContrastSoccer(int matchId) {
        onScopeStart(matchHttpApi.getMatchContrastSoccer(matchId, into(matchContrastSoccer)));
    }

    public void loadMatchEvent(int matchId) {
        onScopeStart(matchHttpApi.getMatchEvent(matchId, into(liveEvent)));
    }

    /**
     * The whole text commentary of the match (default vendor and tab).
     */
    public void loadMatchPhrase(int matchId) {
        onScopeStart(matchHttpApi.getMatchPhrase(matchId, 0, 0, into(matchPhrase)));
    }

    /**
     * Commentary newer than the entry with this id.
     */
    public void loadMatchPhraseIncrease(int matchId, int detailId) {
        // Results go to matchPhraseIncrease, not to matchPhrase, so an increment never overwrites
        // the full list. Joining the two lists is up to the observer.
        onScopeStart(matchHttpApi.getMatchPhraseIncrease(matchId, detailId, into(matchPhraseIncrease)));
    }

    public void loadMatchEventProgressBar1(int matchId) {
        onScopeStart(matchHttpApi.getMatchEventProgressBar1(matchId, into(matchEventProgressBar1)));
    }

    /**
     * Unlike the other loads, the match id arrives here as a String.
     */
    public void loadMatchPlaceInfo(String matchId) {
        onScopeStart(matchHttpApi.getMatchPlayPlaceInfo(matchId, into(matchPlaceInfo)));
    }
}
