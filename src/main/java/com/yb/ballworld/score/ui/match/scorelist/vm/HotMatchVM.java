/*
 * Loads the hot-matches score list and reports the result, or the error, through
 * hotMatchDataResult. loadHotData builds a single parameter map from the login state, today's
 * date, the odds-company and sort settings, and either the chosen tournament or the cached league
 * selection. It passes that same map to the static-info and extension requests, which may change
 * its userId and sportType entries, before the main request reads it. The main, period/stats and
 * odds responses are merged into one stream and consumed by HotMatchConsumer, while the
 * static-info and extension requests only record when they last loaded data.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.yb.ballworld.score.utils.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class HotMatchVM extends BaseScoreVM {
    public LiveDataWrap<List<HotMatchScoreBean>> hotMatchDataResult = new LiveDataWrap<>();

    public HotMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps the boolean match-sort setting to the request's sortType code: 1 when it is set, 2 when
     * it is not.
     */
    public int getSortType() {
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    public void loadHotData(MatchLib matchLib, RefreshType refreshType) {
        Map<String, Object> params = new HashMap<>();
        // A logged-in user is identified by user id and a guest by device id.
        // getMatchDataListStaticInfo and getMatchDataListExtends may later overwrite this entry
        // with the uid, because they receive the same map.
        if (LoginManager.isLogin()) {
            params.put("userId", BaseHttpApi.loadUserId());
        } else {
            params.put("userId", BaseHttpApi.getDeviceId());
        }
        params.put("date", TimeUtils.getToday());
        params.put("sportType", "-1");
        // The odds-company id comes from the football odds setting and is sent as a string.
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
        params.put("sortType", getSortType());
        String tournamentId;
        // A tournament id of 0 means no tournament is selected, so an empty string is sent. For
        // example, a tournament of 42 sends tournamentId "42" and leagueIds as the one-element
        // array ["42"].
        if (matchLib.getTournamentId() == 0) {
            tournamentId = "";
        } else {
            tournamentId = String.valueOf(matchLib.getTournamentId());
        }
        params.put("tournamentId", tournamentId);

        if (!tournamentId.equals("")) {
            String[] ids = {tournamentId};
            params.put("leagueIds", ids);
        }
        params.put("isFormated", 1);
        params.put("status", "");
        params.put("isComplete", 1);
        // With no tournament selected, leagueIds is taken from the cached hot-schedule selection
        // instead of the one-element array built above.
        if (matchLib.getTournamentId() == 0) {
           List<String>  leagueIds = HotScheduleManager.getSelectCacheIds();
            params.put("leagueIds", leagueIds);
        }
        //静态文件
        getMatchDataListStaticInfo(params, refreshType, -1);
        //静态扩展信息
        getMatchDataListExtends(params, refreshType, -1);

        //按时间获取总接口：main + period and status + odds
        Observable mainObservable = matchHttpApi
                .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus?time=" + (System.currentTimeMillis() - 1000)))
                .add(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new HotMatchResponseFunction());

        String TAG = "hot--> ";
        Logan.d(TAG + "reqeust start");

        // The period and odds streams fall back to empty responses on error, so their failures do
        // not end the merged stream. A failure of the main stream still reaches
        // HotMatchVMDataErrorHandler. Results are observed on the main thread and bound to this
        // view model through RxLife.
        ObservableLife observableLife = (ObservableLife) Observable.merge(
                mainObservable,
                getPeriodObservable(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())),
                getOddsObservable(params).onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this));
        // The consumer receives the printed params as its key, together with this view model and
        // the refresh type, and the resulting disposable is handed to onScopeStart.
        onScopeStart(observableLife
                .subscribe(new HotMatchConsumer(params.toString(), this, refreshType), new HotMatchVMDataErrorHandler(this, refreshType))
        );

    }

    /**
     * Fires the static match-info request for a sport type, with -1 being what loadHotData passes.
     * It adds userId when the uid is positive, and the reply's only use here is to stamp the last
     * successful load time.
     */
    public void getMatchDataListStaticInfo(Map<String, Object> params, RefreshType refreshType, int sportType) {
        boolean isLoading = false;
        if (params == null) {
            params = new HashMap<>();
        }
        // This replaces any userId already in a caller's map, including the device id that
        // loadHotData puts in for guests.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);

        // skip timer refreshes within 3 minutes of the last successful load
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastUpdateTime = StaticInfoRepository.getLastUpdateTime(sportType);
            // Suppose the last stamp was 100 s ago: 100000 ms is under 180000, so the timer
            // refresh is skipped. A stamp of 0 means nothing has loaded yet, and the request
            // always runs.
            if ((System.currentTimeMillis() - lastUpdateTime) < 3 * 60 * 1000 && lastUpdateTime > 0) {
                isLoading = true;
            }
        }
        if (!isLoading) {
            Observable observable = getStaticInfoObservable(params)
                    .observeOn(AndroidSchedulers.mainThread());
            // The time is stamped only for a non-empty dataList, so an empty reply leaves the next
            // timer refresh free to retry.
            onScopeStart(observable.subscribe(o -> {
                if (o != null) {
                    MatchListStaticInfoResponse response = (MatchListStaticInfoResponse) o;
                    if (response != null && response.dataList != null && response.dataList.size() > 0) {
                        StaticInfoRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                    }
                }
            }, HotMatchVMStaticInfoErrorHandler.INSTANCE));
        }
    }

    /**
     * Follows the same pattern as getMatchDataListStaticInfo, but for extended match info, using
     * MatchExtendsRepository's per-sport timestamp and HotMatchVMExtendsErrorHandler.
     */
    public void getMatchDataListExtends(Map<String, Object> params, RefreshType refreshType, int sportType) {
        if (null == params) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);

        //扩展赛事
        boolean isLoading = false;
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastUpdateTime = MatchExtendsRepository.getLastUpdateTime(sportType);
            // This uses the same 3-minute window. A stamp of 0, or one older than 180000 ms, lets
            // the request through.
            if ((System.currentTimeMillis() - lastUpdateTime) < 3 * 60 * 1000
                    && lastUpdateTime > 0) {
                isLoading = true;
            }
        }
        if (!isLoading) {
            onScopeStart(getExtendsObservable(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null) {
                            if (response != null && response.dataList != null && response.dataList.size() > 0) {
                                MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                            }
                        }
                    }, HotMatchVMExtendsErrorHandler.INSTANCE));
        }
    }

    /**
     * Logs the end of the hot request and passes the error code and message, tagged with the
     * refresh type, to hotMatchDataResult observers.
     */
    void onLoadHotDataError(RefreshType refreshType, ErrorInfo errorInfo) {
        Logan.d("hot--> " + "reqeust end");
        hotMatchDataResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    static void onMatchDataListStaticInfoError(ErrorInfo errorInfo) {
    }

    static void onMatchDataListExtendsError(ErrorInfo errorInfo) {
    }
}
