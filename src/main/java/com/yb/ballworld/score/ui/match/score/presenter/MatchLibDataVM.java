/*
 * Loads a league's data-bank statistics for one screen and publishes each answer, data or error,
 * on its own LiveData field for the view to observe. The season and venue live in one shared
 * parameter map. setParams or setSeasonId fill it, and getList and getExtend read it afterwards,
 * so one of the setters must run first; getTab needs only the sport. Every callback wraps its
 * outcome in a new LiveDataResult and sets it on the matching field.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data tab of a league in the data bank: the statistic tabs, the teams' figures of the chosen
 * statistic for the season and venue (1 all, 2 home, 3 away), and when the season was updated.
 */
public class MatchLibDataVM extends BaseViewModel {

    private final MatchHttpApi api = new MatchHttpApi();
    /**
     * Request parameters shared by getList and getExtend; each key keeps its value until the next
     * setParams or setSeasonId overwrites it.
     */
    private final Map<String, String> params = new HashMap<>();

    public MutableLiveData<LiveDataResult<List<MatchLibDataTab>>> tabData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibData>>> listData = new MutableLiveData<>();
    /**
     * Each field receives one LiveDataResult per answer, carrying either the data through setData
     * or the error code and message through setError.
     */
    public MutableLiveData<LiveDataResult<MatchLibRankData.Extend>> extend = new MutableLiveData<>();

    public MatchLibDataVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The season and the venue (1 all, 2 home, 3 away) the next lists are asked for.
     */
    public void setParams(String seasonId, int hostGuestType) {
        setSeasonId(seasonId);
        // The venue is stored as text, so home (2) is sent as "2".
        params.put("hostGuestType", String.valueOf(hostGuestType));
    }

    public void setSeasonId(String seasonId) {
        // A null season is stored as an empty string, which getExtend treats as no season and
        // skips its request.
        params.put("seasonId", seasonId == null ? "" : seasonId);
    }

    /**
     * The statistic tabs of the sport.
     */
    public void getTab(int sportType) {
        api.getMatchDataTab(sportType, new ScopeCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onSuccess(List<MatchLibDataTab> data) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setData(data);
                tabData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                tabData.setValue(result);
            }
        });
    }

    /**
     * The teams' figures of one statistic (1-based, in tab order).
     */
    public void getList(int statType) {
        // A copy of the map is passed, so a setParams or setSeasonId call made while this request
        // is pending does not change the parameters handed to it.
        api.getMatchDataList(new HashMap<>(params), statType, new ScopeCallback<List<MatchLibData>>(this) {
            @Override
            public void onSuccess(List<MatchLibData> data) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setData(data);
                listData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                listData.setValue(result);
            }
        });
    }

    /**
     * The season's extras, among them when its data were last updated.
     */
    public void getExtend() {
        String seasonId = params.get("seasonId");
        // Without a season nothing is requested, extend keeps its previous value and its observers
        // are not called.
        if (TextUtils.isEmpty(seasonId)) {
            return;
        }
        api.getRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(data);
                extend.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                extend.setValue(result);
            }
        });
    }
}
