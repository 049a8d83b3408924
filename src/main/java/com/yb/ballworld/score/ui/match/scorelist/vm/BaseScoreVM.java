/*
 * Base view model for score lists that builds requests to the match list info, extends, period and
 * odds endpoints and to the followed-events endpoint. Each observable posts the params as JSON,
 * reads the body as a list of strings and maps it to a typed response through a matching function
 * object, all on the SchedulersUtils scheduler. Only the events request is subscribed here, and it
 * publishes to matchEventListResult; the other observables are protected for subclasses. Small
 * helpers read sportType, status and date from a params map, with fallbacks.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public abstract class BaseScoreVM extends BaseViewModel {
    protected MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<MatchListPeriodAndStatsResponse> matchDataListAssistResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListOddsResponse> matchDataListOddsResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListStaticInfoResponse> matchDataListStaticInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> matchDataListExtendsResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchEventListResponse> matchEventListResult = new LiveDataWrap<>();
    public BaseScoreVM(@NonNull Application application) {
        super(application);
    }
    protected Observable<MatchListStaticInfoResponse> getStaticInfoObservable(Map<String, Object> params) {
        // Nothing is sent until the returned observable is subscribed. subscribeOn moves both the
        // request and the mapping off the subscriber's thread, so callers still need observeOn
        // before touching views.
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/info")  )
                .add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction());
    }

    protected Observable<MatchListExtendsResponse> getExtendsObservable(Map<String, Object> params) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/extends")  )
                .add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction());
    }

    protected Observable<MatchListPeriodAndStatsResponse> getPeriodObservable(Map<String, Object> params) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/period")  )
                .add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListPeriodAndStatsResponseFunction());
    }


    protected Observable<MatchListOddsResponse> getOddsObservable(Map<String, Object> params) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/odds")  )
                .add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOddsResponseFunction());
    }
    protected Observable<MatchEventListResponse> getMatchEventsObservable(Map<String, Object> params) {
        return matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/follow/events")  )
                .add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchEventListResponseFunction());
    }
    /**
     * Falls back to 1 when the key is missing or the value is not an Integer. A Long 2 throws
     * ClassCastException on the cast, the catch logs it, and 1 is returned. A null map also ends
     * in the catch and yields 1.
     */
    protected  int getSportType(Map<String, Object> params){
        // defaults to football
        int sportType = 1;
        try {
            if (params.get("sportType") != null) {
                sportType = (int) params.get("sportType");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sportType;
    }

    protected   String getStatus(Map<String, Object> params){
        // A missing, null or non-String status, or a null map, yields the empty string.
        String status = "";
        try {
            if (params.get("status") != null) {
                status = (String) params.get("status");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return status;
    }

    protected  String getDate(Map<String, Object> params){
        // Same fallback rules as getStatus, applied to the date key.
        String date = "";
        try {
            if (params.get("date") != null) {
                date = (String) params.get("date");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public void getMatchDataListEvents(Map<String, Object> params, RefreshType refreshType) {
        // A null map is replaced. A non-null map is modified in place, so the caller's map still
        // holds the userId and isFormated entries afterwards.
        if (params == null){
            params = new HashMap<>();
        }
        // userId is sent only for a positive uid, so a request made without a logged-in uid
        // carries no userId key.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0){
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        onScopeStart(getMatchEventsObservable(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.dataList != null) {
                        response.dataList.size();
                    }
                    // A null response or a null dataList is still passed to setData along with the
                    // refresh type, so observers must handle empty data.
                    matchEventListResult.setData(response, refreshType);
                }, new BaseScoreVMEventsErrorHandler(this, refreshType)));
    }

    /**
     * Error path of the events request: it publishes the error code and message with the refresh
     * type it is given, so observers can match the failure to the load it belongs to.
     */
    void onMatchDataListEventsError(RefreshType refreshType, ErrorInfo info) {
        matchEventListResult.setError(info.getErrorCode(), info.getErrorMsg(), refreshType);
    }
}
