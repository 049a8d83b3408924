/*
 * Client for the live-room, chat, gift, match, ranking and user-activity HTTP endpoints. Most
 * public methods build one RxHttp request from a path constant plus a base URL inherited from
 * BaseHttpApi, parse the reply and hand it to a callback. Most subscriptions are bound through
 * RxLife to the callback's owner, so results arrive on the main thread and stop with that
 * lifecycle; a few methods return bare Observables for callers to compose. Failures reach the
 * callback's onFailed as an error code and message, either inline or through static helpers. The
 * static liveType is shared state: live-detail and match-info responses write it, and the
 * gift-list requests read it as sportId.
 */
package com.yb.ballworld.common.api.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
import com.yb.ballworld.baselib.data.live.GiftPointMatch;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.baselib.data.live.data.LiveAboutVideo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorScheduleInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAnchorRecord;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAppointment;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotNum;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorPublish;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.NextNoticeMatch;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationCount;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationEntity;
import com.yb.ballworld.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.UserResources;
import com.yb.ballworld.baselib.data.live.data.entity.VipConfig;
import com.yb.ballworld.baselib.data.live.data.itemdata.HornData;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.data.live.data.response.HotMatchResponse;
import com.yb.ballworld.baselib.data.match.BarrageList;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.information.data.ChatRoomIdentity;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;
import com.yb.ballworld.score.data.FileDataBean;
import com.yb.ballworld.score.data.MatchItemBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Lint's ignored-result check is silenced because many void methods below subscribe and drop the
 * returned Disposable, leaving disposal to the RxLife lifecycle binding.
 */
@SuppressLint("CheckResult")
public class LiveHttpApi extends BaseHttpApi {
    /**
     * Cached provider for follow and unfollow calls. It is resolved lazily through ARouter, so it
     * stays null until the first call to getInfoHttpAPIProvider.
     */
    private IInfoHttpAPIProvider apiProvider;

    /**
     * Resolves the provider on first use and keeps it. If navigation yields null, nothing is
     * cached and the lookup is tried again on the next call, so callers must still null-check the
     * result.
     */
    private IInfoHttpAPIProvider getInfoHttpAPIProvider() {
        if (apiProvider == null) {
            apiProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider").navigation();
        }
        return apiProvider;
    }

    /**
     * Empty and non-final. The constants below concatenate it during class initialisation, so
     * assigning PREFIX later would not change any path already built from it.
     */
    private static String PREFIX = "";
    //直播间互动广告
    public static final String URL_LIVE_ROOM_AD_INFO = "/anonymous/rooms/selectInteractive";
    // 删除聊天室消息 通过用户ID
    public static final String URL_LIVE_ROOM_DELETE_MSG = "/v2.0/chat/recallChatRoom/user";
    // 删除聊天室单条消息
    public static final String URL_LIVE_ROOM_DELETE_SINGLE_MSG = "/v2.0/chat/recallChatRoom";
    //查询红包接口
    public static final String URL_LUCKY_PACKAGE_LIST = "/anonymous/v1/envelope/list";
    //发送红包
    public static final String URL_SEND_LUCKY_PACKAGE = "/v1/envelope/give";
    //领取红包
    public static final String URL_JOIN_LUCKY_PACKAGE = "/v1/envelope/get";
    //提交竞猜
    private static final String URL_COMMIT_BET = "/live-product/guessing/betting";
    //查询竞猜余额
    private static final String URL_GET_BET_BALANCE = "/live-product/get/guessing/betting/user/qz";
    //查询用户当前最近竞猜是否结束
    private static final String URL_GET_BET_RESULT = "/live-product/get/recently/ended/guessing";
    //查询当前房间赛事竞猜
    private static final String URL_GET_BET_INFO = "/live-product/get/room/match/guessing";
    //查询直播间QZ数
    public static final String URL_GET_LIVE_ROOM_QZ_NUM = "/app/getAnchorRecordQz";
    //广告列表
    private static final String URL_ADVERTISING_LIST = "/qiutx-news/banner/find/position";

    //直播间排行榜
    private static final String URL_ANCHOR_RANK = "/live-product/anonymous/v1/rank/anchor/list";
    //粉丝榜
    private static final String URL_FANS_RANK = "/live-product/anonymous/v1/price/rank/anchor/list";
    //通知数量查询
    private static final String NOTIFICATION_UNREAD_COUNT = "/qiutx-sms/api/notice/bells/v1/unread/count";
    //通知列表
    private static final String NOTIFICATION_LIST = "/qiutx-sms/api/notice/bells/v1/list";
    //通知已读
    private static final String NOTIFICATION_READ = "/qiutx-sms/api/notice/bells/v1/read";
    /**
     * Target of sendEmulatorReport. It is posted only when the device is flagged as suspect.
     */
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";
    private static final String URL_USER_IDENTITY = "/live-product/anonymous/v1/room/online/user/rights";
    private static final String URL_ROOM_OPERATOR = "/anonymous/v1/room/online/user/operator";
    private static final String URL_INSPECTION = "/qiutx-news/app/prophecy/inspection/comment";
    /**
     * Contains a %s placeholder that String.format fills with the chat id in attentionAuthor.
     * THIRD_ATTENTION_CANCEL below follows the same pattern.
     */
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    //直播首页
    private static final String LIVE_INDEX = "/v1/rooms/index";
    //主播列表 正在直播和回放
    private static final String ANCHOR_LIST = PREFIX + "/v1/anchors/anchorList";
    //赛事主播列表
    private static final String ROOM_MATCH_LIST = PREFIX + "/v1/rooms/getRoomMatchList";
    //用户财富等级
    private static final String USER_WEALTH = PREFIX + "/qiutx-usercenter/v1/wealth/level";
    //查询直播间贡献榜
    private static final String LIVE_ANCHOR_CONTRIBUTION = PREFIX + "/2.0/gift/queryAnchorContribution";
    //直播中可能感兴趣的视频 通过直播类型查找直播列表
    private static final String LIVE_ABOUT_VIDEO = PREFIX + "/v2.0/live/recommend/list";
    //我的关注列表接口
    private static final String ATTENTIONS_LIST = PREFIX + "/attentions/v2.0/list";
    //主播详情
    private static final String ANCHOR_DETAIL = PREFIX + "/v1/anchors/anchorDetail";
    /**
     * Used by getAnchorDetail, which sends the anchor id under the userId parameter. ANCHOR_DETAIL
     * is listed only in getApiMap.
     */
    private static final String ANCHOR_DETAILBYID = PREFIX + "/v1/anchors/anchorDetailById";
    // 直播详情
    private static final String LIVE_DETAIL_V3="/anonymous/v3/rooms/liveDetail";
    //拉取用户的喇叭数据
    private static final String USER_HORN_LIST = PREFIX + "/horn/my/page";
    //登录领取赠送的礼物
    private static final String GET_LOGIN_GIFT = "/qiutx-usercenter/activity/reg/receive";
    //获取登录活动的礼物列表
    private static final String GET_LOGIN_GIFT_LIST = "/qiutx-usercenter/activity/reg/rule";
    //获取弹幕的颜色列表
    private static final String LIVE_DETAIL_BARRAGE_LIST = "/nobility/user/color";
    //主播首页信息列表
    public static final String ANCHOR_HOME_NEW = PREFIX + "/anonymous/v1/anchor/all/type/list";
    //主播Banner信息
    public static final String ANCHOR_BANNER_NEW = PREFIX + "/anonymous/v1/index/banner";

