package com.yb.ballworld.baselib.api;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.MatchItemBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Score-module requests. Most methods bind the subscription to back.getOwner() through
 * RxLife.asOnMain, so results arrive on the main thread and the request is disposed with its
 * owner. Failures reach the callback as an error code and message.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * 足球积分
     */
    public Disposable getFBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> back) {
        // Football standings. Basketball uses the same path with a "/basketball" suffix and the
        // same LeaguePointGroup result type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 篮球积分
     */
    public Disposable getBBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank/basketball"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-数据统计分布
     */
    public Disposable getFBDistribution(Map<String, String> params, ScopeCallback<List<Distribution>> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryGoalStat"))
                .add(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-进球组
     */
    public Disposable getFBGoalNum(Map<String, String> params, ScopeCallback<BaseGoalInfo> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/queryGoalStatRate"))
                .add(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-实时赔率
     */
    public Disposable getFBTrends(Map<String, String> params, Function<String, List<Trend>> function, ScopeCallback<List<Trend>> back) {
        // The body is read as a raw string and the caller's function converts it. An exception
        // thrown inside that function is delivered to back.onFailed, not onSuccess.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(params)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-波胆统计
     */
    public Disposable getFBHostScoreTopData(Map<String, String> params, Function<String, List<List<Bodan>>> function, ScopeCallback<List<List<Bodan>>> back) {
        // Same raw-string pattern as getFBTrends. The caller's function produces the nested list.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(params)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 赛程热门标签接口
     */
    public Disposable getMatchHotScheduleList(ApiCallback<List<HotSchedule>> callback) {
        // Unlike the RxLife-bound methods, this one is not tied to any lifecycle owner, so the
        // caller must dispose the returned Disposable. The callback may be null.
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    List<HotSchedule> data;

                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
                        // A null body yields an empty list, and in that case the "全部热门" entry is
                        // not added.
                        if (hotSchedules == null) {
                            return new ArrayList<>();
                        }
                        //不可编辑的标签排到前面
                        List<HotSchedule> needSort = new ArrayList<>();
                        // Iterates backwards so that removing an element never shifts an index not
                        // yet visited. The incoming list is modified in place.
                        for (int index = hotSchedules.size() - 1; index >= 0; index--) {
                            HotSchedule hs = hotSchedules.get(index);
                            // Tags with an empty id or name are dropped before any sorting.
                            if (TextUtils.isEmpty(hs.getId()) || TextUtils.isEmpty(hs.getName())) {
                                hotSchedules.remove(index);
                                continue;
                            }
                            if (hs.getUnEditableFlag() == 1) {//不可编辑的拿出来
                                needSort.add(hs);
                                hotSchedules.remove(index);// 从当前列表删除
                            }
                        }
                        // needSort was filled back-to-front, so reversing it restores the server
                        // order. For example, [A, B*, C, D*] (where * marks a non-editable tag)
                        // collects [D, B], reverses to [B, D], and the result becomes [B, D, A,
                        // C].
                        Collections.reverse(needSort);
                        hotSchedules.addAll(0, needSort);
                        //添加“全部热门"
                        HotSchedule hs = new HotSchedule("0", "全部热门", -1, 1, 1);
                        // Inserted last so it always sits at index 0, ahead of the non-editable
                        // tags. It is present even when every server tag was filtered out.
                        hotSchedules.add(0, hs);

                        if (data == null || data.isEmpty()) {
                            List<HotSchedule> defalutFlagSorted = new ArrayList<>();
                            for (HotSchedule hsChild : hotSchedules) {
                                if (hsChild.getDefaultFlag() == 1) {
                                    defalutFlagSorted.add(hsChild);
                                }
                            }
                        } else {
                            for (int index = data.size() - 1; index >= 0; index--) {
                                HotSchedule my = data.get(index);
                                boolean isFounded = false;
                                for (int hsIndex = hotSchedules.size() - 1; hsIndex >= 0; hsIndex--) {
                                    HotSchedule dbHs = hotSchedules.get(hsIndex);
                                    String dbHsId = dbHs.getId();
                                    if (TextUtils.isEmpty(dbHsId) || TextUtils.isEmpty(dbHs.getName())) {
                                        hotSchedules.remove(hsIndex);
                                        continue;
                                    }
                                    if (dbHsId.equals(my.getId())) {
                                        my.setName(dbHs.getName());
                                        my.setSportId(dbHs.getSportId());
                                        my.setDefaultFlag(dbHs.getDefaultFlag());
                                        my.setUnEditableFlag(dbHs.getUnEditableFlag());
                                        isFounded = true;
                                    }
                                }
                                //去除已经过期的
                                if (!isFounded) {
                                    data.remove(index);
                                }
                            }
                        }
                        return hotSchedules;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotSchedule>>() {
                    @Override
                    public void accept(List<HotSchedule> dataResponse) throws Exception {
                        // The callback is optional. A null callback still lets the request run,
                        // but the result is discarded.
                        if (callback != null) {
                            callback.onSuccess(dataResponse);
                        }
                    }
                }, (OnError) info -> {
                    if (callback != null) {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }


    /**
     * 搜索
     */
    public Disposable getHotSearch(String key, ApiCallback<List<HotMatchScoreBean>> back1) {
        // The search key is sent as a JSON body field. back1 is not null-checked, unlike in
        // getMatchHotScheduleList.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch"))
                .add("key", key)
                .asResponseList(SearchScheduleListItemBean.class)
                .map(new Function<List<SearchScheduleListItemBean>, List<HotMatchScoreBean>>() {
                    @Override
                    public List<HotMatchScoreBean> apply(@NonNull List<SearchScheduleListItemBean> list) {
                        try {
                            List<HotMatchScoreBean> data = new ArrayList<HotMatchScoreBean>();
                            ArrayList<Integer> matchIdList = new ArrayList<>();
                            if (list != null) {
                                for (SearchScheduleListItemBean item : list) {
                                    data.add(new HotMatchScoreBean(item));
                                    matchIdList.add(item.matchId);
                                }
                                // Looks up cached match rows by the collected ids. When the body
                                // is null this step is skipped and matchIdList stays empty.
                                mergeDataResponse(list, MatchListItemRepository.findMatchListItem(matchIdList));
                            }
                            //关注数据
                            String userId = null;
                            String deviceId = null;
                            // Follow records are keyed by user id when logged in, otherwise by
                            // device id. An empty uid also falls through to the device lookup.
                            if (LoginManager.getUserInfo() != null) {
                                userId = getUidStr();
                            } else {
                                deviceId = getDeviceId();
                            }
                            HashMap<Integer, FollowedEntity> followedEntityHashMap;
                            if (!TextUtils.isEmpty(userId)) {
                                followedEntityHashMap = FollowedRepository.findFollowed4User(matchIdList, userId);
                            } else {
                                followedEntityHashMap = FollowedRepository.findFollowed4Device(matchIdList, deviceId);
                            }
                            // focus is always rewritten from the local follow records, overriding
                            // whatever the server sent. Items whose match is null are left as they
                            // are.
                            for (HotMatchScoreBean hotMatchScoreBean : data) {
                                if (hotMatchScoreBean.match != null) {
                                    FollowedEntity followedEntity = followedEntityHashMap.get(hotMatchScoreBean.match.matchId);
                                    if (followedEntity != null) {
                                        hotMatchScoreBean.match.focus = 1;
                                    } else {
                                        hotMatchScoreBean.match.focus = 0;
                                    }
                                }
                            }
                            // Earliest match first. Long.compare avoids the overflow that
                            // subtracting two long times could cause.
                            Collections.sort(data, new Comparator<HotMatchScoreBean>() {
                                @Override
                                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                    return Long.compare(o1.getMatchTime(), o2.getMatchTime());
                                }
                            });
                            return data;
                        } catch (Exception e) {
                            Log.d("MatchSearch", "e:" + e.toString());
                        }
                        return null;
                    }
                }).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotMatchScoreBean -> {
                    back1.onSuccess(hotMatchScoreBean);
                }, (OnError) info -> back1.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Copies team names from cached match rows into the search items. A null list or a null map
     * leaves everything unchanged.
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> list, HashMap<Integer, MatchListItemEntity> matchItemMap) {
        if (list == null || matchItemMap == null) {
            return;
        }

        if (list != null) {
            for (SearchScheduleListItemBean item : list) {
                if (item != null) {
                    MatchListItemEntity matchListItemEntity = matchItemMap.get(item.getMatchId());
                    if (matchListItemEntity != null) {
                        fillDataToMatchItem(matchListItemEntity, item);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Direction is from matchItem into scheduleBean: only the guest and host full names are
     * copied.
     */
    public static void fillDataToMatchItem(MatchListItemEntity matchItem, SearchScheduleListItemBean scheduleBean) {
        if (matchItem == null || scheduleBean == null) {
            return;
        } else {
            // Mismatched ids leave scheduleBean untouched, so a row for another match is never
            // applied.
            if (matchItem.matchId != scheduleBean.matchId) {
                return;
            }

            scheduleBean.guestTeamFullName = matchItem.getGuestTeamFullName();
            scheduleBean.hostTeamFullName = matchItem.getHostTeamFullName();

        }
    }

    /**
     * 查询比赛用户推送设置
     */
    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> back) {
        // Guests are identified by Android ID. setPush uses the same expression, so settings saved
        // as a guest are the ones read back here.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                .add("sportId", sportId)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId())
                .asResponseList(SettingData.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 设置推送
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> settings, ScopeCallback<String> back) {
        // Only eventType and isSelect of each value go into the body. The map keys themselves are
        // not sent. An empty map sends "sets": [].
        JSONObject json = new JSONObject();
        try {
            JSONArray sets = new JSONArray();
            for (int i = 0; i < settings.size(); i++) {
                SettingData setting = settings.get(settings.keyAt(i));
                JSONObject setObject = new JSONObject();
                setObject.put("eventType", setting.getEventType());
                setObject.put("isSelect", setting.getIsSelect());
                sets.put(setObject);
            }
            json.put("sets", sets);
            json.put("sportId", sportId);
            // Must match the userId rule in querySettingPushList, or saved settings would be
            // stored under a different identity than the one queried.
            json.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push"))
                .setJsonParams(jsonStr)
                .asResponse(String.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * 球员信息(不是现在赛事的)
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same parameters as getPlayerInfo, but it hits the current-match details endpoint and returns
     * FootballPlayerInfoDetail.
     */
    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 教练信息
     */
    public Disposable getCoachInfo(int coachId, int matchId, int teamId, ScopeCallback<FootballCoachInfo> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo"))
                .add("coachId", coachId)
                .add("matchId", matchId)
                .add("teamId", teamId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 裁判信息
     */
    public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, ScopeCallback<FootballJudgeInfo> back) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo"))
                .add("matchId", matchId)
                .add("refereeId", refereeId)
                .add("teamId", teamId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 主题赛事获取主题赛事相关联赛过滤列表
     */
    public Disposable getRelateLeagueList(String id, ScopeCallback<String> back) {
        // The id is sent as leagueId and the response is handed back as a raw string.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/app/getLeagueList"))
                .add("leagueId", id).asResponse(String.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取赛事信息
     */
    public Disposable getMatchPlayPlaceInfo(String matchId, ScopeCallback<MatchItemBean> back) {
        // Timestamp prefix that ties together the log lines written for this one request.
        String tempId = "" + System.currentTimeMillis();
        // The user id is resolved once here for the query, and again inside the follow check
        // below.
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)//比赛ID
                .add("userId", loadUserId())//用户ID
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The follow state comes from local records, checked against both the user
                        // id and the device id, and overrides the server value.
                        if (FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), getDeviceId())){
                            matchItemBean.setFocus(1);
                        }else {
                            matchItemBean.setFocus(0);
                        }
                        // Side effect: the static LiveHttpApi.liveType is set to the sport of the
                        // most recently loaded match.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // File logging happens only when release logging is switched on. The bean
                        // passes through unchanged either way.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(tempId + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(tempId + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 上报模拟器
     */
    private void sendEmulatorReport(String anchorId) {
        // Reports only when the device was flagged as suspect. Otherwise the method does nothing.
        if (DebugUtils.isSuspectDevice) {
            //如果是模拟器，上报
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            params.put("liveType", "1");
            params.put("deviceId", AppUtils.getDeviceId32());
            // Without user info the nickname is sent as an empty string, so that getNickName is
            // never called on null.
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");//避免空指针
            params.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            // Not bound to any lifecycle owner and the Disposable is not kept. The response body
            // is ignored; both outcomes are only logged.
            getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-support/android/emulator/live/data/report"))
                    .add(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonBannerInfos -> {
                        Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                    }, throwable -> Log.d("EmulatorReport", String.valueOf(throwable.getMessage())));
        }
    }

}
