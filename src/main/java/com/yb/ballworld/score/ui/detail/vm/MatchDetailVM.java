package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.match.scorelist.vm.BaseScoreVM;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListOddsResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListPeriodAndStatsResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.RelateMatchConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import rxhttp.RxHttp;

/**
 * View model of a match detail screen: the match itself, its tip flag, the related matches of its
 * league and the stream URL of the vid line.
 */
public class MatchDetailVM extends BaseScoreVM {

    private static final String SP_LIVE_RANDOM_USER_ID = "SP_LIVE_RANDOM_USER_ID";

    public LiveDataWrap<MatchItemBean> matchItemSuccess = new LiveDataWrap<>();
    public LiveDataWrap<Integer> matchTipSuccess = new LiveDataWrap<>();
    /**
     * Set once both the match and the tip request have ended, whatever their outcome.
     */
    public LiveDataWrap<Boolean> reqAllComplete = new LiveDataWrap<>();
    /**
     * Related matches of the league, as the JSON list RelateMatchConsumer builds.
     */
    public LiveDataWrap<String> relateLiveData = new LiveDataWrap<>();
    public LiveDataWrap<String> videoUrlData = new LiveDataWrap<>();
    private LiveDataWrap<MatchItemBean> data = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getData() {
        return data;
    }

    public LiveDataWrap<String> getVideoUrlData() {
        return videoUrlData;
    }

    /**
     * The id this device chats under while not logged in; made once and kept.
     */
    public String getRandomId() {
        String id = SpUtil.getString(SP_LIVE_RANDOM_USER_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(100000000 + new Random().nextInt(900000000));
            SpUtil.put(SP_LIVE_RANDOM_USER_ID, id);
        }
        return id;
    }

    /**
     * Loads the match and its tip flag side by side. A failed tip request counts as no tip.
     */
    public void loadMatchInfo(int matchId) {
        AtomicInteger pending = new AtomicInteger(2);
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchItemBean -> {
                    matchItemSuccess.setData(matchItemBean);
                    data.setData(matchItemBean);
                    onRequestEnd(pending);
                }, (OnError) errorInfo -> {
                    matchItemSuccess.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    onRequestEnd(pending);
                }));
        onScopeStart(matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tip -> {
                    matchTipSuccess.setData(tip);
                    onRequestEnd(pending);
                }, (OnError) errorInfo -> {
                    matchTipSuccess.setData(0);
                    onRequestEnd(pending);
                }));
    }

    private void onRequestEnd(AtomicInteger pending) {
        if (pending.decrementAndGet() == 0) {
            reqAllComplete.setData(true);
        }
    }

    /**
     * Related matches of the league: the league's match list, merged with its period/stats and
     * odds as the score lists do. Period and odds failures count as empty.
     */
    public void getRelateMatchDataList(String leagueId, int matchId, int sportType) {
        Map<String, Object> params = new HashMap<>();
        List<String> leagueIds = new ArrayList<>();
        leagueIds.add(leagueId);
        params.put("leagueIds", leagueIds);
        params.put("sportType", sportType);
        Observable<MatchRelateResponse> mainObservable = matchHttpApi
                .getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v2/app/getLeagueList"))
                .add("leagueId", leagueId)
                .add("sportType", sportType)
                .asResponse(MatchRelateResponse.class);
        ObservableLife<Object> observableLife = Observable.merge(
                mainObservable,
                getPeriodObservable(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())),
                getOddsObservable(params).onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this));
        onScopeStart(observableLife.subscribe(new RelateMatchConsumer(this, matchId, sportType),
                (OnError) errorInfo -> relateLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * Stream URL of the vid line: the match's m3u8 address for that vid. Without one the line has
     * no stream.
     */
    public void getVideoPlayUrl(String vid, String m3u8Uri) {
        if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(m3u8Uri)) {
            videoUrlData.setData(m3u8Uri);
        } else {
            videoUrlData.setError(-1, "");
        }
    }
}
