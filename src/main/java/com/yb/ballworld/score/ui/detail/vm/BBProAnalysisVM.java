/*
 * Fetches the basketball analysis tables for one match and posts each into its own LiveData:
 * quarter scores, technical statistics, margins, handicap trends and the score-difference track.
 * Every request except getScoreDiff uses the query built by params from the stored match and the
 * caller's count and same-team flag, so setMatchTeamInfo should run before those requests. Each
 * callback posts the data on success and null on failure, so observers must read null as a failed
 * load rather than an empty table.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basketball analysis of a match: quarter scores, technical statistics, margins and handicap
 * records of both teams over their last 10 or 20 matches, optionally only those played against
 * each other or at the same venue side ("same team"). A failed request posts null.
 */
public class BBProAnalysisVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Starts as an empty MatchTeamInfo so params can run before setMatchTeamInfo, and
     * setMatchTeamInfo never replaces it with null.
     */
    private MatchTeamInfo matchTeamInfo = new MatchTeamInfo();

    public MutableLiveData<List<SingleScoreBean>> singleData = new MutableLiveData<>();
    public MutableLiveData<List<HotScoreBottomData>> technicalData = new MutableLiveData<>();
    public MutableLiveData<List<BasketFenChaBean>> fenChaData = new MutableLiveData<>();
    public MutableLiveData<List<Trend>> panluData = new MutableLiveData<>();
    public MutableLiveData<BasketballScoreDiff> scoreDiffData = new MutableLiveData<>();

    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    public void setMatchTeamInfo(MatchTeamInfo matchTeamInfo) {
        if (matchTeamInfo != null) {
            this.matchTeamInfo = matchTeamInfo;
        }
    }

    /**
     * For example, num "10" with sameTeam true gives matchId, num=10 and isSame=1. A new map is
     * built on each call, so getTrends can add its own keys.
     */
    private Map<String, String> params(String num, boolean sameTeam) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", String.valueOf(matchTeamInfo.getMatchId()));
        map.put("num", num);
        map.put("isSame", sameTeam ? "1" : "0");
        return map;
    }

    /**
     * Argument order differs between methods: here num comes first, while in getRecent and
     * getFenChaData sameTeam comes first.
     */
    public void getSingleScore(String num, boolean sameTeam) {
        onScopeStart(matchHttpApi.getBasketSingleScoreData(params(num, sameTeam), new ScopeCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onSuccess(List<SingleScoreBean> data) {
                singleData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Posting null clears the table for observers and is their only sign that the
                // request failed.
                singleData.setValue(null);
            }
        }));
    }

    public void getRecent(boolean sameTeam, String num) {
        onScopeStart(matchHttpApi.getHotScoreBottomList(params(num, sameTeam), new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                technicalData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                technicalData.setValue(null);
            }
        }));
    }

    public void getFenChaData(boolean sameTeam, String num) {
        onScopeStart(matchHttpApi.getBasketFenChaData(params(num, sameTeam), new ScopeCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onSuccess(List<BasketFenChaBean> data) {
                fenChaData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                fenChaData.setValue(null);
            }
        }));
    }

    /**
     * @param half true for the first half's handicap, false for the full match
     */
    public void getTrends(String num, boolean sameTeam, boolean half) {
        Map<String, String> map = params(num, sameTeam);
        // The trends endpoint is told this is basketball by sportType 2, and whether it is the
        // first half or the full match by isHalf.
        map.put("sportType", "2");
        map.put("isHalf", half ? "1" : "0");
        // The given parser turns the raw JSON into Trend objects before the callback sees them.
        onScopeStart(matchHttpApi.getFBTrends(map, json -> JsonUtil.jsonToList(json, Trend.class), new ScopeCallback<List<Trend>>(this) {
            @Override
            public void onSuccess(List<Trend> data) {
                panluData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                panluData.setValue(null);
            }
        }));
    }

    /**
     * The point difference of the match over its quarters, for the score track.
     */
    public void getScoreDiff(int matchId) {
        // Takes the match id directly rather than from matchTeamInfo, so it works without
        // setMatchTeamInfo.
        onScopeStart(matchHttpApi.getBasketballScoreDiff(matchId, new ScopeCallback<BasketballScoreDiff>(this) {
            @Override
            public void onSuccess(BasketballScoreDiff data) {
                scoreDiffData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                scoreDiffData.setValue(null);
            }
        }));
    }
}