    /**
     * Requested by getAnchorHomeGuidInfo and parsed as a single RandomAnchorInfo.
     */
    public static final String ANCHOR_HOME_REGISTER_GUIDER = PREFIX + "/v1/find/random/anchor";
    //推荐主播
    public static final String ANCHOR_RECOMMEND_ANCHOR = PREFIX + "/anonymous/v6/app/live/list";
    //新秀榜
    public static final String ANCHOR_LIST_ROOKIE = PREFIX + "/anonymous/v5/app/live/list/rookie";
    //查询主播私聊开启状态
    public static final String ANCHOR_PRIVATE_CHAT = PREFIX + "/anonymous/getAnchorChatByChannel";
    //热门主播
    public static final String ANCHOR_MATCH_HOT_ANCHOR = PREFIX + "/anonymous/v1/anchor/hot/list";
    //进入赛事页面成功后可以调用来发送数据。
    public static final String ANCHOR_MATCH_ENTER_COUNT = PREFIX + "/v1/rooms/addBrown";
    //赛事图文直播间列表
    public static final String ANCHOR_MATCH_INFO_LIST = PREFIX + "/anonymous/v3/Anchor/match/List";
    //热门主播列表
    public static final String ANCHOR_INFO_LIST = PREFIX + "/anonymous/v3/live/list";
    //发现页热门赛事
    public static final String ANCHOR_HOT_MATCH = PREFIX + "/anonymous/v1/find/match/pool";
    //热门主播
    public static final String ANCHOR_HOT_ANCHOR = PREFIX + "/anonymous/new/app/live/list";
    //赛事关联的主播
    private static final String ANCHOR_RECORD_MATCH = PREFIX + "/anonymous/v3/anchor/record";
    //赛事图文直播发送弹幕后台通知
    public static final String ANCHOR_LIVE_DANMU = PREFIX + "/v2.0/barrage/create";
    //拉取礼品列表（聊天室礼物接口）
    public static final String ANCHOR_GIFT_LIST = PREFIX + "/v1/gift/getGiftList";
    //发送礼物（聊天室送礼）
    //仅赛事
    public static final String ANCHOR_SEND_GIFT_Match = "/live-product/v1/scoreLive/sendGift";
    //针对视频直播
    public static final String ANCHOR_SEND_GIFT = "/live-product/v1/gift/giveGift";
    //拉取包裹列表
    public static final String ANCHOR_PACK_LIST = PREFIX + "/v1/package/list";
    //道具使用
    private static final String LIVE_PACKAGE_USER = "/v1/package/use";
    //道具取消
    private static final String LIVE_PACKAGE_CANCEL = "/v1/package/cancel";
    //弹幕使用
    private static final String LIVE_BARRAGE_USER = "/v1/use/barrage";
    //查询聊天室禁言状态
    public static final String LIVE_CHAT_BLOCK = PREFIX + "/v2.0/chat/getBlock";
    //排行榜-日榜
    private static final String LIVE_ANCHOR_CONTRIBUTION_DAY = PREFIX + "/anonymous/day/rank";
    //主播-周榜
    private static final String LIVE_ANCHOR_CONTRIBUTION_WEEK = PREFIX + "/anonymous/week/rank";
    //拉取在线人数
    private static final String LIVE_ANCHOR_ONLINE_COUNT = PREFIX + "/v1/room/online/amount";
    //上报用户观看时长
    private static final String LIVE_ANCHOR_ONLINE_TIME = PREFIX + "/v1/user/watch";
    //拉黑用户
    public static final String ANCHOR_CHAT_BLOCK_USER = PREFIX + "/v3.0/chat/addBlock";
    //聊天室 Live点击用户弹框信息
    public static final String ANCHOR_GET_USER_INFO = PREFIX + "/v3.0/chat/chatPopup";
    //获取用户的宝箱列表
    public static final String ANCHOR_GET_LUCKY_BOX_LIST = PREFIX + "/v1/box/list";
    //打开宝箱
    public static final String ANCHOR_OPEN_LUCKY_BOX = PREFIX + "/v1/box/open";
    //上报观看时长
    public static final String ANCHOR_SCAN_LIVEING_TIME = PREFIX + "/v1/box/live/online";
    //主播申请状态查询
    public static final String ANCHOR_APPLY_RESULT = PREFIX + "/v1/apply/result";
    //喇叭使用规则
    public static final String ANCHOR_GET_HORN_INFO = "/horn/info";
    //使用喇叭
    public static final String ANCHOR_GET_HORN_USE = "/horn/use";
    //获取守护座位
    public static final String ANCHOR_GET_VIP_SEAT_LIST = "/nobility/vip/seats";
    //开通守护
    public static final String ANCHOR_GET_NOBILITY_OPEN = "/nobility/open";
    //获取贵族列表
    public static final String ANCHOR_GET_NOBILITY_INFO = "/nobility/info";
    //获取赛事预约列表
    public static final String ANCHOR_GET_APPOINTMENT_LIST = "/anonymous/v2/app/appointment/page";
    //获取主播预约列表
    public static final String ANCHOR_GET_ANCHOR_APPOINTMENT = "/v1/anchor/order/list";
    //热门搜索
    public static final String ANCHOR_GET_POPULAR_LIST = "/popular/search/list";
    //赛事/主播搜索
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    // 赛事预约
    public static final String ANCHOR_POST_APPOINTMENT_ADD = "/qiutx-score/anonymous/v1/app/appointment/add";
    // 赛事取消预约
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = "/qiutx-score/anonymous/v1/app/appointment/cancel";
    // 主播video公告
    public static final String LIVE_NOTICE = PREFIX + "/qiutx-support/cms/config/system/notice";
    // 聊天颜色列表
    public static final String LIVE_COLORLIST = PREFIX + "/qiutx-support/cms/config/page/system/color";
    // 在线人员列表
    private static final String LIVE_GET_AUDIENCE_LIST = "/live-product/anonymous/v1/room/online/list";
    /**
     * Process-wide and mutable. getLiveDetailBasic and getMatchInfo overwrite it from responses,
     * and both getLiveGiftList overloads send it as sportId, so the gift list depends on whichever
     * of those requests finished last.
     */
    public static int liveType = 1;//直播类型
    private static final String ANCHOR_POST_URL = "/qiutx-news/app/post/posting";
    //查询注册现金活动
    public static final String GET_REGISTER_MONEY = "/qiutx-usercenter/v1/query/cash/activity";
    //用户活动列表
    public static final String USER_ACTIVITY_LIST = "/qiutx-usercenter/activity/top";
    //用户活动邀请列表
    public static final String USER_ACTIVITY_INVITE_LIST = "/qiutx-usercenter/activity/share/list";
    //用户活动邀请获赠
    public static final String USER_ACTIVITY_INVITE_RECEIVE = "/qiutx-usercenter/activity/share/receive";
    //下一场赛事通知
    public static final String ANCHOR_NEXT_NOTICE_MATCH = "/anonymous/next/notice/match";

    /**
     * Raw-string endpoint parsed by hand in getUserResources, whose result replaces
     * UserResourceRepository.instance.
     */
    private static final String USER_RESOURCES = "/qiutx-usercenter/user/resources";

    /**
     * This path and the next two are the three parts that getLiveDetailV4 requests in parallel
     * with the same parameter map, then combines into one LiveDetailEntityV4.
     */
    private static final String LIVE_DETAIL_ROOM="/anonymous/v1/room/pull/info";
    private static final String LIVE_DETAIL_BASIC="/anonymous/v1/room/basic/info";
    private static final String LIVE_DETAIL_RECOMMEND="/anonymous/v1/room/recommend/info";
  //赛事
    public static final String MATCH_PLAY = "/qiutx-score/score/match/detail/lite";
    // 用户自定义获取接口
    public static final String MOCK_GET_USER_INFO ="/qiutx-usercenter/v1/user/info/{userId}";
    /**
     * Builds a new map on every call, from request path to a readable description. Because PREFIX
     * is empty, the keys are the bare paths. The two attention keys keep their unformatted %s
     * placeholder.
     */
    public static  HashMap<String, String> getApiMap(){
        HashMap<String, String> map = new HashMap<>();
        map.put(LIVE_INDEX, "直播当日比赛");
        map.put(ANCHOR_LIST, "主播列表");
        map.put(ROOM_MATCH_LIST, "赛事主播列表");
        map.put(LIVE_ANCHOR_CONTRIBUTION, "查询直播间贡献榜");
        map.put(LIVE_ABOUT_VIDEO, "通过直播类型查找直播列表");
        map.put(ATTENTIONS_LIST, "获取主播人员列表");
        map.put(ANCHOR_DETAIL, "主播详情");
        map.put(ANCHOR_DETAILBYID, "主播详情");
        map.put(ANCHOR_HOME_NEW, "获取首页数据");
        map.put(ANCHOR_BANNER_NEW, "获取直播banner数据");
        map.put(ANCHOR_RECOMMEND_ANCHOR, "加载推荐主播数据");
        map.put(ANCHOR_MATCH_HOT_ANCHOR, "加载热门主播数据");
        map.put(ANCHOR_MATCH_ENTER_COUNT, "发送进入赛事页面的通知");
        map.put(ANCHOR_MATCH_INFO_LIST, "主播赛事列表");
        map.put(ANCHOR_HOT_ANCHOR, "加载热门主播列表");
        map.put(ANCHOR_RECORD_MATCH, "加载热门主播记录");
        map.put(ANCHOR_LIVE_DANMU, "发送弹幕后台通知");
        map.put(ANCHOR_GIFT_LIST, "拉取聊天室礼物接口");
        map.put(ANCHOR_SEND_GIFT, "发送礼物");
        map.put(LIVE_ANCHOR_CONTRIBUTION_DAY, "排行榜-日榜");
        map.put(LIVE_ANCHOR_CONTRIBUTION_WEEK, "排行榜-周榜");
        map.put(ANCHOR_POST_URL, "主播发布社区");
        map.put(URL_INSPECTION, "敏感词");
        map.put(THIRD_ATTENTION, "关注主播");
        map.put(THIRD_ATTENTION_CANCEL, "取消关注主播");
        map.put(ANCHOR_CHAT_BLOCK_USER, "拉黑用户");
        map.put(ANCHOR_GET_USER_INFO, "获取用户信息");
        map.put(ANCHOR_GET_LUCKY_BOX_LIST, "获取宝箱列表");
        map.put(ANCHOR_OPEN_LUCKY_BOX, "打开取宝箱");
        map.put(ANCHOR_SCAN_LIVEING_TIME, "统计观看时长");
        map.put(ANCHOR_APPLY_RESULT, "主播申请结果");
        return map;
    }
    //直播首页
    public Disposable getLiveIndexData(LifecycleCallback<HotMatchResponse> callback) {
        // Requests the live home page with no parameters. The error branch goes through a handler
        // object built with the callback rather than an inline lambda.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_INDEX))
                .asResponse(HotMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetLiveIndexDataErrorHandler(callback));
    }

    /**
     * Static so it can be reached without an instance. It forwards only the code and message from
     * ErrorInfo to the callback's onFailed. The other static on…Error helpers in this class do the
     * same for their own callback types.
     */
    static void onGetLiveIndexDataError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //赛事主播列表
    public Disposable getRoomMatchList(int matchType, LifecycleCallback<List<HotMatchEntity>> callback) {
        // The match type is sent as an int query parameter, and the reply is parsed as a list of
        // HotMatchEntity.
        return getApi(RxHttp.get(getLiveBaseUrl() + ROOM_MATCH_LIST))
                .add("matchType", matchType)
                .asResponseList(HotMatchEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new RoomMatchListErrorHandler(callback));
    }

