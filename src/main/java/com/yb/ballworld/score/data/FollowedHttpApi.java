/*
 * Wraps the score service's follow, mission and anchor HTTP endpoints as RxJava chains built on
 * RxHttp, and keeps the local FollowedRepository in step with the server's follow state. Follow
 * and unfollow share one JSON body builder per direction. Each public variant picks the id source
 * (logged-in user id or device id), subscribes, and writes or deletes the local record only after
 * a response with code 200, then reports to the callback. matchAttention fetches the whole
 * followed list, rewrites handicap display values, inserts missing local records and hands the
 * server's id list to the repository for comparison. The mission and anchor calls just relay the
 * parsed reply or error to a lifecycle-bound callback.
 */
package com.yb.ballworld.score.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.data.bean.MissionBaseBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.mission.MissionListBean;
import com.yb.ballworld.mission.MissionOtherBean;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class FollowedHttpApi extends BaseHttpApi {
    /**
     * Path prefix shared by the three match-follow endpoints below; it is package-private, so it
     * is visible to this package as well.
     */
    static final String PREFIX = "/qiutx-score";
    /**
     * Relative paths; the two anchor getters append these to the live base URL from
     * DomainCacheManager rather than passing them to RxHttp alone.
     */
    private static final String RANDOM_ANCHOR_URL = "/v1/find/random/anchor";
    private static final String RANDOM_ANCHOR_URL1 = "/v1/find/random/realanchor";

    public static final String MATCH_FOLLOWED_ADD = PREFIX + "/user/match/followed/add";
    public static final String MATCH_FOLLOWED_CANCEL = PREFIX + "/user/match/followed/cancel";
    public static final String MATCH_ATTENTION = PREFIX + "/v9/match/att";
    /**
     * The mission paths point at the user-center and news services instead of the score prefix.
     */
    private static final String MISSION_URL = "/qiutx-usercenter/usercheckin/checkInAndGetInfo170";
    private static final String MISSION_LIST_URL = "/qiutx-usercenter/taskconfig/findList";
    private static final String MISSION_ADD_FRIEND_URL = "/qiutx-news/shorturl";
    private static final String MISSION_AUTHOR_LIST = "/qiutx-usercenter/app/taskconfig/getReleaseAuthorList";


    /**
     * Builds a new map on every call, from the three match-follow endpoint paths to their Chinese
     * labels; no other endpoint of this class is included.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_FOLLOWED_ADD, "赛事关注");
        map.put(MATCH_FOLLOWED_CANCEL, "赛事关注取消");
        map.put(MATCH_ATTENTION, "赛事关注列表");
        return map;
    }

    /**
     * Only the user id and match id are set; sportType and matchType are accepted but not stored.
     * A null uid becomes an empty string, and any other uid is turned into its string form.
     */
    private static FollowedEntity buildFollowedEntity(int matchId, int sportType, int matchType) {
        FollowedEntity entity = new FollowedEntity();
        entity.setUserId(getUid() == null ? "" : "" + getUid());
        entity.setMatchId(matchId + "");
        return entity;
    }

    /**
     * Record keyed to a logged-in user: deviceId is forced to an empty string so the entity
     * belongs to the user side only; sportType and matchId are stored as decimal strings, e.g. 3
     * becomes "3".
     */
    private FollowedEntity buildFollowed4User(int matchId, int sportType, String userId, String leagueId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId(userId);
        entity.setDeviceId("");
        entity.setLeagueId(leagueId);
        entity.setMatchId(matchId + "");
        return entity;
    }

    /**
     * Mirror of buildFollowed4User for anonymous use: userId is blanked and the device id fills
     * the owner slot.
     */
    private FollowedEntity buildFollowed4Device(int matchId, int sportType, String deviceId, String leagueId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId("");
        entity.setDeviceId(deviceId);
        entity.setLeagueId(leagueId);
        entity.setMatchId(matchId + "");
        return entity;
    }

    /**
     * 关注post请求
     *
     * @param matchId
     * @return
     */
    public Observable<Response> buildAddObservable(String userId, int matchId, int matchType) {
        // Body fields are matchId and matchType as JSON numbers and userId as a string; callers
        // pass either a user id or a device id as userId, and the follow methods pass sportType as
        // matchType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("matchId", matchId);//赛事Id
            jsonObject.put("userId", userId);
            jsonObject.put("matchType", matchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON to the add endpoint and parses the reply into a raw Response; nothing is
        // sent until the Observable is subscribed, and the subscription starts on the computation
        // scheduler.
        return getApi(RxHttp.postJson(MATCH_FOLLOWED_ADD))
                .setJsonParams(jsonObject.toString())
                .subscribeOnComputation()
                .asObject(Response.class);
    }

    /**
     * 取消关注post请求
     *
     * @param matchId
     * @return
     */
    public Observable<Response> buildCancelObservable(String userId, int matchId, int matchType) {
        // Same body shape as the add request, so the server tells the two apart only by endpoint
        // path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("matchId", matchId);//赛事Id
            jsonObject.put("userId", userId);
            jsonObject.put("matchType", matchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(MATCH_FOLLOWED_CANCEL))
                .setJsonParams(jsonObject.toString())
                .subscribeOnComputation()
                .asObject(Response.class);
    }


    /**
     * 关注单场接口
     *
     * @param matchId
     * @param sportType
     * @param leagueId
     * @param callback
     * @return
     */
    public Disposable addFollowed4User(int matchId, int sportType, String leagueId, LifecycleCallback<Response<List<String>>> callback) {

        // The id is read once and reused for both the request and the local record, so the saved
        // record matches the id the server was given.
        String userId = loadUserId();
        // RxLife.asOnMain delivers results on the main thread and disposes the chain when the
        // callback's owner ends, so the callback is not invoked after that.
        return buildAddObservable(userId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    // Only code 200 counts as success; the local record is saved before onSuccess,
                    // so a callback that reads FollowedRepository already sees the new follow.
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.saveFollowed4User(buildFollowed4User(matchId, sportType, userId, leagueId), userId);
                        callback.onSuccess(response);
                    } else {
                        if (response != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        } else {
                            // A null response is reported as code -1 with an empty message.
                            callback.onFailed(-1, "");
                        }
                    }
                }, throwable -> {
                    // Network and parse errors go to onFailed with the error's code and message;
                    // no local record is written on this path.
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 取消关注单场接口
     *
     * @param matchId
     * @param sportType
     * @param callback
     * @return
     */
    public Disposable cancelFollowed4User(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        String userId = loadUserId();
        return buildCancelObservable(userId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        // The local record is removed only after the server confirms, so a failed
                        // unfollow leaves local state unchanged.
                        FollowedRepository.deleteFollowed4User(matchId, userId, sportType);
                        callback.onSuccess(response);
                    } else {
                        if (response != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        } else {
                            callback.onFailed(-1, "");
                        }
                    }
                }, throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 关注单场接口
     *
     * @param matchId
     * @param sportType
     * @param leagueId
     * @param callback
     * @return
     */
    public Disposable addFollowed4Device(int matchId, int sportType, String leagueId, ApiCallback<Response<List<String>>> callback) {
        // Anonymous follow: the device id stands in for the user id in both the request body and
        // the saved record.
        String userId = getDeviceId();
        // There is no RxLife binding here, so the chain is neither tied to a lifecycle nor
        // switched to the main thread; the caller must keep or dispose the returned Disposable.
        return buildAddObservable(userId, matchId, sportType)
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.saveFollowed4Device(buildFollowed4Device(matchId, sportType, userId, leagueId), userId);
                        callback.onSuccess(response);
                    } else {
                        if (response != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        } else {
                            callback.onFailed(-1, "");
                        }
                    }
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 取消关注单场接口
     *
     * @param matchId
     * @param sportType
     * @param callback
     * @return
     */
    public Disposable cancelFollowed4Device(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        // Overload taking a LifecycleCallback: unlike the ApiCallback overload below, it is bound
        // to the owner and delivers on the main thread.
        String userId = getDeviceId();
        return buildCancelObservable(userId, matchId, sportType)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.deleteFollowed4Device(matchId, userId, sportType);
                        callback.onSuccess(response);
                    } else {
                        if (response != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        } else {
                            callback.onFailed(-1, "");
                        }
                    }
                }, throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 取消关注单场接口
     *
     * @param matchId
     * @param sportType
     * @param callback
     * @return
     */
    public Disposable cancelFollowed4Device(int matchId, int sportType, ApiCallback<Response<String>> callback) {
        // ApiCallback overload: same request and local delete, but not bound to any lifecycle.
        String userId = getDeviceId();
        return buildCancelObservable(userId, matchId, sportType)
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.deleteFollowed4Device(matchId, userId, sportType);
                        callback.onSuccess(response);
                    } else {
                        if (response != null) {
                            callback.onFailed(response.getCode(), response.getMsg());
                        } else {
                            callback.onFailed(-1, "");
                        }
                    }
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }


    /**
     * 获取关注赛事列表，并同步本地关注数据
     *
     * @param sportType
     * @param page
     * @param sortType
     */
    public Disposable matchAttention(final int sportType, final int page, final int sortType) {
        // All query values are sent as strings; e.g. sportType 1, page 2 and sortType 0 become
        // "1", "2" and "0".
        Map<String, String> params = new HashMap<>();
        params.put("sportType", "" + sportType);
        params.put("page", "" + page);
        params.put("sortType", "" + sortType);
        String userIdNoL = "";
        String deviceId = "";
        // When logged out, the userId query field carries the device id, so the server returns
        // that device's follow list.
        if (LoginManager.isLogin()) {
            userIdNoL = loadUserId();
            params.put("userId", "" + userIdNoL);
        } else {
            deviceId = getDeviceId();
            params.put("userId", "" + deviceId);
        }
        // One timestamp tags the start entry and the matching result or failure entry, so the log
        // lines of a single request can be paired.
        String netTime = "" + System.currentTimeMillis();
        /****对赛事关注接口的关键日志记录***********/
        if (AppendFile.openReleaseLog) {
            StringBuilder sb = new StringBuilder();
            sb.append("[" + netTime + "]");
            sb.append(",start: ");
            sb.append("--------------------------");
            sb.append("\n");
            AppendFile.writeToMatchFollowedFile(sb.toString());
        }
        // Lambdas need effectively final locals; userIdNoL and deviceId are reassigned above, so
        // the map step captures these copies instead.
        String finalUserIdNoL = userIdNoL;
        String finalDeviceId = deviceId;
        return getApi(rxhttp.RxHttp.get(MATCH_ATTENTION))
                .add(params)
                .subscribeOnComputation()
                .asResponseList(MatchScheduleListItemBean.class)
                .map(data -> {
                    if (data != null) {//转换盘口显示值
                        for (int i = 0; i < data.size(); i++) {
                            // Only the handicap entries _1 and _121 are converted; a match with
                            // null odds, or a null entry, is left untouched.
                            if (data.get(i).getOdds() != null) {
                                if (data.get(i).getOdds()._1 != null) {
                                    data.get(i).getOdds()._1.ovalueSlash = YaPanTransformation.getValue(data.get(i).getOdds()._1.ovalueSlash);
                                }
                                if (data.get(i).getOdds()._121 != null) {
                                    data.get(i).getOdds()._121.ovalueSlash = YaPanTransformation.getValue(data.get(i).getOdds()._121.ovalueSlash);
                                }
                            }
                        }

                        //添加关注列表数据
                        List<FollowedEntity> list = new ArrayList<>();
                        //服务器所有的关注赛事ID列表，用于比较需删除的赛事
                        List<String> serverMatchIds = new ArrayList<>();
                        // For each server match: record its id, queue a local record only if none
                        // is found for this owner and sport type, and mark the bean as followed.
                        for (MatchScheduleListItemBean bean : data) {
                            serverMatchIds.add(String.valueOf(bean.matchId));
                            //判断是登录用户还是设备唯一码
                            if (!TextUtils.isEmpty(finalUserIdNoL)) {
                                //查询该赛事是否存在
                                FollowedEntity followed = FollowedRepository.findFollowed4User(bean.getMatchId(), bean.getSportType(), finalUserIdNoL);
                                if (followed == null) {
                                    list.add(buildFollowed4User(bean.getMatchId(), bean.getSportType(), finalUserIdNoL, String.valueOf(bean.leagueId)));
                                }
                            } else {
                                //查询该赛事是否存在
                                FollowedEntity followed = FollowedRepository.findFollowed4Device(bean.getMatchId(), bean.getSportType(), finalDeviceId);
                                if (followed == null) {
                                    list.add(buildFollowed4Device(bean.getMatchId(), bean.getSportType(), finalDeviceId, String.valueOf(bean.leagueId)));
                                }

                            }
                            bean.setFocus(1);//接口返回的所有数据都是关注的
                        }

                        // New records are saved in one batch, then clearOldFollowed receives the
                        // full server id list; an empty list from the server reaches here, not the
                        // null branch below.
                        FollowedRepository.saveFollowedAll(list);
                        FollowedRepository.clearOldFollowed(finalUserIdNoL, finalDeviceId, sportType, serverMatchIds);
                    } else {
                        // A null list takes the clearing path for the current owner and sport type
                        // instead of the compare path above.
                        if (!TextUtils.isEmpty(finalUserIdNoL)) {
                            //清除关注列表过期数据
                            FollowedRepository.clearFollowed4User(finalUserIdNoL, sportType);
                        } else {
                            FollowedRepository.clearFollowed4Device(finalDeviceId, sportType);
                        }
                    }
                    // The same list, with converted odds and focus set to 1, passes on to the
                    // subscriber; the caller receives only the Disposable.
                    return data;
                })
                .subscribe(data -> {
                    /****对赛事关注接口的关键日志记录***********/
                    if (AppendFile.openReleaseLog) {
                        // The subscriber only writes the diagnostic log, and it serializes the
                        // whole list with Gson, so the entry grows with the list.
                        StringBuilder sb = new StringBuilder();
                        sb.append("[" + netTime + "]");
                        sb.append(",data: ");
                        if (data == null) {
                            sb.append("is null");
                        } else {
                            sb.append(new Gson().toJson(data));
                        }
                        sb.append("\n");
                        AppendFile.writeToMatchFollowedFile(sb.toString());
                    }
                }, throwable -> {
                    /****对赛事关注接口的关键日志记录***********/
                    if (AppendFile.openReleaseLog) {
                        // Failures are logged without the error detail, and this method has no
                        // callback to report them to.
                        StringBuilder sb = new StringBuilder();
                        sb.append("[" + netTime + "]");
                        sb.append(",data: ");
                        sb.append("请求失败");
                        sb.append(" ");
                        sb.append("\n");
                        AppendFile.writeToMatchFollowedFile(sb.toString());
                    }
                });
    }

    /**
     * 获取每日任务的信息
     *
     * @return
     */
    public Disposable getMissionData(LifecycleCallback<MissionBaseBean> callback) {
        // Form post with the logged-in uid as userId; the reply is parsed into MissionBaseBean
        // before it reaches onSuccess.
        return getApi(RxHttp.postForm(MISSION_URL))
                .add("userId", LoginManager.getUid())
                .asResponse(MissionBaseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }

    /**
     * 获取任务列表的信息
     *
     * @return
     */
    public Disposable getMissionList(int taskTypeId, LifecycleCallback<MissionListBean> callback) {
        // taskTypeId is sent as a form field; the reply is parsed into MissionListBean.
        return getApi(RxHttp.postForm(MISSION_LIST_URL))
                .add("taskTypeId", taskTypeId)
                .asResponse(MissionListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }

    /**
     * 获取邀请好友的信息
     *
     * @return
     */
    public Disposable getMissionAddFriend(int taskId, String url, LifecycleCallback<MissionOtherBean> callback) {
        // taskId and url become path segments: taskId 7 and url "abc" request
        // "/qiutx-news/shorturl/7/abc".
        return getApi(RxHttp.get(MISSION_ADD_FRIEND_URL + "/" + taskId + "/" + url))
                .asResponse(MissionOtherBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }

    /**
     * 首页获取推荐主播信息
     *
     * @return
     */
    public Disposable getAnchorHomeGuidInfo(LifecycleCallback<RandomAnchorInfo> callback) {
        // Unlike the other paths here, this one is made absolute with the live base URL read from
        // DomainCacheManager on each call.
        return getApi(RxHttp.get(DomainCacheManager.getInstance().getLiveBaseUrl() + RANDOM_ANCHOR_URL))
                .asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }

    /**
     * 首页获取推荐主播信息1
     *
     * @return
     */
    public Disposable getAnchorHomeGuidInfo1(LifecycleCallback<RandomAnchorInfo> callback) {
        // Same as the method above but on the second anchor path; both parse into
        // RandomAnchorInfo.
        return getApi(RxHttp.get(DomainCacheManager.getInstance().getLiveBaseUrl() + RANDOM_ANCHOR_URL1))
                .asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }

    /**
     * GET with the author id sent as the userId query field; the reply is parsed as a list of
     * MissionAuthorBean.
     */
    public Disposable getAuthorMissionList(String authorId, LifecycleCallback<List<MissionAuthorBean>> callback) {
        return getApi(RxHttp.get(MISSION_AUTHOR_LIST))
                .add("userId",authorId)
                .asResponseList(MissionAuthorBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data->callback.onSuccess(data), throwable -> callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg()));
    }
}
