/*
 * Each request method builds an RxHttp call, runs it on the SchedulersUtils scheduler, and posts
 * the result or the error to its own LiveDataWrap on the main thread, passing the subscription to
 * onScopeStart. The room detail zips three requests, each of which turns its own failure into a
 * shared sentinel, so one bad part does not sink the others. The timer keeps its Disposable in a
 * field: startTimer stops any running timer first, and onCleared stops it when the VM goes away.
 * Calls go to either the live base URL or the general base URL, and the video URL call goes
 * straight to a configured API.
 */
package com.yb.ballworld.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.constant.BaseAppConfig;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import capture.utils.SchedulersUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * VM of the anchor room (PCLiveActivity): the room detail merged from its three requests, the
 * online count and watch time, follow, the room's ad, the user's wealth, the robot rooms' extra
 * play URL and the one-second timer the room reports by.
 */
public class PCLiveVM extends BaseViewModel {
    /**
     * Sent with the params from getLiveDetailParams, both by getLiveInfo and by getFollowState.
     */
    private static final String LIVE_DETAIL_BASIC = "/anonymous/v1/room/basic/info";
    private static final String LIVE_DETAIL_ROOM = "/anonymous/v1/room/pull/info";
    private static final String LIVE_DETAIL_RECOMMEND = "/anonymous/v1/room/recommend/info";
    private static final String LIVE_ANCHOR_ONLINE_COUNT = "/v1/room/online/amount";
    private static final String LIVE_ANCHOR_ONLINE_TIME = "/v1/user/watch";
    private static final String URL_LIVE_ROOM_AD_INFO = "/anonymous/rooms/selectInteractive";
    /**
     * The %s is filled with the target user id by changeFollow. Both follow paths are posted to
     * BaseHttpApi.getBaseUrl(), not the live base URL.
     */
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    private static final String USER_WEALTH = "/qiutx-usercenter/v1/wealth/level";
    /**
     * SpUtil key under which getRandomId stores the generated guest id.
     */
    private static final String SP_LIVE_RANDOM_USER_ID = "SP_LIVE_RANDOM_USER_ID";
    /**
     * Marks a part of the room detail whose request failed.
     */
    private static final Object FAILED = new Object();

    /**
     * Gets either the merged detail or error -1 with a fixed message, and only after all three
     * detail parts have answered.
     */
    public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();
    public LiveDataWrap<String> onlineCountData = new LiveDataWrap<>();
    public LiveDataWrap<String> playUrlData = new LiveDataWrap<>();
    public LiveDataWrap<Long> timerData = new LiveDataWrap<>();
    /**
     * Holds the queried follow state; followResultData below carries the outcome of a follow or
     * unfollow request.
     */
    public LiveDataWrap<Boolean> followStateData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> followResultData = new LiveDataWrap<>();
    public LiveDataWrap<LiveAd> adData = new LiveDataWrap<>();
    public LiveDataWrap<UserWealth> wealthData = new LiveDataWrap<>();

    /**
     * Null whenever no timer is running; startTimer sets it and stopTimer clears it.
     */
    private Disposable timerDisposable;

    public PCLiveVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Whether userId is the logged-in user.
     */
    public static boolean isSelf(String userId) {
        long uid = LoginManager.getUid();
        // A guest uid of 0 or less never matches. An empty or null userId is false. For example,
        // uid 123 with "123" gives true.
        return uid > 0 && !TextUtils.isEmpty(userId) && userId.equals(String.valueOf(uid));
    }

    /**
     * The id this device chats under while not logged in; made once and kept.
     */
    public String getRandomId() {
        String id = SpUtil.getString(SP_LIVE_RANDOM_USER_ID, "");
        if (TextUtils.isEmpty(id)) {
            // nextInt(900000000) gives 0..899999999, so the id is always nine digits, from
            // 100000000 to 999999999. Storing it makes later calls return the same id.
            id = String.valueOf(100000000 + new Random().nextInt(900000000));
            SpUtil.put(SP_LIVE_RANDOM_USER_ID, id);
        }
        return id;
    }

