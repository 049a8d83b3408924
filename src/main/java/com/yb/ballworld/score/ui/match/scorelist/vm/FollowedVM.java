/*
 * Sends follow, unfollow and followed-list requests and reports each outcome on its own
 * LiveDataWrap. Login state is checked on every call: the add and cancel paths switch between the
 * user and device API methods, and the list load sends the user id when logged in, else the device
 * id. The followed-list load fires two requests built from one parameter map, the list itself and
 * its extends, and their errors go to separate result streams.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.FollowedHttpApi;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Follow (collect) a match, cancel it, and load the followed list of a sport (the collection tab).
 * Logged-in users follow by user id, guests by device id; FollowedHttpApi keeps the local table in
 * step with the server.
 */
public class FollowedVM extends BaseScoreVM {
    private final FollowedHttpApi followedHttpApi = new FollowedHttpApi();

    /**
     * On success these carry the affected match id (inside a FollowedResultBean for add); on
     * failure they carry the error code and message.
     */
    public LiveDataWrap<FollowedResultBean> addFollowedResult = new LiveDataWrap<>();
    public LiveDataWrap<Integer> cancelFollowedResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchScheduleListItemBean>> attentionDataList = new LiveDataWrap<>();

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    public void addFollowed4User(int matchId, int sportType, String leagueId) {
        if (LoginManager.isLogin()) {
            // The logged-in path hands the owner from getOwner() to its callback; the guest path
            // below uses a plain ApiCallback instead.
            onScopeStart(followedHttpApi.addFollowed4User(matchId, sportType, leagueId, new LifecycleCallback<Response<List<String>>>(getOwner()) {
                @Override
                public void onSuccess(Response<List<String>> data) {
                    onAdded(matchId);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    addFollowedResult.setError(errCode, errMsg);
                }
            }));
        } else {
            onScopeStart(followedHttpApi.addFollowed4Device(matchId, sportType, leagueId, new ApiCallback<Response<List<String>>>() {
                @Override
                public void onSuccess(Response<List<String>> data) {
                    // Both guest outcomes are posted to the Android main thread before the
                    // LiveData is set.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> onAdded(matchId));
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> addFollowedResult.setError(errCode, errMsg));
                }
            }));
        }
    }

    /**
     * The result holds only the match id; the other fields of the bean keep their defaults.
     */
    private void onAdded(int matchId) {
        FollowedResultBean bean = new FollowedResultBean();
        bean.matchId = matchId;
        addFollowedResult.setData(bean);
    }

    public void cancelFollowed4User(int matchId, int sportType) {
        // One callback serves both the user and the device cancel call, so either way success
        // posts the match id.
        LifecycleCallback<Response<String>> callback = new LifecycleCallback<Response<String>>(getOwner()) {
            @Override
            public void onSuccess(Response<String> data) {
                cancelFollowedResult.setData(matchId);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                cancelFollowedResult.setError(errCode, errMsg);
            }
        };
        if (LoginManager.isLogin()) {
            onScopeStart(followedHttpApi.cancelFollowed4User(matchId, sportType, callback));
        } else {
            onScopeStart(followedHttpApi.cancelFollowed4Device(matchId, sportType, callback));
        }
    }

    /**
     * The followed matches of a sport, all of them marked followed, narrowed to one league when
     * leagueId is not -1. The extends of the same matches are loaded alongside.
     */
    public void getMatchAttention(int sportType, int sortType, int leagueId, RefreshType refreshType) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportType", sportType);
        params.put("sortType", sortType);
        // The page is fixed at 1, so each call reloads the first page.
        params.put("page", 1);
        if (leagueId != -1) {
            params.put("leagueId", leagueId);
        }
        // The same key, userId, carries the device id for guests.
        params.put("userId", LoginManager.isLogin() ? BaseHttpApi.loadUserId() : BaseHttpApi.getDeviceId());
        onScopeStart(matchHttpApi.getApi(RxHttp.get(FollowedHttpApi.MATCH_ATTENTION))
                .add(params)
                .asResponseList(MatchScheduleListItemBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    // Every returned row is in the followed list, so focus is set to 1 on each
                    // before publishing; the _1 and _121 odds lines, when present, have
                    // ovalueSlash rewritten through YaPanTransformation.
                    for (MatchScheduleListItemBean bean : list) {
                        bean.setFocus(1);
                        if (bean.getOdds() != null && bean.getOdds()._1 != null) {
                            bean.getOdds()._1.ovalueSlash = YaPanTransformation.getValue(bean.getOdds()._1.ovalueSlash);
                        }
                        if (bean.getOdds() != null && bean.getOdds()._121 != null) {
                            bean.getOdds()._121.ovalueSlash = YaPanTransformation.getValue(bean.getOdds()._121.ovalueSlash);
                        }
                    }
                    attentionDataList.setData(list, refreshType);
                }, new FollowedVMAttentionErrorHandler(this, refreshType)));
        // The extends request reuses the same params; its reply is not published here, and only
        // the sport's last extends update time is stamped, and only when the reply has at least
        // one record.
        onScopeStart(getExtendsObservable(params)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    if (response != null && response.dataList != null && response.dataList.size() > 0) {
                        MatchExtendsRepository.setLastUpdateTime(sportType, System.currentTimeMillis());
                    }
                }, new FollowedVMExtendsErrorHandler(this, refreshType)));
    }

    /**
     * Publishes a failed list load with its code, its message and the refresh type of the request.
     */
    void onMatchAttentionError(RefreshType refreshType, ErrorInfo errorInfo) {
        attentionDataList.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    /**
     * Extends failures go to the inherited matchDataListExtendsResult rather than
     * attentionDataList, so they don't mark the followed list as failed.
     */
    void onMatchDataListExtendsError(RefreshType refreshType, ErrorInfo errorInfo) {
        matchDataListExtendsResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }
}