    static void onGetRoomMatchListError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //主播详情
    public Disposable getAnchorDetail(String anchorId, LifecycleCallback<AnchorDetailEntity> callback) {
        // The anchorId argument is sent under the query name userId against the by-id detail path.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_DETAILBYID))
                .add("userId", anchorId)
                .asResponse(AnchorDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //拉取用户的喇叭信息列表
    public Disposable getHornData(Map<String, String> params, ScopeCallback<HornData> callback) {
        // Caller-supplied params are added as-is; this method adds no key of its own.
        return getApi(RxHttp.get(getLiveBaseUrl() + USER_HORN_LIST))
                .add(params)
                .asResponse(HornData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetHornDataErrorHandler(callback));
    }

    static void onGetHornDataError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public Disposable getLoginGift(String activityId, String rewardType, ScopeCallback<String> callback) {
        // A logged-out user sends an empty userId rather than the device id that getUserId would
        // give, because the isLogin check comes first.
        String userId = LoginManager.isLogin() ? getUserId() : "";
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT))
                .add("activityId", activityId)
                .add("rewardType", rewardType)
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same userId rule as getLoginGift. hasRegisterGift calls the same path after first
     * discovering the activity id.
     */
    public Disposable getLoginGiftList(String activityId, ScopeCallback<List<LoginGift>> callback) {
        String userId = LoginManager.isLogin() ? getUserId() : "";
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT_LIST))
                .add("activityId", activityId)
                .add("userId", userId)
                .asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetLoginGiftListErrorHandler(callback));
    }

    static void onGetLoginGiftListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //赛事关联的主播
    public Disposable getMatchAnchorRecord(String matchId, LifecycleCallback<List<MatchAnchorRecord>> callback) {
        // The reply is a list of MatchAnchorRecord for one match id.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECORD_MATCH))
                .add("matchId", matchId)
                .asResponseList(MatchAnchorRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }
    //直播详情
    public Disposable getLiveDetailV3(String anchorId, Long appClientId,String liveRecordId,ScopeCallback<LiveDetailEntityV3> callback) {
        // Builds the same parameter map as getLiveDetailParams, then makes a single combined
        // request instead of the three-part V4 flow.
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        // currentUserId is added only when appClientId is non-null, so a null client id omits the
        // key instead of sending "null".
        if (appClientId != null)
            params.put("currentUserId", appClientId + "");
        // userId comes from the cached login profile and is skipped when there is no profile or
        // its uid is null.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                params.put("userId", uid + "");
            }
        }
        // recordId is sent only for a non-empty id; null and "" both leave it out.
        if (!TextUtils.isEmpty(liveRecordId)) {
            params.put("recordId", liveRecordId);
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V3))
                .add(params)
                .asResponse(LiveDetailEntityV3.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Shared parameter builder for the V4 parts. Example: anchorId "88", appClientId null,
     * logged-in uid 5 and recordId "" give {anchorId=88, userId=5}.
     */
    public Map<String,String> getLiveDetailParams(String anchorId, Long appClientId,String liveRecordId){
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        if (appClientId != null)
            params.put("currentUserId", appClientId + "");
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                params.put("userId", uid + "");
            }
        }
        if (!TextUtils.isEmpty(liveRecordId)) {
            params.put("recordId", liveRecordId);
        }
        return params;
    }

    /**
     * Returns a cold Observable; nothing is sent until something subscribes, as getLiveDetailV4
     * does through merge.
     */
    public Observable<LiveDetailBasicEntity> getLiveDetailBasic(Map<String, String> params){
        // Any failure is replaced by an empty LiveDetailBasicEntity, so this source never errors
        // and the merge in getLiveDetailV4 still receives its item.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BASIC))
                .add(params)
                .asResponse(LiveDetailBasicEntity.class)
                .map(new Function<LiveDetailBasicEntity, LiveDetailBasicEntity>() {
                    @Override
                    public LiveDetailBasicEntity apply(@NonNull LiveDetailBasicEntity data) throws Exception {
                        // Side effect on the shared static, which the next gift-list request then
                        // sends as sportId.
                        liveType = data.getLiveType();
                        return data;
                    }
                })
                .onErrorResumeNext(Observable.just(new LiveDetailBasicEntity()));
    }

    /**
     * On error it emits an empty LiveDetailRoomEntity instead, for the same reason as the basic
     * part.
     */
    public Observable<LiveDetailRoomEntity> getLiveDetailRoom(Map<String, String> params){
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_ROOM))
                .add(params)
                .asResponse(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(new LiveDetailRoomEntity()));
    }

    public Observable<List<LiveDetailRecommendEntity>> getLiveDetailRecommend(Map<String, String> params){
        // Fallback value: a failed request emits this empty list, so the merged stream still
        // counts three items.
        List<LiveDetailRecommendEntity> list=new ArrayList<>();
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_RECOMMEND))
                .add(params)
                .asResponseList(LiveDetailRecommendEntity.class)
                .onErrorResumeNext(Observable.just(list));
    }

    /**
     * Fans out three requests with one shared parameter map and reports to the callback only after
     * all three have emitted.
     */
    public Disposable getLiveDetailV4(String anchorId, Long appClientId,String liveRecordId,ScopeCallback<LiveDetailEntityV4> callback) {
        // Computed once, so all three parts see the same anchor, client, user and record ids.
        Map<String, String> params=getLiveDetailParams(anchorId, appClientId,liveRecordId);
        // merge emits in completion order, not argument order, so the consumer below tells the
        // results apart by runtime type.
        return Observable.merge(
                getLiveDetailBasic(params),
                getLiveDetailRoom(params),
                getLiveDetailRecommend(params)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<Object>() {

                    // These fields live in the anonymous consumer, so each subscription keeps its
                    // own slots and count and nothing is shared between calls.
                    LiveDetailBasicEntity basicEntity = null;
                    LiveDetailRoomEntity roomEntity = null;
                    List<LiveDetailRecommendEntity> recommendList = null;
                    // Counts emissions. It reaches 3 once each part has delivered one item, real
                    // or fallback.
                    int index = 0;
                    @Override
                    public void accept(Object object) throws Exception {
                        // Incremented before the type checks, so an item of an unexpected type
                        // still counts toward the three.
                        index++;
                        if (object instanceof LiveDetailBasicEntity) {
                            basicEntity = (LiveDetailBasicEntity) object;
                        } else if (object instanceof LiveDetailRoomEntity) {
                            roomEntity = (LiveDetailRoomEntity) object;
                        } else if (object instanceof List) {
                            recommendList = (List<LiveDetailRecommendEntity>) object;
                        }
                        // The failure path runs only on the third item and only if none of the
                        // three slots was filled.
                        if(index==3&&basicEntity==null&&roomEntity==null&&recommendList==null){
                            callback.onFailed(-1,"网络开了小差~");
                        }else if(index==3){
                            // Example: room arrives first, recommend list second, basic third;
                            // index hits 3 on the basic item and all three slots are passed to
                            // build.
                            LiveDetailEntityV4 liveDetailEntity=
                                    LiveDetailEntityV4.build(basicEntity,roomEntity,recommendList);
                            // The emulator report fires just before success is delivered, and only
                            // when the detail was assembled.
                            sendEmulatorReport(anchorId);
                            callback.onSuccess(liveDetailEntity);
                        }
                    }
                }, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Converts a JSON array to int[] by position. An element that cannot be read as an int leaves
     * 0 in its slot, so the length always matches the array.
     */
    private int[] jsonArrayToInt(JSONArray jsonArray) {
        int[] value = new int[jsonArray.length()];
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // The exception is caught per element, so one bad entry does not stop the
                    // rest. Example: [3,"x",5] gives {3,0,5}.
                    value[i] = jsonArray.getInt(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * String counterpart of jsonArrayToInt. An unreadable element stays null in the result.
     */
    private String[] jsonArrayToStr(JSONArray jsonArray) {
        String[] value = new String[jsonArray.length()];
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    value[i] = jsonArray.getString(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Fetches the raw body and parses it here, because fields may be JSON null. The error handler
     * is a shared static instance, since no callback is involved.
     */
    public Disposable getUserResources() {
        return getApi(RxHttp.get(getBaseUrl() + USER_RESOURCES))
                .asString()
                .subscribe(s -> {
                    // The whole parse sits in one try block; a missing ip or blocking flag throws,
                    // and the catch then skips the repository assignment.
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getJSONObject throws when data is absent or not an object, so the
                            // dataObj null check below only guards the remaining code paths.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            UserResources userResources = new UserResources();
                            if (dataObj != null) {
                                userResources.setIp(dataObj.getString("ip"));
                                userResources.setBlockingByDeviceId(dataObj.getBoolean("blockingByDeviceId"));
                                userResources.setBlockingByIp(dataObj.getBoolean("blockingByIp"));
                                Object blockingLeagueIds = dataObj.get("blockingLeagueIds");
                                // A JSON null reads back as an object whose text is "null". The
                                // text test skips those keys and leaves the field at its
                                // UserResources default instead of calling getJSONArray on it.
                                if (blockingLeagueIds != null && !"null".equalsIgnoreCase(blockingLeagueIds.toString())) {
                                    JSONArray array = dataObj.getJSONArray("blockingLeagueIds");
                                    int[] ids = jsonArrayToInt(array);
                                    userResources.setBlockingLeagueIds(ids);
                                }
                                Object bookMatchIds = dataObj.get("bookMatchIds");
                                if (bookMatchIds != null && !"null".equalsIgnoreCase(bookMatchIds.toString())) {
                                    JSONArray array = dataObj.getJSONArray("bookMatchIds");
                                    int[] ids = jsonArrayToInt(array);
                                    userResources.setBookMatchIds(ids);
                                }
                                Object followingAnchors = dataObj.get("followingAnchors");
                                if (followingAnchors != null && !"null".equalsIgnoreCase(followingAnchors.toString())) {
                                    JSONArray array = dataObj.getJSONArray("followingAnchors");
                                    int[] ids = jsonArrayToInt(array);
                                    userResources.setFollowingAnchors(ids);
                                }
                                Object interestedMatchIds = dataObj.get("interestedMatchIds");
                                if (interestedMatchIds != null && !"null".equalsIgnoreCase(interestedMatchIds.toString())) {
                                    JSONArray array = dataObj.getJSONArray("interestedMatchIds");
                                    int[] ids = jsonArrayToInt(array);
                                    userResources.setInterestedMatchIds(ids);
                                }
                                Object managerOfRooms = dataObj.get("managerOfRooms");
                                if (managerOfRooms != null && !"null".equalsIgnoreCase(managerOfRooms.toString())) {
                                    JSONArray array = dataObj.getJSONArray("managerOfRooms");
                                    int[] ids = jsonArrayToInt(array);
                                    userResources.setManagerOfRooms(ids);
                                }
                                Object userRoles = dataObj.get("userRoles");
                                if (userRoles != null && !"null".equalsIgnoreCase(userRoles.toString())) {
                                    JSONArray array = dataObj.getJSONArray("userRoles");
                                    String[] ids = jsonArrayToStr(array);
                                    userResources.setUserRoles(ids);
                                }
                            }
                            // The assignment happens only after every field has parsed, so a
                            // partial failure keeps the previous repository instance rather than a
                            // half-filled one.
                            UserResourceRepository.instance = userResources;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, UserResourcesErrorHandler.INSTANCE);
    }

    /**
     * Does nothing on error, so a failed fetch leaves UserResourceRepository.instance unchanged.
     */
    static void onGetUserResourcesError(ErrorInfo info) {

    }

    //获取弹幕的颜色列表
    public Disposable getBarrageData(ScopeCallback<BarrageList> callback) {
        // Fetches barrage colours from the live base URL; the reply is one BarrageList object.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BARRAGE_LIST))
                .asResponse(BarrageList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //查询直播间间贡献列表
    public Disposable getLiveAnchorContribution(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        // The anchor id is sent under the roomId parameter.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION))
                .add("roomId", anchorId)
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //通过直播类型查找直播列表
    public Disposable getLiveAboutVideo(String anchorId, ScopeCallback<List<LiveAboutVideo>> callback) {
        // Recommendations are keyed by anchorId, and the reply is parsed as a list of
        // LiveAboutVideo.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ABOUT_VIDEO))
                .add("anchorId", anchorId)
                .asResponseList(LiveAboutVideo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //我的关注列表
    public Disposable getAttentionsList(long userId, ScopeCallback<List<AttentionEntity>> callback) {
        // userId is a long query parameter here, unlike the string ids used elsewhere.
        return getApi(RxHttp.get(getLiveBaseUrl() + ATTENTIONS_LIST))
                .add("userId", userId)
                .asResponseList(AttentionEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetAttentionsListErrorHandler(callback));
    }

    static void onGetAttentionsListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The liveType parameter is a local String and shadows the static int field of the same name
     * inside this method.
     */
    public Disposable getRecommendList(String liveType,ScopeCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECOMMEND_ANCHOR))
                .add("liveType",liveType)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new RecommendListErrorHandler(callback));
    }

    static void onGetRecommendListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Rookie list, filtered by the type argument.
     */
    public Disposable getRookieList(String type,ScopeCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_LIST_ROOKIE))
                .add("type",type)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetRookieListErrorHandler(callback));
    }

    static void onGetRookieListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Uses ApiCallback without RxLife or observeOn, so no lifecycle is attached and the thread
     * used for delivery is whatever the chain uses by default.
     */
    public Disposable getPrivateChat(ApiCallback<PrivateChateSwitchEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_PRIVATE_CHAT))
                .asResponse(PrivateChateSwitchEntity.class)
                .subscribe(callback::onSuccess, new GetPrivateChatErrorHandler(callback));
    }

    static void onGetPrivateChatError(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    //热门主播
    public Disposable getMatchHotAnchor(ScopeCallback<List<AnchorHot>> callback) {
        // Hot anchors for the match page, with no parameters.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_MATCH_HOT_ANCHOR))
                .asResponseList(AnchorHot.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //直播聊天室禁言开放的状态
    public Disposable getChatBlock(LifecycleCallback<String> callback) {
        // The body is read through asObject rather than asResponse, so the callback gets the
        // String produced by that parse.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_CHAT_BLOCK))
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new ChatBlockErrorHandler(callback));
    }

    static void onGetChatBlockError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
    //post json数据接口
    public <T> Disposable jsonPostRequest(String URL, Map<String, String> params, Class<T> clazz,ScopeCallback<T> callback) {
        // A null map is replaced by an empty one before add is called with it.
        if (params == null) {
            params = new HashMap<>();
        }
        return getApi(RxHttp.postJson(URL))
                .add(params)
                .asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Loads one match, marks whether the user follows it, and optionally logs the result.
     */
    public Disposable getMatchPlayInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // A millisecond timestamp that tags the log lines written below, so entries from one
        // request can be matched.
        String id = "" + System.currentTimeMillis();
        // MATCH_PLAY is passed without a base URL prefix, unlike most requests in this class.
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(bean -> {
                    // The focus flag comes from the local FollowedRepository, keyed by match id,
                    // sport id, user id and device id, not from the server reply. Example: found
                    // gives focus 1, not found gives 0.
                    boolean isFollow = FollowedRepository.findFollowed(bean.getMatchId(),bean.sportId,loadUserId(),getDeviceId());
                    if (isFollow) {
                        bean.setFocus(1);
                    } else {
                        bean.setFocus(0);
                    }
                    return bean;
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The file log is written only while AppendFile.openReleaseLog is set. A
                        // null bean is logged as a marker line instead of being serialised.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(id + ", end matchItemBean: is null\n");
                            }else{
                                AppendFile.writeToMatchDetailFile(id + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //排行榜-日榜
    public Disposable getLiveAnchorContributionDay(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        // Unlike most requests, this uses getUserApi, so the uid header and token fallback apply.
        // currentUserId is the uid as text, whatever the login state.
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_DAY))
                .add("anchorId", anchorId).add("currentUserId", String.valueOf(LoginManager.getUid()))
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new LiveAnchorContributionDayErrorHandler(callback));
    }

    static void onGetLiveAnchorContributionDayError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    //排行榜-周榜
    public Disposable getLiveAnchorContributionWeek(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        // Weekly counterpart of getLiveAnchorContributionDay, built with the same headers and
        // parameters.
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_WEEK))
                .add("anchorId", anchorId).add("currentUserId", String.valueOf(LoginManager.getUid()))
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The online count comes back as a String for one room id.
     */
    public Disposable getLiveOnlineCount(String roomId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_COUNT))
                .add("roomId", roomId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new GetLiveOnlineCountErrorHandler(callback));
    }

    static void onGetLiveOnlineCountError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 上报用户观看时长
     *
     * @param userId
     * @param anchorId
     * @param time     单位秒
     * @param callback
     * @return
     */
    public Disposable getLiveOnlineTime(String userId, String anchorId, long time, ScopeCallback<String> callback) {
        // time is sent as seconds under the query name second; userId and anchorId are passed
        // through unchanged.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_TIME))
                .add("anchorId", anchorId)
                .add("second", time + "")
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new LiveOnlineTimeErrorHandler(callback));
    }

    static void onGetLiveOnlineTimeError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 使用道具
     *
     * @param userId
     * @param anchorId
     * @param chatId
     * @param callback
     * @return
     */
    public Disposable userProp(String userId, String anchorId, String chatId,
                               LifecycleCallback<String> callback) {
        // The userId argument is sent under the query name articleId; cancelProp sends its
        // articleId argument under the same name.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_USER))
                .add("anchorId", anchorId)
                .add("articleId", userId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new UserPropErrorHandler(callback));
    }

    static void onUserPropError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 使用弹幕卡接口
     *
     * @param danmuText
     * @param userId
     * @param anchorId
     * @param chatId
     * @param callback
     * @return
     */
    public Disposable userDanmu(String danmuText,String userId, String anchorId, String chatId,
                                String nickUser,String nickAnchor,LifecycleCallback<String> callback) {
        // As in userProp, userId goes out as articleId. nickUser becomes linkUserId and nickAnchor
        // becomes linkNickname.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_BARRAGE_USER))
                .add("content", danmuText)
                .add("anchorId", anchorId)
                .add("articleId", userId)
                .add("chatId", chatId)
                .add("linkUserId",nickUser)
                .add("linkNickname",nickAnchor)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new UserDanmuErrorHandler(callback));
    }

    static void onUserDanmuError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 主播发布帖子
     */
    public Disposable anchorPost(AnchorPublish anchorPublish, ScopeCallback<CommunityPost> callback) {
        // Builds a JSON post with a fixed type of 2 and the shared user headers. The builder is
        // kept in a variable so optional fields can be added conditionally.
        RxHttp<?, ?> rxHttp = getUserApi(RxHttp.postJson(ANCHOR_POST_URL))
                .add("content", anchorPublish.content)
                .add("imgUrl", anchorPublish.imgUrl)
                .add("postImgLists", anchorPublish.postImgLists)
                .add("userId", anchorPublish.userId)
                .add("videoUrl", anchorPublish.videoUrl)
                .add("type", 2);
        // replyId is sent only when positive, so 0 or a negative value leaves the field out of the
        // body.
        if (anchorPublish.replyId > 0) {
            rxHttp.add("replyId", anchorPublish.replyId);
        }
        // circleId follows the same rule: 0 or less omits it.
        if (anchorPublish.circleId > 0L){
            rxHttp.add("circleId", anchorPublish.circleId);
        }
        // Subscribes the fully built request; nothing is sent before this point.
        return rxHttp
                .asResponse(CommunityPost.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(post -> {
                    callback.onSuccess(post);
                    // The created post is broadcast on LiveEventBus under KEY_LIVE_ANCHOR_PUBLISH
                    // after the callback, so other screens receive it even though only this caller
                    // sent the request.
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).post(post);
                }, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 上传文件接口
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, ScopeCallback<FileDataBean> callback) {
        // The _tt query value is the current time in milliseconds, so each upload URL differs. The
        // form carries the file, uid, type and the isNeedWater flag.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis())).addFile("file", file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new UploadFileErrorHandler(callback));
    }

    static void onUploadFileError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Same upload as the ScopeCallback overload, differing only in callback type and error
     * handler.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, LifecycleCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis())).addFile("file", file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new UploadFileLifecycleErrorHandler(callback));
    }

    static void onUploadFileLifecycleError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 社区发帖调用接口获取是否敏感
     */
    public Disposable inspection(String content, String chatId, LifecycleCallback<String> callback) {
        // The body is assembled by hand as a JSON object. If a put throws, the exception is
        // printed and the partly built object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", content);
            jsonObject.put("code", chatId);
            // nickname is the profile nickname, or "" when no profile is cached.
            jsonObject.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent with getUserApi headers, and the raw reply string goes to the callback unparsed.
        return getUserApi(RxHttp.postJson(URL_INSPECTION))
                .setJsonParams(jsonObject.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 关注作者
     */
    public Disposable attentionAuthor(String chatId, LifecycleCallback<AttentionResult> callback) {
        // The chat id is formatted into the path, so an id of 42 posts to
        // /qiutx-news/app/post/attention/42.
        return getUserApi(RxHttp.postForm(String.format(THIRD_ATTENTION, chatId)))
                .asResponse(AttentionResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new AttentionAuthorErrorHandler(callback));
    }

    static void onAttentionAuthorError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 取消关注作者
     */
    public Disposable attentionAuthorCancel(String chatId, LifecycleCallback<AttentionResult> callback) {
        // Formats the cancel path the same way as attentionAuthor, with the chat id in place of
        // %s.
        return getUserApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, chatId)))
                .asResponse(AttentionResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new AttentionAuthorCancelErrorHandler(callback));
    }

    static void onAttentionAuthorCancelError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Adds the authentication and client headers used by the news and community requests, and
     * returns the same builder for chaining.
     */
    private RxHttp<?, ?> getUserApi(RxHttp<?, ?> rxhttp) {
        // Token and uid are read at call time, so headers reflect the login state at the moment
        // the request is built.
        String token = LoginManager.getToken();
        long uid = LoginManager.getUid();
        // Value of x-user-header. It stays empty for a logged-out user.
        String s = "";
        JSONObject header = new JSONObject();
        // Only a positive uid is encoded. Example: uid 123 gives {"uid":123}, and uid 0 leaves the
        // header empty.
        if (uid > 0) {
            try {
                header.put("uid", uid);
                s = header.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When the login manager has no token, the cached profile's token is tried as a second
        // source.
        if (TextUtils.isEmpty(token)) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        // With no token from either source, a fixed Basic authorization value is sent; otherwise a
        // Bearer header carries the token.
        if (token == null || token.isEmpty()) {
            rxhttp.addHeader("Authorization", "Basic YXBwOmFwcA==");
        } else {
            rxhttp.addHeader("Authorization", "Bearer " + token);
        }
        // channel uses the app channel value from the base class.
        rxhttp.addHeader("channel", getAppChannelValue());
        // channelApp prefers the install channel id and falls back to the app channel value when
        // that id is empty.
        String chanelApp = OpenInstallUtils.getI().getChannelId();
        rxhttp.addHeader("channelApp", TextUtils.isEmpty(chanelApp) ? getAppChannelValue() : chanelApp);
        rxhttp.addHeader("version", AppUtils.getVersionName());
        rxhttp.addHeader("client-type", "android");
        rxhttp.addHeader("deviceId", getDeviceId());
        // Always added, even when it is the empty string.
        rxhttp.addHeader("x-user-header", s);
        return rxhttp;
    }


    /**
     * Delegates to the information module's provider. The user id is converted with
     * StringParser.toInt before the call.
     */
    public void followUser(String userId, ScopeCallback callback) {
        if(getInfoHttpAPIProvider() != null){
            getInfoHttpAPIProvider().followUser(StringParser.toInt(userId), callback);
        }else if(callback != null){
            // With no provider and a non-null callback, the failure is reported with code 0. A
            // null callback hears nothing.
            callback.onFailed(0, "关注失败");
        }

    }

    /**
     * Mirror of followUser for unfollowing, with its own failure message.
     */
    public void unfollowUser(String userId, ScopeCallback callback) {
        if(getInfoHttpAPIProvider() != null){
            getInfoHttpAPIProvider().unfollowUser(StringParser.toInt(userId), callback);
        }else if(callback != null){
            callback.onFailed(0, "取消关注失败");
        }
    }



    //赛事列表
    public Disposable getMatchInfos(String url,Map<String, String> params,ScopeCallback<MatchInfoGroup> callback) {
        // A null params map becomes an empty one. The url argument is used as given, without a
        // base prefix.
        if (params == null) {
            params = new HashMap<>();
        }
        // The body is read as a String and regrouped by hand in the map step below.
        return getApi(RxHttp.get(url))
                .add(params)
                .asResponse(String.class)
                .map(new Function<String, MatchInfoGroup>() {
                    @Override
                    public MatchInfoGroup apply(String json) throws Exception {
                        // Returned even for an empty reply, so the callback always receives a
                        // non-null group, with matchInfos set only when the JSON was non-empty.
                        MatchInfoGroup liveData = new MatchInfoGroup();
                        List<MatchInfo> matchInfos = new ArrayList<>();
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            // keys lists date keys in order. Each key names a sibling object
                            // holding finished, going and uncoming groups.
                            JSONArray array = jsonObject.optJSONArray("keys");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    String item = array.optString(i);
                                    // A key with no matching object is skipped.
                                    JSONObject root = jsonObject.optJSONObject(item);
                                    if (root != null) {
                                        try {
                                            // Each group is added in its own try block, so a
                                            // malformed group does not stop the others. The
                                            // finished, going and uncoming order is kept in the
                                            // flat list.
                                            addData(matchInfos, root.optJSONObject("finished"),item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            addData(matchInfos, root.optJSONObject("going"),item);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Errors in the uncoming group are swallowed without
                                        // printing.
                                        try {
                                            addData(matchInfos, root.optJSONObject("uncoming"),item);
                                        } catch (Exception e) {
                                        }
                                        try {
                                            // After each key, the last item collected so far is
                                            // marked last. Example: key d1 with 2 finished and 1
                                            // going marks the third item; a following key that
                                            // adds nothing marks that same item again.
                                            if (!matchInfos.isEmpty()) {
                                                MatchInfo matchInfo = matchInfos.get(matchInfos.size() - 1);
                                                if(matchInfo != null){
                                                    matchInfo.setLast(true);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // startTime is copied from the reply only when no match was collected,
                            // letting the UI show something for an empty result.
                            if(matchInfos.isEmpty()){
                                try{
                                    liveData.setStartTime(jsonObject.optString("startTime"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            liveData.setMatchInfos(matchInfos);
                        }
                        return liveData;
                    }

                    // Reads the group's matches array as text and deserialises it with Gson into
                    // MatchInfo items.
                    private void addData(List<MatchInfo> matchInfos, JSONObject dataObj,String matchDataKey) {
                        if (dataObj != null) {
                            Gson gson = new Gson();
                            String dataStr = dataObj.optString("matches");
                            // An empty string or the literal [] skips Gson entirely.
                            if (!TextUtils.isEmpty(dataStr) && !dataStr.equals("[]")) {
                                ArrayList<MatchInfo> items = gson.fromJson(dataStr, new TypeToken<ArrayList<MatchInfo>>() {
                                }.getType());
                                if (items != null && !items.isEmpty()) {
                                    addTime(items, matchDataKey);
                                    matchInfos.addAll(items);
                                }
                            }
                        }
                    }

                    // Stamps every item with its date key, so the flattened list keeps which day
                    // each match came from.
                    private void addTime(ArrayList<MatchInfo> items, String matchDataKey) {
                        if (items == null) {
                            return;
                        }
                        for (MatchInfo item : items) {
                            item.setMatchDate(matchDataKey);
                        }
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new GetMatchInfosErrorHandler(callback));
    }

    static void onGetMatchInfosError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Caller-supplied query params; the reply is a list of AnchorInfo.
     */
    public Disposable getAnchorInfo(Map<String, String> params, LifecycleCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_INFO_LIST))
                .add(params)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new GetAnchorInfoErrorHandler(callback));
    }

    static void onGetAnchorInfoError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Cold Observable with no subscription, for callers that combine it with other requests.
     */
    public Observable<Anchor> getAnchorBannerObservable() {
        return  getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_BANNER_NEW))
                .asResponse(Anchor.class);
    }

    /**
     * Two paths, depending on whether the callback has a lifecycle owner.
     */
    public Disposable getAnchorBanner(ScopeCallback<Anchor> callback) {
        Observable<Anchor> observable = getAnchorBannerObservable();
        // With an owner, RxLife binds the subscription to it and delivers on the main thread.
        if(callback.getOwner() != null){
            return observable
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(model -> callback.onSuccess(model),
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }else{
            // Without an owner, results still go to the main thread, but the returned Disposable
            // is the only way to stop the request.
            return observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> callback.onSuccess(model),
                            new GetAnchorBannerErrorHandler(callback));
        }
    }

    static void onGetAnchorBannerError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Cold home-page Observable, the counterpart of getAnchorBannerObservable.
     */
    public Observable<Anchor> getAnchorHomeObservable(){
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_NEW)).asResponse(Anchor.class);
    }

    /**
     * Same owner and no-owner split as getAnchorBanner. The no-owner branch uses an inline OnError
     * lambda.
     */
    public Disposable getAnchorHome(ScopeCallback<Anchor> callback) {
        Observable<Anchor> observable = getAnchorHomeObservable();
        if(callback.getOwner() != null){
            return observable
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(model -> callback.onSuccess(model),
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }else{
            return observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> callback.onSuccess(model),
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }
      
    }

    /**
     * Requests up to 30 hot matches with uuId set to the uid, or to the device id when logged out.
     * It then flags the matches the user has booked.
     */
    public Observable<List<AnchorHotMatch>> getAnchorHotMatchObservable(){
        Map<String, String> params = new HashMap<>();
        // getUserId returns the uid for a logged-in user and the 32-character device id otherwise.
        params.put("uuId", getUserId());
        params.put("limit", "30");
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_MATCH))
                .add(params)
                .asResponseList(AnchorHotMatch.class)
                .map(list -> {
                    // Flagging depends on user resources already loaded by getUserResources.
                    // Without them no match is flagged.
                    if(UserResourceRepository.instance != null){
                        for (AnchorHotMatch match : list) {
                            int[] bookMatchIds = UserResourceRepository.instance.getBookMatchIds();
                            int length = bookMatchIds.length;
                            for(int i = 0;i < length;i++){
                                // Ids are compared as text. Example: booked ids {101,205} and a
                                // match id of "205" set the appointment flag.
                                if(("" + bookMatchIds[i]).equals(match.getMatchId())){
                                    match.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    return list;
                });
    }

    /**
     * Same owner and no-owner split as getAnchorBanner.
     */
    public Disposable getAnchorHotMatch(ScopeCallback<List<AnchorHotMatch>> callback) {
        Observable<List<AnchorHotMatch>> observable = getAnchorHotMatchObservable();
        if(callback.getOwner() != null){
            return observable
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(model -> callback.onSuccess(model),
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }else{
            return observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> callback.onSuccess(model),
                            new GetAnchorHotMatchErrorHandler(callback));
        }
    }

    static void onGetAnchorHotMatchError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Cold Observable for the hot-anchor list with caller params.
     */
    public Observable<AnchorResponse> getHotAnchorObservable(Map<String, String> params){
        return    getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_ANCHOR))
                .add(params)
                .asResponse(AnchorResponse.class);
    }
    /**
     * The owner check decides between lifecycle binding and a bare main-thread subscription.
     */
    public Disposable getHotAnchor(Map<String, String> params, ScopeCallback<AnchorResponse> callback) {
        Observable<AnchorResponse> observable = getHotAnchorObservable(params);
        if(callback.getOwner() != null){
            return observable
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }else{
            return observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess, new HotAnchorErrorHandler(callback));
        }

    }

    static void onGetHotAnchorError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public Disposable operatorRoom(String userId, String roomId, String operatorType, String operatorUserId, String setUserId, String time, ScopeCallback<String> callback) {
        // An empty or null time becomes "0", so the time parameter is always sent.
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        // The userId argument is sent as chatId alongside the room, the operator type, both user
        // ids and the time.
        return getApi(RxHttp.get(getLiveBaseUrl() + URL_ROOM_OPERATOR))
                .add("chatId", userId)
                .add("roomId", roomId)
                .add("operatorType", operatorType)
                .add("operatorUserId", operatorUserId)
                .add("setUserId", setUserId)
                .add("time", time)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new OperatorRoomErrorHandler(callback));
    }

    static void onOperatorRoomError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The reply is a single RandomAnchorInfo, with no parameters sent.
     */
    public Disposable getAnchorHomeGuidInfo(ScopeCallback<RandomAnchorInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_REGISTER_GUIDER))
                .asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Sends the admin and target user ids. The body is read through asObject as a String.
     */
    public Disposable sendBlockUser(String adminId, String userId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_CHAT_BLOCK_USER))
                .add("adminId", adminId)
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new SendBlockUserErrorHandler(callback));
    }

    static void onSendBlockUserError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The pop-up data for a user in a room is parsed as ChatUserInfo.
     */
    public Disposable getUserSimpleInfo(String userId, String roomId, ScopeCallback<ChatUserInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_USER_INFO))
                .add("userId", userId)
                .add("roomId", roomId)
                .asResponse(ChatUserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Fetches the box list and summarises it into a LuckyBoxGroup.
     */
    public Disposable getLuckyBoxs(String userId, ScopeCallback<LuckyBoxGroup> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_LUCKY_BOX_LIST))
                .add("userId", userId)
                .asResponseList(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {
                    @Override
                    public LuckyBoxGroup apply(List<LuckyBox> data) {
                        // On an empty or null list, only an empty box list is set and the counts
                        // and pointers keep their defaults.
                        LuckyBoxGroup boxGroup = new LuckyBoxGroup();
                        int enableCount = 0;
                        int openCount = 0;
                        LuckyBox next = null;
                        LuckyBox current = null;
                        // 上一个非空宝箱
                        LuckyBox temp = null;
                        // Each non-null box gets its index. Status 1 is counted as opened and
                        // status 2 as enabled, and the first status-3 box becomes next.
                        if (data != null && !data.isEmpty()) {
                            for (int i = 0; i < data.size(); i++) {
                                LuckyBox box = data.get(i);
                                if (box != null) {
                                    box.setIndex(i);
                                    // Statuses are compared as strings.
                                    if (box.getOpenStatus().equals("1")) {
                                        openCount++;
                                    } else if (box.getOpenStatus().equals("2")) {
                                        enableCount++;
                                    } else if (box.getOpenStatus().equals("3") && next == null) {
                                        // Only the first status-3 box is flagged, because the
                                        // condition requires next to be unset.
                                        box.setNext(true);
                                        // current is the box before next, or next itself when it
                                        // is the first box. Example: statuses [1,1,3,3] give
                                        // openCount 2, next at index 2, current at index 1 and
                                        // index 3 marked last.
                                        if (temp == null) {
                                            next = box;
                                            current = next;
                                        } else {
                                            next = box;
                                            current = temp;
                                        }
                                    }
                                    // The last position is flagged even when it also matched a
                                    // status branch.
                                    if (i == data.size() - 1) {
                                        box.setLast(true);
                                    }
                                    // Remembers the previous non-null box, whatever its status,
                                    // for the current choice above.
                                    temp = box;
                                }
                            }
                            boxGroup.setBoxes(data);
                            boxGroup.setNext(next);
                            boxGroup.setEnableCount(enableCount);
                            boxGroup.setOpentCount(openCount);
                            boxGroup.setCurrent(current);
                        } else {
                            // An empty list instead of null, so callers can iterate without a null
                            // check.
                            boxGroup.setBoxes(new ArrayList<>());
                        }
                        return boxGroup;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(boxGroup -> callback.onSuccess(boxGroup), new GetLuckyBoxsErrorHandler(callback));
    }

    static void onGetLuckyBoxsError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Sends the user and box ids and reads the reply through asObject as a String.
     */
    public Disposable openLuckyBox(String userId, String boxId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_OPEN_LUCKY_BOX))
                .add("userId", userId)
                .add("boxId", boxId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new OpenLuckyBoxErrorHandler(callback));
    }

    static void onOpenLuckyBoxError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * duration is the time argument passed through as an int.
     */
    public Disposable sendScanTime(String userId, int time, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_SCAN_LIVEING_TIME))
                .add("userId", userId)
                .add("duration", time)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * ScopeCallback overload; the LifecycleCallback overload below uses a handler object instead.
     */
    public Disposable getAnchorApplyResult(ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same request as the ScopeCallback overload.
     */
    public Disposable getAnchorApplyResult(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetAnchorApplyResultErrorHandler(callback));
    }

    static void onGetAnchorApplyResultError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The notice path is joined to the general base URL, not the live one.
     */
    public Disposable getLiveNotice(ScopeCallback<NoticeBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + LIVE_NOTICE))
                .asResponse(NoticeBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Sends userId from the base class's getUid and the match id as a JSON body.
     */
    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new AppointmentAddErrorHandler(callback));
    }

    static void onPostAppointmentAddError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Runs on the SchedulersUtils scheduler and observes on the main thread, without a lifecycle
     * binding.
     */
    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_CANCEL))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info ->{
                 // An error whose code is 200 is dropped without calling the callback; any other
                 // code reaches onFailed.
                 if(info.getErrorCode() != 200){
                     callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                 }
                });
    }
    /**
     * Like postAppointmentAdd, but it also sends anchorId and uses the same 200-code suppression
     * as the cancel call.
     */
    public Disposable postAppointmentAdd(String matchId,String anchorId, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info ->{
                    if(info.getErrorCode() != 200){
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * userId comes from getUid, and the caller's params are added after it.
     */
    public Disposable getAppointmentPage(Map<String, String> params, ScopeCallback<MatchAppointment> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_APPOINTMENT_LIST))
                .add("userId", getUid())
                .add(params)
                .asResponse(MatchAppointment.class)
                .map(matchAppointment -> {
                    // Marks each returned match as booked when its id appears in the loaded user
                    // resources, compared as text like the hot-match list.
                    if(UserResourceRepository.instance != null){
                        for (MatchInfo match : matchAppointment.list) {
                            int[] bookMatchIds = UserResourceRepository.instance.getBookMatchIds();
                            int length = bookMatchIds.length;
                            for(int i = 0;i < length;i++){
                                if(("" + bookMatchIds[i]).equals(match.getMatchId())){
                                    match.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    return matchAppointment;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Fetches the same lite match detail as getMatchPlayInfo and converts it into an
     * AnchorScheduleInfo.
     */
    public Disposable getMatchInfo(String matchId, LifecycleCallback<AnchorScheduleInfo> callback) {
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, AnchorScheduleInfo>() {
                    @Override
                    public AnchorScheduleInfo apply(MatchItemBean matchItemBean) throws Exception {
                        AnchorScheduleInfo matchInfo = new AnchorScheduleInfo();
                        // Numeric fields are turned into strings with String.valueOf; match time,
                        // ids, scores and status become text.
                        matchInfo.setOpenDate(String.valueOf(matchItemBean.getMatchTime()));
                        matchInfo.setMatchId(String.valueOf(matchItemBean.getMatchId()));
                        matchInfo.setTcLeagueNick(matchItemBean.getLeagueName());
                        matchInfo.setMatchType(String.valueOf(matchItemBean.getSportId()));
                        matchInfo.setGuestTeamName(matchItemBean.getGuestTeamName());
                        matchInfo.setGuestTeamLogo(matchItemBean.getGuestTeamLogo());
                        matchInfo.setGuestTeamScore(String.valueOf(matchItemBean.getGuestTeamScore()));
                        matchInfo.setHostTeamName(matchItemBean.getHostTeamName());
                        matchInfo.setHostTeamLogo(matchItemBean.getHostTeamLogo());
                        matchInfo.setHostTeamScore(String.valueOf(matchItemBean.getHostTeamScore()));
                        matchInfo.setStatus(String.valueOf(matchItemBean.getMatchStatus()));
                        matchInfo.setRound(matchItemBean.getRound());
                        // Only an isReservation value of 1 counts as booked.
                        matchInfo.setUserIsAppointment(1 == (matchItemBean.getIsReservation()));
                        // Side effect: the match's sport id becomes the shared liveType, which the
                        // next gift-list request sends.
                        liveType = matchItemBean.getSportId();
                        return matchInfo;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Chat text colours are fetched from the general base URL.
     */
    public Disposable getLiveChatColorList(ScopeCallback<ChatTxtColor> callback) {
        return getApi(RxHttp.get(getBaseUrl() + LIVE_COLORLIST))
                .asResponse(ChatTxtColor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Uses the general base URL for a path that starts with /live-product.
     */
    public Disposable getUserIdentity(String userId, String roomId, ScopeCallback<ChatRoomIdentity> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_USER_IDENTITY))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponse(ChatRoomIdentity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetUserIdentityErrorHandler(callback));
    }

    static void onGetUserIdentityError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * anchorId is added before the caller's params.
     */
    public Disposable getAnchorVipSeatList(String anchorId, Map<String, String> params, ScopeCallback<AnchorVipSeatList> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_VIP_SEAT_LIST))
                .add("anchorId", anchorId)
                .add(params)
                .asResponse(AnchorVipSeatList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetAnchorVipSeatListErrorHandler(callback));
    }

    static void onGetAnchorVipSeatListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * No parameters; the reply is one VipConfig.
     */
    public Disposable getNobilityInfo(ScopeCallback<VipConfig> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_INFO))
                .asResponse(VipConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Sends anchor, chat and nobility ids for opening a nobility.
     */
    public Disposable getNobilityOpen(String anchorId, String chatId, String nobilityId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_OPEN))
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("nobilityId", nobilityId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetNobilityOpenErrorHandler(callback));
    }

    static void onGetNobilityOpenError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * ScopeCallback overload; the LifecycleCallback overload below differs only in error handling.
     */
    public Disposable getUserWealth(ScopeCallback<UserWealth> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(userWealth -> callback.onSuccess(userWealth), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same request as the ScopeCallback overload.
     */
    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(userWealth -> callback.onSuccess(userWealth), new UserWealthErrorHandler(callback));
    }

    static void onGetUserWealthError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Mirrors userProp, but passes articleId through under its own name.
     */
    public Disposable cancelProp(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_CANCEL))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The anchor id is sent as roomId and the client id as userId.
     */
    public Disposable getAudienceList(String anchorId, String clientId, ScopeCallback<List<Audience>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + LIVE_GET_AUDIENCE_LIST))
                .add("roomId", anchorId)
                .add("userId", clientId)
                .asResponseList(Audience.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Horn rules are parsed as a list of HornBean.
     */
    public Disposable getHornInfo(ScopeCallback<List<HornBean>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_INFO))
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Package items are parsed as a list of LivePackData.
     */
    public Disposable getPackList(ScopeCallback<List<LivePackData>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_PACK_LIST))
                .asResponseList(LivePackData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Fetches gifts for the current shared liveType and caches each successful result.
     */
    public Disposable getLiveGiftList(ScopeCallback<List<Gift>> callback) {
        // Any liveType above 100 is reset to 7 before sending, and the reset persists in the
        // static field. Example: 101 is sent as 7.
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                    // The cache is written after the callback, so the UI gets the list first.
                    cacheLiveGiftList(list);
                }, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Saves the list as JSON under LIVEGIFTLIST_KEY.
     */
    public void cacheLiveGiftList(List<Gift> list) {
        // A null or empty list leaves the previous cache untouched.
        if (list != null && !list.isEmpty()) {
            SpUtil.put("LIVEGIFTLIST_KEY", JsonUtil.toJsonStr(list));
        }
    }

    /**
     * Reads the cached gift list back. Any parse exception is caught and an empty list is
     * returned.
     */
    public List<Gift> cacheLiveGiftList() {
        List<Gift> beans = new ArrayList<>();
        try {
            String result = SpUtil.getString("LIVEGIFTLIST_KEY");
            // The result of jsonToList replaces the empty default.
            beans = JsonUtil.jsonToList(result, Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Background refresh that only updates the cache. It has no callback and no lifecycle binding,
     * and uses the same liveType clamp as the callback version.
     */
    public Disposable getLiveGiftList() {
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(list ->
                                cacheLiveGiftList(list)
                        , GetLiveGiftListErrorHandler.INSTANCE);
    }

    /**
     * Empty, so a failed background refresh leaves the cached list as it was.
     */
    static void onGetLiveGiftListError(ErrorInfo info) {
    }

    /**
     * Form POST for live-room gifts, with the chat room id sent as chatId.
     */
    public Disposable sendGiftLive(String giftId, String anchorId, String chatRoomId, String giftCount, String type, String continuityStatus, ScopeCallback<GiftPointLive> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + ANCHOR_SEND_GIFT))
                .add("giftId", giftId)
                .add("anchorId", anchorId)
                .add("chatId", chatRoomId)
                .add("count", giftCount)
                .add("type", type)
                .add("continuityStatus", continuityStatus)
                .asResponse(GiftPointLive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * JSON POST for match gifts, parsed as GiftPointMatch.
     */
    public Disposable sendGiftMatch(String chatId, String continuityStatus, String count, String giftId, String matchId, ScopeCallback<GiftPointMatch> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_SEND_GIFT_Match))
                .add("chatId", chatId)
                .add("continuityStatus", continuityStatus)
                .add("count", count)
                .add("giftId", giftId)
                .add("matchId", matchId)
                .asResponse(GiftPointMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The nickname argument is sent as linkNickName; note the capital N, which differs from
     * userDanmu's linkNickname.
     */
    public Disposable getHornUse(String anchorId, String articleId, String chatId, String content, String linkUserId, String nickname, LifecycleCallback<List<HornBean>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_USE))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("content", content)
                .add("linkUserId", linkUserId)
                .add("linkNickName", nickname)
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new GetHornUseErrorHandler(callback));
    }

    static void onGetHornUseError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Activity list from the user-centre base URL.
     */
    public Disposable getActivities(ScopeCallback<List<LiveActivities>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new GetActivitiesErrorHandler(callback));
    }

    static void onGetActivitiesError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Finds the activity of type 2 and then fetches its gift list in a second request.
     */
    public Disposable hasRegisterGift(ScopeCallback<List<LoginGift>> callback) {
        // Resolved once before the first request, so a login change mid-chain does not affect it.
        String userId = getRegisterUserId();
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {
                    @Override
                    public ObservableSource<List<LoginGift>> apply(List<LiveActivities> list) throws Exception {
                        String activityId = "";
                        // Takes the first activity whose type is "2" and stops at it.
                        for (LiveActivities liveActivities : list) {
                            if ("2".equals(liveActivities.getActivityType())) {
                                activityId = liveActivities.getId();
                                break;
                            }
                        }
                        // With no such activity, an empty list is emitted and the second request
                        // is skipped.
                        if (TextUtils.isEmpty(activityId)) {
                            return Observable.just(new ArrayList<>());
                        }
                        // subscribeOnCurrent keeps the inner request on the thread where flatMap
                        // is running.
                        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT_LIST))
                                .add("activityId", activityId)
                                .add("userId", userId)
                                .subscribeOnCurrent()
                                .asResponseList(LoginGift.class);
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new RegisterGiftErrorHandler(callback));
    }

    static void onHasRegisterGiftError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Returns the uid as text when logged in and "" otherwise, with no device-id fallback unlike
     * getUserId.
     */
    private String getRegisterUserId() {
        String userId = "";
        try {
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check guards the return, so callers always get a non-null string.
        return userId != null ? userId : "";
    }

    /**
     * The urlInviteList argument is sent as activityId.
     */
    public Disposable getActivitiesInviteList(String urlInviteList, ScopeCallback<List<LiveActivitiesInvite>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_LIST))
                .add("activityId", urlInviteList)
                .asResponseList(LiveActivitiesInvite.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * userId comes from getUserId, so a logged-out user sends the device id.
     */
    public Disposable getActivityInviteReceive(String id, String ruleId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_RECEIVE))
                .add("activityId", id)
                .add("ruleId", ruleId)
                .add("userId", getUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new GetActivityInviteReceiveErrorHandler(callback));
    }

    static void onGetActivityInviteReceiveError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Popular searches from the live base URL.
     */
    public Disposable getLiveSearchPopularList(ScopeCallback<List<LiveSearchPopular>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_POPULAR_LIST))
                .asResponseList(LiveSearchPopular.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Search results can be post-processed by the optional news handler before delivery.
     */
    public Disposable postLiveSearch(String keyword, String searchType, LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        return getApi(RxHttp.postJson(getLiveBaseUrl() + ANCHOR_POST_SEARCH))
                .add("keyword", keyword)
                .add("searchType", searchType)
                .asResponse(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                        if (liveSearch != null) {
                            // The news list is replaced only when a handler is given.
                            if (newsHandler != null) {
                                liveSearch.setNewsList(newsHandler.handle(liveSearch));
                            }
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * ApiCallback variant: it runs on the SchedulersUtils scheduler and delivers on the main
     * thread, without lifecycle binding.
     */
    public Disposable getAnchorAppointmentList(String anchorId, ApiCallback<List<AnchorAppointment>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_ANCHOR_APPOINTMENT))
                .add("anchorId", anchorId)
                .asResponseList(AnchorAppointment.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list), new GetAnchorAppointmentListErrorHandler(callback));
    }

    static void onGetAnchorAppointmentListError(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
    //下一场赛事通知
    public Disposable getNextNoticeMatch(String anchorId,ApiCallback<NextNoticeMatch> callback) {
        // Same threading as getAnchorAppointmentList.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_NEXT_NOTICE_MATCH))
                .add("anchorId", anchorId)
                .asResponse(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), new NextNoticeMatchErrorHandler(callback));
    }

    static void onGetNextNoticeMatchError(ApiCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Returns nothing; the RxLife binding is the only disposal path. clientId is sent as roomId.
     */
    public void getLuckyPackageList(String clientId, ScopeCallback<List<LuckyPkg>> callback){
        getApi(RxHttp.get(getLiveBaseUrl() + URL_LUCKY_PACKAGE_LIST))
                .add("roomId",clientId)
                .asResponseList(LuckyPkg.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new LuckyPackageListErrorHandler(callback));
    }

    static void onGetLuckyPackageListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Argument mapping: goldCount goes to amount, newClinetId to anchorId, userId to chatId,
     * advanceLuck to isLucky, count to num and clientId to roomId.
     */
    public void sendLuckyPackageList(String clientId,String userId,String newClinetId, int goldCount, int count, int advanceLuck,int type, ScopeCallback<String> callback){
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_SEND_LUCKY_PACKAGE))
                .add("amount",goldCount)
                .add("anchorId",newClinetId)
                .add("chatId",userId)
                .add("isLucky",advanceLuck)
                .add("num",count)
                .add("roomId",clientId)
                .add("type",type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Sends the room id and the package id as a JSON body.
     */
    public void joinLuckyPkg(String clientId,String id, ScopeCallback<String> callback){
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_JOIN_LUCKY_PACKAGE))
                .add("roomId",clientId)
                .add("id",id)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new JoinLuckyPkgErrorHandler(callback));
    }

    static void onJoinLuckyPkgError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Returns the uid as text when logged in and the 32-character device id otherwise.
     */
    private String getUserId() {
        String userId = "";
        try {
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            } else {
                // When an exception is thrown, the initial "" is returned.
                userId = AppUtils.getDeviceId32();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId != null ? userId : "";
    }

    /**
     * The reply is one RegisterMoneyActivities object.
     */
    public void getMoneyRegister(ScopeCallback<RegisterMoneyActivities> callback) {
        getApi(RxHttp.get(getBaseUrl() + GET_REGISTER_MONEY))
                .asResponse(RegisterMoneyActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The live id is sent as roomId together with the match id.
     */
    public void getLiveBetInfoList(String liveId, String matchId, ScopeCallback<List<BetInfo>> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_INFO))
                .add("roomId", liveId)
                .add("matchId", matchId)
                .asResponseList(BetInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The recordId argument is sent as roomId.
     */
    public void getLiveBetResult(String recordId, ScopeCallback<BetResultGiftData> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_RESULT))
                .add("roomId", recordId)
                .asResponse(BetResultGiftData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * No parameters; the reply is one BetBalance object.
     */
    public void getLiveBetBalance(ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_BALANCE))
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(balance -> callback.onSuccess(balance), new LiveBetBalanceErrorHandler(callback));
    }

    static void onGetLiveBetBalanceError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * bettingId goes out as guessingId and num as money.
     */
    public void commitBet(String bettingId, int num, int type,ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.postJson(getBaseUrl() + URL_COMMIT_BET))
                .add("guessingId",bettingId)
                .add("money",num)
                .add("type",type)
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), new CommitBetErrorHandler(callback));
    }

    static void onCommitBetError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * client is fixed at APP/H5, and position takes dataType.
     */
    public Disposable getAdvertisingList(String dataType, ScopeCallback<List<CommonBannerInfo>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_ADVERTISING_LIST))
                .add("client", "APP/H5")
                .add("position", dataType)
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new GetAdvertisingListErrorHandler(callback));
    }

    static void onGetAdvertisingListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The id argument is sent as recordId.
     */
    public void getRoomQZ(String id,ScopeCallback<AnchorHotNum> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() + URL_GET_LIVE_ROOM_QZ_NUM))
                .add("recordId", id)
                .asResponse(AnchorHotNum.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), new RoomQzErrorHandler(callback));
    }

    static void onGetRoomQZError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * userId is the uid as text when logged in and "" otherwise.
     */
    public Disposable getAnchorRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_ANCHOR_RANK))
                .add("rankType", rankType)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() + "" : "")
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same parameters as getAnchorRankList, sent to the fans-rank path.
     */
    public Disposable getFansRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_FANS_RANK))
                .add("rankType", rankType)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() + "" : "")
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new GetFansRankListErrorHandler(callback));
    }

    static void onGetFansRankListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Parses the raw body by hand to decide between an ad and a hidden placeholder. chatId is sent
     * as anchorId.
     */
    public void getLiveAd(String chatId,ScopeCallback<LiveAd> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_AD_INFO))
                .add("anchorId",chatId)
                .asObject(String.class)
                .map(new Function<String, LiveAd>() {
                    @Override
                    public LiveAd apply(@NonNull String s) throws Exception {
                        LiveAd liveAd = null;
                        // A cheap substring test on "200" runs before the real JSON parse.
                        if(!TextUtils.isEmpty(s) && s.contains("200")){
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            // Only a code field equal to "200" leads to reading data.
                            if ("200".equals(code)) {
                                try {
                                    String data = jsonObject.optString("data");
                                    liveAd = new Gson().fromJson(data,LiveAd.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // When data does not deserialise, a LiveAd with hidden set is
                                // produced instead.
                                if(liveAd == null){
                                    liveAd = new LiveAd();
                                    liveAd.setHidden(true);
                                }
                            }
                        }
                        return liveAd;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> callback.onSuccess(response), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * Unread count only, with no parameters.
     */
    public void getUnreadNotificationList(ScopeCallback<NotificationCount> callback) {
        getApi(RxHttp.get(getBaseUrl() + NOTIFICATION_UNREAD_COUNT))
                .asResponse(NotificationCount.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> callback.onSuccess(response), new UnreadNotificationListErrorHandler(callback));
    }

    static void onGetUnreadNotificationListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Fixed to the first page of 100 entries.
     */
    public void getNotificationList(ScopeCallback<NotificationEntity> callback) {
        getApi(RxHttp.get(getBaseUrl() + NOTIFICATION_LIST))
                .add("pageSize", 100)
                .add("pageno", 1)
                .asResponse(NotificationEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> callback.onSuccess(response), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Sends the id list as a bare JSON array body.
     */
    public void postAnnouncementRead(List<String> ids,ScopeCallback<String> callback) {
        String s = "";
        try {
            // Example: ids a and b become ["a","b"]. A serialisation failure leaves the body as
            // "".
            s = new Gson().toJson(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setJsonParams sends the string as the whole body instead of key-value pairs.
        getApi(RxHttp.postJson(getBaseUrl() + NOTIFICATION_READ))
                .setJsonParams(s)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> callback.onSuccess(response), new PostAnnouncementReadErrorHandler(callback));
    }

    static void onPostAnnouncementReadError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Two recall modes, chosen by msgType.
     */
    public void deleteChatMsg(String adminId, String userId, String clientId,String msgId,int msgType,String time,ScopeCallback<String> callback) {
        // An empty or null time becomes the current time in milliseconds, sent as sentTime.
        if (TextUtils.isEmpty(time)) {
            time = "" + System.currentTimeMillis();
        }
        // msgType 1 recalls one message by msgId; any other value calls the per-user path, sending
        // the same id under msgIds.
        if(msgType == 1){
            getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_DELETE_SINGLE_MSG))
                    .add("adminId",adminId)
                    .add("userId",userId)
                    .add("chatRoomId",clientId)
                    .add("msgId",msgId)
                    .add("sentTime",time)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(response -> callback.onSuccess(response), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }else{
            // Same parameters as the single-message path, except the key name.
            getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_DELETE_MSG))
                    .add("adminId",adminId)
                    .add("userId",userId)
                    .add("chatRoomId",clientId)
                    .add("msgIds",msgId)
                    .add("sentTime",time)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(response -> callback.onSuccess(response), info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }
    }

    /**
     * Reports the current user and anchor, but only when DebugUtils flags the device as suspect.
     */
    private  void sendEmulatorReport(String anchorId){
        // When the flag is false, nothing is sent.
        if(DebugUtils.isSuspectDevice){
            Map<String, String> params = new HashMap<>();
            params.put("anchorId",anchorId);
            // liveType is fixed at "0" here, not the shared static field.
            params.put("liveType","0");
            params.put("deviceId", AppUtils.getDeviceId32() );
            params.put("nickname",LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            params.put("userId",String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport","开始上报模拟器设备");
            // Fire and forget: the reply is parsed as a banner list, but only a log line uses it.
            getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                    .add(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list ->Log.d("EmulatorReport","进入直播间时开始上报模拟器设备"),
                            SendEmulatorReportErrorHandler.INSTANCE);
        }
    }

    /**
     * Failure is only logged, with the error message appended.
     */
    static void onSendEmulatorReportError(ErrorInfo info) {
        Log.d("EmulatorReport","进入直播间上报模拟器信息失败" + info.getErrorMsg());
    }

}