    private Map<String, String> getLiveDetailParams(String anchorId) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        UserInfo userInfo = LoginManager.getUserInfo();
        // userId is added only for a logged-in user with a uid, so guests send anchorId alone.
        if (userInfo != null && userInfo.getUid() != null) {
            params.put("userId", userInfo.getUid() + "");
        }
        return params;
    }

    /**
     * The room detail: basic info, stream info and recommendations are asked for together; a part
     * that fails is left empty, and only when all three fail does the room show the error.
     */
    public void getLiveInfo(String anchorId) {
        Map<String, String> params = getLiveDetailParams(anchorId);
        // Each part is widened to Object so the three streams share one type for zip.
        // onErrorReturnItem replaces a failed request with FAILED instead of ending the zip.
        Observable<Object> basic = getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_DETAIL_BASIC))
                .add(params)
                .asResponse(LiveDetailBasicEntity.class)
                .map(o -> (Object) o)
                .onErrorReturnItem(FAILED);
        Observable<Object> room = getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_DETAIL_ROOM))
                .add(params)
                .asResponse(LiveDetailRoomEntity.class)
                .map(o -> (Object) o)
                .onErrorReturnItem(FAILED);
        Observable<Object> recommend = getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_DETAIL_RECOMMEND))
                .add(params)
                .asResponseList(LiveDetailRecommendEntity.class)
                .map(o -> (Object) o)
                .onErrorReturnItem(FAILED);
        // The zip waits for one item from each stream. For example, if basic succeeds, room fails
        // and recommend succeeds, the result is build(basic, null, list).
        onScopeStart(Observable.zip(basic, room, recommend, (b, r, list) -> {
            // Only when all three parts are FAILED is the sentinel passed on; the subscriber turns
            // it into error -1.
            if (b == FAILED && r == FAILED && list == FAILED) {
                return FAILED;
            }
            // The instanceof checks map FAILED to null, so build only ever sees a real part or
            // null.
            return LiveDetailEntityV4.build(b instanceof LiveDetailBasicEntity ? (LiveDetailBasicEntity) b : null,
                    r instanceof LiveDetailRoomEntity ? (LiveDetailRoomEntity) r : null,
                    list instanceof List ? castList(list) : null);
        })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof LiveDetailEntityV4) {
                        liveData.setData((LiveDetailEntityV4) result);
                    } else {
                        // Reached only for the FAILED sentinel, since every other zip result is a
                        // LiveDetailEntityV4.
                        liveData.setError(-1, "网络开了小差~");
                    }
                }, (OnError) errorInfo -> liveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    @SuppressWarnings("unchecked")
    private static List<LiveDetailRecommendEntity> castList(Object list) {
        // The unchecked cast is done here; it relies on the recommend stream's success item being
        // the list from asResponseList.
        return (List<LiveDetailRecommendEntity>) list;
    }

    public void getOnlineCount(String roomId) {
        // The count is passed on as the raw String from the response, with no parsing.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_COUNT))
                .add("roomId", roomId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onlineCountData.setData(count),
                        (OnError) errorInfo -> onlineCountData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * Reports how long the user has watched, given in ms and sent in seconds. Guests are not
     * reported.
     */
    public void getOnlineTime(String anchorId, long timeMs) {
        // Guests return at once and no request is made.
        if (!LoginManager.isLogin()) {
            return;
        }
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_TIME))
                .add("anchorId", anchorId)
                .add("second", (timeMs / 1000) + "")
                .add("userId", String.valueOf(LoginManager.getUid()))
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, (OnError) errorInfo -> {
                }));
    }

    /**
     * Whether the user follows the anchor, read from the room's basic info.
     */
    public void getFollowState(String anchorId) {
        // Reuses the basic-info endpoint with the same params as getLiveInfo. A fansType of "1"
        // counts as following; a missing anchorDetail or any other value gives false.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + LIVE_DETAIL_BASIC))
                .add(getLiveDetailParams(anchorId))
                .asResponse(LiveDetailBasicEntity.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basic -> followStateData.setData(basic.getAnchorDetail() != null
                                && "1".equals(basic.getAnchorDetail().getFansType())),
                        (OnError) errorInfo -> followStateData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    public void follow(String userId) {
        changeFollow(userId, true);
    }

    public void unFollow(String userId) {
        changeFollow(userId, false);
    }

    private void changeFollow(String userId, boolean follow) {
        // For example, following user "42" posts to /qiutx-news/app/post/attention/42.
        String url = String.format(follow ? THIRD_ATTENTION : THIRD_ATTENTION_CANCEL, userId);
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + url))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> followResultData.setData(follow),
                        (OnError) errorInfo -> followResultData.setError(errorInfo.getErrorCode(),
                                TextUtils.isEmpty(errorInfo.getErrorMsg()) ? (follow ? "关注失败" : "取消关注失败") : errorInfo.getErrorMsg())));
    }

    /**
     * The room's ad. A 200 answer without a usable ad gives a hidden one; other answers are an
     * error.
     */
    public void getLiveAd(String anchorId) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + URL_LIVE_ROOM_AD_INFO))
                .add("anchorId", anchorId)
                .asString()
                .map(s -> {
                    // The raw string is parsed here, so the code check is done by hand. The code
                    // is compared as the string "200", and any other code throws with the server's
                    // msg, which reaches adData.setError.
                    JSONObject jsonObject = new JSONObject(s);
                    if (!"200".equals(jsonObject.optString("code"))) {
                        throw new IllegalStateException(jsonObject.optString("msg"));
                    }
                    LiveAd liveAd = null;
                    // If Gson fails or the data is absent, liveAd stays null and a hidden LiveAd
                    // is returned instead, so the observer always gets an object on a 200 answer.
                    try {
                        liveAd = new Gson().fromJson(jsonObject.optString("data"), LiveAd.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (liveAd == null) {
                        liveAd = new LiveAd();
                        liveAd.setHidden(true);
                    }
                    return liveAd;
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ad -> adData.setData(ad),
                        (OnError) errorInfo -> adData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * The user's wealth (balance and level), kept by LoginManager for the gift panel.
     */
    public void refreshWealth() {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wealth -> {
                    // The wealth is stored in LoginManager before the LiveData is set, so
                    // observers that read LoginManager see the new value.
                    LoginManager.setUserWealth(wealth);
                    wealthData.setData(wealth);
                }, (OnError) errorInfo -> wealthData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * The extra play URL of a robot room's video from the video service. Failures still answer,
     * with no URL, so the room plays its default line.
     */
    public void getVideoPlayUrl(String vid) {
        // With no video API configured, an empty URL is posted at once and no request is made.
        String api = BaseAppConfig.getNo2VideoAPI();
        if (TextUtils.isEmpty(api)) {
            playUrlData.setData("");
            return;
        }
        // This call is built with RxHttp.get directly, not through getRxHttp like the others.
        onScopeStart(RxHttp.get(api)
                .add("vid", vid)
                .asString()
                .map(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    // Here the code is read as an int. Any code other than 200 yields "".
                    return jsonObject.optInt("code") == 200 ? jsonObject.optString("url") : "";
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> playUrlData.setData(url),
                        (OnError) errorInfo -> playUrlData.setData("")));
    }

    /**
     * Counts the seconds in the room from 0, one value a second on the main thread.
     */
    public void startTimer() {
        // Stopping first ensures a second start does not leave two intervals posting to timerData.
        stopTimer();
        // interval(0, 1s) emits 0 at once and then 1, 2, … each second. The values are tick
        // counts, not wall-clock time.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> timerData.setData(time));
        // The timer is also handed to onScopeStart, but stopTimer disposes it directly through the
        // field.
        onScopeStart(timerDisposable);
    }

    public void stopTimer() {
        // Dispose is called only on a live subscription; the field is set to null either way.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    /**
     * Loads the three pieces of a bubble danmaku (left, centre, right) off the main thread; the
     * callback gets them in that order on the main thread, or null when one fails.
     */
    public void createBubbleDanmuBitmap(String leftUrl, String centerUrl, String rightUrl, Utils.Callback<List<Bitmap>> callback) {
        // Each Glide submit().get() blocks the background scheduler thread in turn. Any failed
        // load throws out of the callable, so the whole list is dropped and the callback gets
        // null.
        onScopeStart(Observable.fromCallable(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            // Loading in array order keeps the list in left, centre, right order.
            for (String url : new String[]{leftUrl, centerUrl, rightUrl}) {
                bitmaps.add(Glide.with(getApplication()).asBitmap().load(url).submit().get());
            }
            return bitmaps;
        })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmaps -> {
                    // A null callback is allowed; the loaded bitmaps are then simply not used.
                    if (callback != null) {
                        callback.onCall(bitmaps);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onCall(null);
                    }
                }));
    }

    /**
     * What the room's share panel shares: the room page, the anchor's avatar and the live title.
     */
    public ShareSdkParamBean getShareBean(LiveDetailEntityV4 detail, LiveRoomParams params) {
        ShareSdkParamBean bean = new ShareSdkParamBean();
        bean.setId(params.getAnchorId());
        bean.setUrlType("live");
        // An empty live title falls back to the anchor's name, and the same text is used as the
        // share content below.
        String title = TextUtils.isEmpty(detail.getLiveTitle()) ? params.getAnchorName() : detail.getLiveTitle();
        bean.setTitle(title);
        bean.setText(params.getAnchorName() + "正在直播");
        // One room URL is used for titleUrl, url and shareUrl.
        String url = BaseHttpApi.getShareAnchorRoomUrl() + "live/" + params.getAnchorId();
        bean.setTitleUrl(url);
        bean.setUrl(url);
        bean.setShareUrl(url);
        bean.setImageUrl(params.getAnchorHeadUrl());
        bean.setShareContent(title);
        // selfStatus is true only when the room's anchor user is the logged-in user.
        bean.setSelfStatus(isSelf(params.getAnchorUserId()));
        return bean;
    }

    @Override
    protected void onCleared() {
        // The timer subscription is disposed before the base class clears up.
        stopTimer();
        super.onCleared();
    }
}
