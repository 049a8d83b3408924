/*
 * ViewModel for match pages that sends score-service requests and publishes each outcome through
 * its own LiveDataWrap field. Each request is built through getRxHttp, runs on a background
 * scheduler, is observed on the main thread and is handed to onScopeStart. Success lambdas write
 * data, and failures go to a per-request error consumer object. Each package-private on...Error
 * method at the bottom writes an ErrorInfo's code and message into the matching field. Match info
 * alone reshapes its battle ids before it is published.
 */
package com.yb.ballworld.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.MatchSurvey;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonMatchVM extends BaseViewModel {

    /**
     * Both data and errors are written together with the fromSub flag of the request.
     */
    public LiveDataWrap<MatchInfo> getMatchInfoResult = new LiveDataWrap<>();
    /**
     * Holds the vote type that was sent, not a reply from the server.
     */
    public LiveDataWrap<Integer> voteLiveData = new LiveDataWrap<>();
    public LiveDataWrap<MatchSurvey> matchSurveyLiveData = new LiveDataWrap<>();

    // 关注
    public LiveDataWrap<String> addCollectionResult = new LiveDataWrap<>();
    /**
     * On success it receives the matchId that was sent, the same as addCollectionResult.
     */
    public LiveDataWrap<String> cancelCollectionResult = new LiveDataWrap<>();
    /**
     * Shared by team follow and unfollow, so the value alone does not say which request it
     * answers; the same holds for getPlayerCollectResult below.
     */
    public LiveDataWrap<String> getCompetitionTeamCollectResult = new LiveDataWrap<>();
    public LiveDataWrap<String> getPlayerCollectResult = new LiveDataWrap<>();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Same as getMatchInfo(matchId, false).
     */
    public void getMatchInfo(String matchId){
        getMatchInfo(matchId,false);
    }

    public void getMatchInfo(String matchId, boolean fromSub) {

        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/matche"))
                .add("matchId", matchId)
                .asParser(new ResponseParser<MatchInfo>() {
                })
                .map(new Function<MatchInfo, MatchInfo>() {
                    @Override
                    public MatchInfo apply(MatchInfo matchInfo) throws Exception {
                        // A static field written for every response, before the null check, so it
                        // is set even when the body is empty.
                        LiveHttpApi.liveType = 7;
                        if (matchInfo == null) {
                            // map may not return null in RxJava, so an empty MatchInfo is
                            // published in place of a null body.
                            return new MatchInfo();
                        }
                        // Gives the loop below a list to iterate when the server sent none.
                        if(matchInfo.getBattleIds()==null){
                            matchInfo.setBattleIds(new ArrayList<>());
                        }
                        List<String> strings = matchInfo.getBattleIds();
                        List<Long> longList = new ArrayList<>();
                        for (String id:strings){
                            longList.add(StringParser.toLong(id));
                        }
                        // With no battle ids the empty list is kept and no range is built.
                        if(!longList.isEmpty()){
                            Collections.sort(longList, new Comparator<Long>() {
                                @Override
                                public int compare(Long o1, Long o2) {
                                    return Long.compare(o1,o2);
                                }
                            });
                            // Rebuilds the battle ids as a gap-free range from matchId with "1"
                            // appended up to the largest id received. For example, matchId "123"
                            // with ids ["1235","1232"] sorts to [1232,1235], so start is 1231 and
                            // end is 1235. The result is ["1231","1232","1233","1234","1235"]. If
                            // the largest id is below start, the list ends up empty.
                            long start = StringParser.toLong(matchInfo.getMatchId()+ "1");
                            // After the ascending sort, the last element is the largest id.
                            long end = longList.get(longList.size() - 1);
                            List<String> battleIds= new ArrayList<>();
                            while (start<=end){
                                battleIds.add(String.valueOf(start));
                                start++;
                            }
                            matchInfo.setBattleIds(battleIds);

                        }

                        return matchInfo;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchInfo -> {
                            Logan.w2("getMatchInfo", matchInfo);
                            if(matchInfo != null){
                                // fromSub is stored on the object itself and is also passed to
                                // setData.
                                matchInfo.setTimeRefresh(fromSub);
                            }
                            getMatchInfoResult.setData(matchInfo, fromSub);
                        }, new CommonMatchVMMatchInfoOnError(this, fromSub)
                ));
    }

    public void getMatchSurvey(String matchId) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/match/getMatchSurvey"))
                .add("matchId", matchId)
                .asResponse(MatchSurvey.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchSurvey -> {
                            matchSurveyLiveData.setData(matchSurvey);
                        }, new CommonMatchVMMatchSurveyOnError(this)
                ));
    }


    public void vote(String matchId, int type) {
        // userId is read from LoginManager when the call is made; on success voteLiveData gets the
        // type argument and the response string is ignored.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/match/setMatchSurveyVote"))
                .add("matchId", matchId)
                .add("userId", LoginManager.getUid())
                .add("type", type)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            voteLiveData.setData(type);
                        }, new CommonMatchVMVoteOnError(this)
                ));
    }

    /**
     * 球员收藏
     */
    public void playerCollectionReq(String id, int sportId, boolean collect){
        // collect picks the add or the cancel endpoint; both post the same id and sportId and
        // report to getPlayerCollectResult.
        String url = BaseHttpApi.getBaseUrl();
        if(collect){
            url+="/dqiu-esport-score/data/api/v1/player/follow/add";
        }else{
            url+="/dqiu-esport-score/data/api/v1/player/follow/cancel";
        }
        // Unlike the match requests, this one subscribes on Schedulers.io() rather than the
        // SchedulersUtils scheduler, and it publishes the server string.
        onScopeStart(getRxHttp(RxHttp.postJson(url))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> getPlayerCollectResult.setData(s), new CommonMatchVMPlayerCollectionOnError(this)));


    }

    /**
     * 赛队收藏
     */
    public void competitionTeamCollectionReq(int id, int sportId, boolean collect){
        // Team version of playerCollectionReq: the endpoint is chosen by collect in the same way,
        // but id is an int and results go to getCompetitionTeamCollectResult.
        String url = BaseHttpApi.getBaseUrl();
        if(collect){
            url+="/dqiu-esport-score/data/api/v1/team/follow/add";
        }else{
            url+="/dqiu-esport-score/data/api/v1/team/follow/cancel";
        }
        onScopeStart(getRxHttp(RxHttp.postJson(url))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> getCompetitionTeamCollectResult.setData(s), new CommonMatchVMCompetitionTeamCollectionOnError(this)));


    }

    /**
     * 添加收藏
     */
    public void addCollection(int game,String matchId) {
        // Follows a match; on success addCollectionResult gets the matchId argument rather than
        // the server string, which tells observers which match changed.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/follow/add"))
                .add("game", game)
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            addCollectionResult.setData(matchId);
                        }, new CommonMatchVMAddCollectionOnError(this)
                ));
    }

    /**
     * 取消收藏
     */
    public void cancelCollection(int game,String matchId) {
        // Unfollows a match and publishes the matchId to cancelCollectionResult on success.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/follow/cancel"))
                .add("game", game)
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            cancelCollectionResult.setData(matchId);
                        }, new CommonMatchVMCancelCollectionOnError(this)
                ));
    }

    /**
     * Logs under the same tag as the success path and passes fromSub on, so errors carry the same
     * flag as data.
     */
    void onGetMatchInfoError(boolean fromSub, ErrorInfo errorInfo) {
        Logan.w2("getMatchInfo", errorInfo);
        getMatchInfoResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), fromSub);
    }

    /**
     * This and the handlers below only copy ErrorInfo's code and message into their LiveDataWrap,
     * with no logging.
     */
    void onGetMatchSurveyError(ErrorInfo errorInfo) {
        matchSurveyLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    void onVoteError(ErrorInfo errorInfo) {
        voteLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    void onPlayerCollectionReqError(ErrorInfo errorInfo) {
        getPlayerCollectResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    void onCompetitionTeamCollectionReqError(ErrorInfo errorInfo) {
        getCompetitionTeamCollectResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    void onAddCollectionError(ErrorInfo errorInfo) {
        addCollectionResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    void onCancelCollectionError(ErrorInfo errorInfo) {
        cancelCollectionResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
