/*
 * View model for the full score list. It fires the main match list request and merges it with
 * period/stats and odds requests into one stream. It also starts separate static-info and extends
 * requests and, for sport type 1, an events request. Results reach observers through LiveDataWrap
 * fields tagged with the RefreshType that started the call. Each fetch method puts isFormated=1
 * and, when a positive uid exists, userId into the caller's map. On timer refreshes, static-info
 * and extends fetches are throttled by per-sport timestamps kept in their repositories.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 描述：全部视图的viewmodel
 */
public class ScoreListVM extends BaseScoreVM {

    /**
     * 全部列表的数据
     */
    public LiveDataWrap<MatchScheduleTodayResponse> matchDataListResult = new LiveDataWrap<>();

    /**
     * 全部列表的缓存数据
     */
    public LiveDataWrap<List<MultiItemEntity>> matchCacheDataResult = new LiveDataWrap<>();


    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Success posts the preloaded data, and failure posts its code and message, both tagged with
     * the given refresh type, so preloaded and live results reach observers the same way.
     */
    public void handlerMatchResponse(PreloaderResult<MatchScheduleTodayResponse> response, RefreshType type) {
        if (response.isSucceed()) {
            matchDataListResult.setData(response.getData(), type);
        } else {
            matchDataListResult.setError(response.getCode(), response.getMsg(), type);
        }
    }

    /**
     * 获取全部比赛列表的数据
     */
    public void getMatchDataList(Map<String, Object> params, final RefreshType refreshType) {
        // A null map is replaced so the userId and isFormated entries can still be added.
        if (params == null) {
            params = new HashMap<>();
        }
        // userId is sent only for a non-null uid greater than zero, so a null or zero uid leaves
        // it out.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        // The main list response is read as a String and mapped by MatchListResponseFunction, with
        // false and the sport type taken from params.
        Observable observable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus"))
                .add(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListResponseFunction(false, getSportType(params)));
        // Static info and extends run on their own streams, and nothing they return feeds
        // matchDataListResult.
        getMatchDataListStaticInfo(params, refreshType);
        getMatchDataListExtends(params, refreshType);

        Observable<MatchListPeriodAndStatsResponse> observablePeriod = getPeriodObservable(params);
        Observable<MatchListOddsResponse> observableOdds = getOddsObservable(params);
        // Period and odds failures are swapped for empty responses, so neither can end the merged
        // stream. Only a main list error reaches the error callback. MatchConsumer gets every
        // emission from the three sources, in whatever order they arrive.
        onScopeStart(((ObservableLife) Observable.merge(observable, observablePeriod.onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.buildEmpty())), observableOdds.onErrorResumeNext(Observable.just(MatchListOddsResponseFunction.buildEmpty())))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this)))
                .subscribe(new MatchConsumer(params.toString(), this, refreshType), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Runs on the main thread for a main list failure, after which the merged
                        // stream has ended.
                        matchDataListResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
                    }
                }));
        // Events are requested only for sport type 1, after the merged request has been started.
        int sport = getSportType(params);
        if (sport == 1) {//加载事件系列
            getMatchDataListEvents(params, refreshType);
        }
    }

    /**
     * Reads cached list items for the sport from ScoreDataManager off the main thread. liveType 1
     * gives going matches, 2 upcoming, and 3 finished plus unknown; any other value yields an
     * empty list. The subscription is not stored, and RxLife ties its lifetime to this view model.
     */
    @SuppressLint("CheckResult")
    public void getMatchCacheData(int sportType, int liveType) {
        // The dummy item exists only so the cache lookup runs on Schedulers.single().
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(itm -> {
                    if (liveType == 1) {
                        return ScoreDataManager.getScoreDataManager(sportType).getGoingDataList();
                    } else if (liveType == 2) {
                        return ScoreDataManager.getScoreDataManager(sportType).getUncomingDataList();
                    } else if (liveType == 3) {
                        return ScoreDataManager.getScoreDataManager(sportType).getFinishedAndUnknownDataList();
                    } else {
                        return new ArrayList<MultiItemEntity>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    matchCacheDataResult.setData(list);
                });
    }

    /**
     * 获取上半、下半场的统计，上半场结束、下半场开始
     */
    public void getMatchDataListPeriod(Map<String, Object> params, final RefreshType refreshType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        // A standalone period/stats fetch that, unlike the merged call, reports its errors through
        // matchDataListAssistResult.
        Observable<MatchListPeriodAndStatsResponse> observablePeriod = getPeriodObservable(params);
        onScopeStart(observablePeriod.observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).subscribe(response -> {
            matchDataListAssistResult.setData(response, refreshType);
        }, (OnError) error -> {
            matchDataListAssistResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
        }));
    }

    /**
     * 获取赔率信息
     */
    public void getMatchDataListOdds(Map<String, Object> params, final RefreshType refreshType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        // A standalone odds fetch whose result and errors both go to matchDataListOddsResult.
        Observable<MatchListOddsResponse> observableOdds = getOddsObservable(params);
        onScopeStart(observableOdds.observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).subscribe(response -> {
            matchDataListOddsResult.setData(response, refreshType);
        }, (OnError) error -> {
            matchDataListOddsResult.setError(error.getErrorCode(), error.getErrorMsg(), refreshType);
        }));
    }

    /**
     * 获取statisInfo
     */
    public void getMatchDataListStaticInfo(Map<String, Object> params, final RefreshType refreshType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        int sportType = getSportType(params);

        // Example: if the last update was at T and a timer tick comes at T+150000 ms, 150000 <
        // 180000, so the request is skipped; at T+180000 it proceeds. A lastUpdateTime of zero or
        // less means no recorded update, so the request always proceeds.
        if (refreshType == RefreshType.TIMER_LOADING) {//定时刷新的时候，当距离上次更新超过3分钟的时候更新一次，否则不更新
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = StaticInfoRepository.getLastUpdateTime(sportType);
            if (currentTime - lastUpdateTime < 3L * 60L * 1000L && lastUpdateTime > 0L) {
                return;
            }
        }

        Observable<MatchListStaticInfoResponse> observableExtends = getStaticInfoObservable(params);
        onScopeStart(observableExtends.observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).subscribe(response -> {
            // The timestamp advances only when the response has at least one item. An empty or
            // failed response leaves the next timer tick free to retry, and errors are otherwise
            // ignored.
            if (response != null && response.dataList != null && response.dataList.size() > 0) {
                StaticInfoRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
            }
        }, (OnError) error -> {
        }));
    }

    /**
     * 获取扩展信息
     */
    public void getMatchDataListExtends(Map<String, Object> params, final RefreshType refreshType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        int sportType = getSportType(params);

        // This uses the same three-minute throttle as static info, but reads the timestamp kept by
        // MatchExtendsRepository.
        if (refreshType == RefreshType.TIMER_LOADING) {//定时刷新的时候，当距离上次更新超过3分钟的时候更新一次，否则不更新
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = MatchExtendsRepository.getLastUpdateTime(sportType);
            if (currentTime - lastUpdateTime < 3L * 60L * 1000L && lastUpdateTime > 0L) {
                return;
            }
        }

        Observable<MatchListExtendsResponse> observableExtends = getExtendsObservable(params);
        onScopeStart(observableExtends.observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).subscribe(response -> {
            // Only a non-empty extends response counts as an update. Errors are dropped silently,
            // so the next timer tick retries.
            if (response != null && response.dataList != null && response.dataList.size() > 0) {
                MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
            }
        }, (OnError) error -> {
        }));
    }

}
