/*
 * Loads match-library data for one match id through MatchHttpApi and publishes each reply on its
 * own MutableLiveData. A success is wrapped with setData and a failure with setError(code,
 * message). There are two batches of three requests each: loadData asks for the detail info, the
 * bar stats and the season team stats, and loadFootBallData asks for the schedule, the match data
 * and the survey info. Both batches share the counter count, which is set to 3 before the requests
 * go out and is lowered by setResultCallBack at the start of every success and failure callback. A
 * new batch is refused until that counter is back at 0 or below. Subclasses supply handBarStatData
 * and handSeasonTeamBest, which turn the raw stat replies into lists ready for display.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.material.entity.BarInfo;

import java.util.List;

public abstract class BaseMatchLibInfoVM extends BaseViewModel {
    /**
     * A single API object per view model, shared by every request below and by postAppointment.
     */
    protected final MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<MatchLibInfo>> infoData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<List<BarInfo>>>> barData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamData = new MutableLiveData<>();

    /**
     * Number of replies still outstanding from the latest batch. It starts at 0, so the first load
     * call goes through. The public getters also lower it when called on their own, so it can drop
     * below 0, and isDataLoadFinished still treats that as finished.
     */
    protected int count = 0;


    public BaseMatchLibInfoVM(@NonNull Application application) {
        super(application);
    }

    public void loadData(String matchId) {
        // Skips the call while any of the three replies of the last batch is still pending.
        if (!isDataLoadFinished()) {
            return;
        }
        // One count per request below, and each callback lowers it exactly once, so three replies,
        // whether successes or failures, bring it from 3 back to 0.
        count = 3;
        getInfoData(matchId);
        getBarStatData(matchId);
        getSeasonTeamStatData(matchId);
    }

    public void loadFootBallData(String matchId){
        if (!isDataLoadFinished()) {
            return;
        }
        // Same three-reply rule as loadData, applied to the football batch.
        count=3;
        //赛程
        getMatchPlanData(matchId);
        //赛事数据
        getMatchData(matchId);
        //赛事资料
        getMatchZiLiao(matchId);
    }

    private void getMatchZiLiao(String matchId) {
        // As in every request here, both branches call setResultCallBack before posting, so a
        // failed reply still counts toward finishing the batch.
        onScopeStart(api.getMatchZiLiao(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo result) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(result);
                matchZiLiao.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                matchZiLiao.setValue(liveDataResult);
            }
        }));
    }

    private void getMatchData(String matchId) {
        onScopeStart(api.getMatchData(matchId, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital result) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(result);
                matchData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<SoccerSurveyDigital> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                matchData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * Filled by getMatchPlanData, one of the three requests of the football batch.
     */
    public MutableLiveData<LiveDataResult<List<MatchPlanBean>>> matchPlanBeanList=new MutableLiveData<>();

    public void getMatchPlanData(String matchId) {
        onScopeStart(api.getMatchPlanList(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onSuccess(List<MatchPlanBean> result) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(result);
                matchPlanBeanList.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<List<MatchPlanBean>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                matchPlanBeanList.setValue(liveDataResult);
            }
        }));
    }
    public MutableLiveData<LiveDataResult<SoccerSurveyDigital>> matchData=new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<SoccerSurveyInfo>> matchZiLiao=new MutableLiveData<>();
    /**
     * 预约
     */
    public void postAppointment(boolean isCancel,String matchId, LifecycleCallback<String> callback) {
        // The callback goes straight to the API, so appointments never touch count or any LiveData
        // and can run while a batch is loading.
        if (isCancel) {
            //取消预约
            api.postAppointmentCancel(matchId,callback);
        } else {
            //做预约
            api.postAppointmentAdd(matchId,callback);
        }
    }

    public void getInfoData(String matchId) {
        onScopeStart(api.getMatchLibDetailInfo(matchId, new ScopeCallback<MatchLibInfo>(this) {
            @Override
            public void onSuccess(MatchLibInfo result) {
                setResultCallBack();
                LiveDataResult<MatchLibInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(result);
                infoData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<MatchLibInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                infoData.setValue(liveDataResult);
            }
        }));
    }

    public interface MatchTask {
        List<List<BarInfo>> doTask(MatchLibInfoBarStat barStat);
    }

    public void getBarStatData(String matchId) {
        // The MatchTask hands the raw MatchLibInfoBarStat to the subclass's handBarStatData, and
        // onSuccess receives the converted rows of BarInfo rather than the raw reply.
        onScopeStart(api.getMatchLibDetailInfoBarStat(matchId, new MatchTask() {
            @Override
            public List<List<BarInfo>> doTask(MatchLibInfoBarStat barStat) {
                return handBarStatData(barStat);
            }
        }, new ScopeCallback<List<List<BarInfo>>>(this) {
            @Override
            public void onSuccess(List<List<BarInfo>> result) {
                setResultCallBack();
                LiveDataResult<List<List<BarInfo>>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(result);
                barData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<List<List<BarInfo>>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                barData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * Turns the raw bar statistics into rows of BarInfo, and the result is posted as-is to
     * barData.
     */
    public abstract List<List<BarInfo>> handBarStatData(MatchLibInfoBarStat barStat);

    public void getSeasonTeamStatData(String matchId) {
        onScopeStart(api.getMatchLibDetailInfoSeasonSurveyBest(matchId, new ScopeCallback<MatchLibInfoSeasonTeamStat>(this) {
            @Override
            public void onSuccess(MatchLibInfoSeasonTeamStat result) {
                setResultCallBack();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> liveDataResult = new LiveDataResult<>();
                // A null reply is replaced by an empty stat object, so handSeasonTeamBest never
                // receives null and the observer gets data, not an error.
                if (result == null) result = new MatchLibInfoSeasonTeamStat();
                liveDataResult.setData(handSeasonTeamBest(result));
                seasonTeamData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                setResultCallBack();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, message);
                seasonTeamData.setValue(liveDataResult);
            }
        }));
    }


    /**
     * Always called with a non-null argument, because of the substitution in
     * getSeasonTeamStatData.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> handSeasonTeamBest(MatchLibInfoSeasonTeamStat result);


    /**
     * Worked example: after loadData sets count to 3, the three callbacks take it to 2, then 1,
     * then 0, and only then will loadData or loadFootBallData start again.
     */
    protected void setResultCallBack() {
        count--;
    }

    /**
     * True once count is 0 or below, meaning every reply of the latest batch has come back.
     */
    public boolean isDataLoadFinished() {
        return count <= 0;
    }

}
