/*
 * Wraps the account, messaging, wallet, payment, withdrawal and follow endpoints of the backend as
 * one method per request. Each method builds an RxHttp call from a path constant, usually prefixed
 * by getBaseUrl() or getLiveBaseUrl(), and passes it through getApi from BaseHttpApi. Requests
 * taking an ApiCallback run on SchedulersUtils.getScheduler(), deliver on the Android main thread
 * and hand their Disposable back to the caller; most requests taking a LifecycleCallback go
 * through RxLife.asOnMain with the callback's owner instead. Login, registration and third-party
 * binding first clear the stored token through LoginManager. Successful logins call
 * sendEmulatorReport, which posts device data only on devices flagged as suspect. Failures reach
 * the callbacks either through inline OnError lambdas or through error adapter classes tied to the
 * static forwarding methods at the end.
 */
package com.renralia.ballworld.user.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.routerApi.IAnchorDetailProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Its only field is the lazily cached anchor-detail provider; every other value comes from
 * arguments, BaseHttpApi helpers or LoginManager, so requests do not depend on one another's order
 * apart from the two-step registration and ticket flows.
 */
public class UserHttpApi extends BaseHttpApi {

    /**
     * Public, unlike the other paths, and passed to RxHttp.get in getFansList as is, without a
     * getBaseUrl() prefix.
     */
    public static final String URL_FANS_LIST = "/qiutx-news/app/post/space/focus/fans";//查询 粉丝列表
    private static final String USET_LOGOUT = "/qiutx-passport/auth/logout";//退出登陆
    private static final String APP_LOGIN = "/qiutx-passport/app/login";//登录
    private static final String APP_SET_PASSWORD = "/qiutx-usercenter/app/setpwd";//设置密码
    private static final String APP_SET_PASSWORD_TICKET = "/qiutx-usercenter/app/setpwd/ticket";//设置密码获取ticket
    private static final String APP_SEND_CODE = "/qiutx-sms/sms/send/code";//发送验证码
    private static final String APP_REGIST_TICKET = "/qiutx-usercenter/app/regist/ticket";//注册第一步
    private static final String APP_REGIST_DONE = "/qiutx-passport/app/regist";//注册第二步
    private static final String APP_CHECK_AUTH_CODE = "/qiutx-usercenter/app/findpwd/check";//找回密码验证码
    private static final String APP_USERS_PASSWORD = "/qiutx-usercenter/v1/user/personal/{userId}";//找回密码更新密码
    private static final String APP_FIND_PASSWORD = "/qiutx-passport/app/findpwd/reset";//重置密码
    private static final String BIND_THIRD_PHINE = "/qiutx-passport/app/bind";//第三方账号绑定手机
    private static final String SEND_FEEDBACK_SAVE = "/qiutx-support/feedback/save";//新增意见反馈
    private static final String GET_CATALOG_LIST = "/qiutx-support/feedback/catalog/v1/list";//反馈分类列表
    private static final String GET_SYSTEM_MSG_LIST = "/jmfen-sport-provider-sms/notify/v1/sys/list";//获取系统消息列表
    private static final String USER_ACTIVE_LIST = "/qiutx-news/banner/find/position";//获取公用活动列表
    /**
     * Path template whose {userId} segment is filled through fillQuery; getUserInfo,
     * getUserNameStatus and updateUserInfo use the logged-in uid, while getUserInfoByUid uses the
     * id it is given.
     */
    private static final String MOCK_GET_USER_INFO = "/qiutx-usercenter/v1/user/info/{userId}";//查询个人资料
    private static final String USER_FREEZE_STATE_URL = "/qiutx-news/app/post/freezeStatus";//冻结状态
    /**
     * The message-centre paths from here to USER_MESSAGE_FIND_HAS are handed to RxHttp.get without
     * a getBaseUrl() prefix in their methods.
     */
    private static final String GET_USER_MESSAGE_LIST = "/qiutx-sms/user/message/list";//查询消息中心列表
    private static final String USER_MESSAGE_DELETE = "/qiutx-sms/user/message/delete";//删除用户消息
    private static final String USER_MESSAGE_TYPE_LIST = "/qiutx-sms/user/message/type/list";//消息type列表
    private static final String USER_MESSAGE_READ = "/qiutx-sms/user/message/read";//消息已读
    private static final String USER_MESSAGE_FIND_HAS = "/qiutx-sms/user/message/find/has";//是否有未读消息
    private static final String GET_LIVE_CONTRACT_QQ = "/qiutx-support/cms/config/list";//获取直播主播招募qq群
    private static final String MODIFY_ANTHOR_NOTICE = "/v3/room/desc/modify";//修改主播公告
    private static final String USER_COMMENTANDREPLY = "/qiutx-news/app/news/commentAndReply";//评论与回复消息
    /**
     * Holds the same template string as APP_USERS_PASSWORD; modifyPassoword and updateUserData
     * both fill its {userId} and send their fields as GET parameters.
     */
    private static final String MODIFY_USER_DATA = "/qiutx-usercenter/v1/user/personal/{userId}";//修改用户资料
    private static final String USER_WEALTH = "/qiutx-usercenter/v1/wealth/level";//财富等级

    /**
     * Second-version ticket and reset paths, used by getSetPasswordTicketV2 and the four-argument
     * appSetPassword; both also appear as keys in getApiMap.
     */
    private static final String APP_SET_PASSWORD_TICKET_V2 = "/qiutx-usercenter/v2/app/setpwd/ticket";
    private static final String APP_FIND_PASSWORDV2 = "/qiutx-usercenter/v2/app/findpwd/reset";

    //用户身份
    private static final String USER_IDENTITY = "/qiutx-news/app/post/author/space/";

    private static final String USER_ICON_LIST = "/qiutx-usercenter/user/default/avatar/list";//默认头像列表

    /**
     * Same string as USER_IDENTITY: getUserIdentity appends a long id after getBaseUrl(), while
     * getHomePagePersonalPersonInfo appends a String id with no base prefix.
     */
    private static final String USER_IDENTITY_SPACE = "/qiutx-news/app/post/author/space/";//查询个人百科信息V2版本

    /**
     * The %s in both follow paths takes the target user's id through String.format, e.g. "42"
     * gives /qiutx-news/app/post/attention/42 and /qiutx-news/app/post/attention/42/cancel.
     */
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";//关注
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";//取消关注

    private static final String GET_USER_AVATAR = "/qiutx-usercenter/v1/user/is/can/upload/avatar";//判断用户能否修改头像

    //获取主播详情 如果返回ID则主播存在
    private static final String GET_ANCHOR_DETAIL_LIST = "/live-product/v2.1/anchor/detail/list";

    //主播等级详情
    private static final String USER_ANCHOR = "/live-product/anchor/level/Details";
    /**
     * Filled with the third-party type in checkThirdCode, which also sends that same value again
     * as the thirdType parameter.
     */
    private static final String CHECK_THIRD_CODE = "/qiutx-passport/third/%s";//第三方登录返回
    //点赞我的
    private static final String USER_GET_LIKE_ME = "/qiutx-news/app/news/informationLike";
    /**
     * getUserHomeComment reads this path; getLikeMe picks between USER_GET_LIKE_ME and
     * USER_COMMENTANDREPLY with its boolean flag.
     */
    private static final String USER_HOME_COMMENT = "/qiutx-news/app/news/myCommentAndReply";//获取首页评论列表

    /**
     * Posted only from sendEmulatorReport, and only while DebugUtils.isSuspectDevice is set.
     */
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/login/data/report";//模拟器登录数据上报

    private static final String USER_ATTENTION_LIST = "/qiutx-news/app/post/space/focus/new";//关注用户列表

    //提现
    private static final String WITHDRAWAL_PURSE_URL = "/qiutx-integral/cash/wallet/v1/detail";//钱包详情
    /**
     * The cash-wallet paths in this group back getConsumerPurseData, withdrawalData,
     * setPayPassword, amendPassword and the account list, bind, unbind and bound-card calls.
     */
    private static final String WITHDRAWAL_SET_PAY_PASSWORD_URL = "/qiutx-integral/cash/wallet/v1/set/password";//设置支付密码
    private static final String WITHDRAWAL_CASH_URL = "/qiutx-integral/cash/wallet/v1/cash";//提现数据
    private static final String WITHDRAWAL_AMEND_PAY_PASSWORD_URL = "/qiutx-integral/cash/wallet/v1/edit/password";//修改支付密码
    private static final String WITHDRAWAL_BANK_LIST = "/qiutx-integral/cash/wallet/v1/bank";//获取银行收款列表
    private static final String WITHDRAWAL_BANK_BIND = "/qiutx-integral/cash/wallet/v1/set/bank";//提现绑定/添加
    private static final String WITHDRAWAL_BANK_UN_BIND = "/qiutx-integral/cash/wallet/v1/cancel/bank";//提现取消绑定
    private static final String WITHDRAWAL_BIND_BANK_LIST = "/qiutx-integral/cash/wallet/v1/bank/list";//查询绑定银行卡

    /**
     * Read by getUnreadMessageCount and updateMessageRead, which send no parameters of their own.
     */
    private static final String USER_NEWS_UNREAD = "/qiutx-news/app/news/unRead";//获取未读消息
    private static final String USER_NEWS_UPDATEREAD = "/qiutx-news/app/news/updateRead";//更新消息已读
    private static final String USER_SYSTEM_MESSAGE = "/qiutx-sms/user/message/listNew";
    /**
     * The recharge, query-order, close-order and paying-order calls are parsed with
     * asOrignResponse rather than asResponse in their methods.
     */
    private static final String POST_PAY_RECHARGE = "/qiutx-pay/api/pay/recharge";//充值
    private static final String POST_PAY_QUERY_ORDER = "/qiutx-pay/api/pay/query_order";//查询订单
    private static final String GET_PAY_CLOSE_ORDER = "/qiutx-pay/api/pay/close_order";//关闭订单
    private static final String GET_WALLET_SPEND = "/qiutx-integral/app/wallet/v1/detail";//用户钱包流水 新版接口v1
    private static final String GET_WALLET_RECHARGE = "/qiutx-pay/app/wallet/queryFlow";//用户钱包流水
    private static final String PUT_PAY_PAYING_ORDER = "/qiutx-pay/api/pay/paying_order";//重置 订单状态接口
    private static final String GET_WALLET_QUERY_DETAIL = "/qiutx-integral/app/wallet/queryDetail";//流水详情
    private static final String GET_WALLET_LIST = "/qiutx-pay/app/paychannel/findPayChannelDetailLikeList";//支付列表
    private static final String GET_CUR_AMOUNT = "/qiutx-integral/app/wallet/currentAmount";//查询账户金额
    private static final String APP_USER_UNREGISTER = "/qiutx-usercenter/log/off/user";//用户账号注销

    //代理上报
    private static final String POST_AGENT_LOG = "/qiutx-support/v1/add/agent/access/log";

    /**
     * Posted as JSON by updateUserDataNew with mobile, code and areaNo, unlike the v1 personal
     * path, which takes GET parameters.
     */
    private static final String MODIFY_USER_DATA_NEW = "/qiutx-usercenter/v2/user/personal";//修改用户绑定手机号
    /**
     * Target of postChannelNum, whose outcome is never reported to a caller.
     */
    private static final String POST_CHANNEL_NUM = "/qiutx-support/v1/support/app/reg/finish";//推广渠道首次登录上传

    //提现接口
    private static final String POST_DRAW_MONEY_V2 = "/qiutx-usercenter/v2/draw/money";
    /**
     * getAccount, getInviteRecord, postDrawMoney and getRemittanceRecord use these four paths, and
     * each adds the LoginManager uid as userId.
     */
    private static final String GET_ACCOUNT = "/qiutx-usercenter/v1/get/account";//查询佣金及邀请人数接口
    private static final String GET_INVITE_RECORD = "/qiutx-usercenter/find/invite/record";
    private static final String GET_REMITTANCE_RECORD = "/qiutx-usercenter/remittance/record/page";

    /**
     * Resolved against getLiveBaseUrl() rather than getBaseUrl(), like MODIFY_ANTHOR_NOTICE.
     */
    private static final String LIVE_DETAIL_V2 = "/v2.0/rooms/liveDetail";//直播间详情接口V2

    /**
     * Builds a fresh path-to-label map on each call, so a caller may change its copy without
     * affecting others; keys are bare path constants with no base URL, and a lookup for a path not
     * listed here, such as a withdrawal path, returns null.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiList = new HashMap<>();
        apiList.put(USET_LOGOUT, "用户账号退出");
        apiList.put(APP_LOGIN, "用户账号密码登录");
        apiList.put(APP_SET_PASSWORD, "设置新密码");
        apiList.put(APP_SET_PASSWORD_TICKET_V2, "修改密码获取ticker");
        apiList.put(APP_SET_PASSWORD_TICKET, "设置密码获取ticket");
        apiList.put(APP_SEND_CODE, "获取验证码");
        apiList.put(APP_CHECK_AUTH_CODE, "找回密码验证码");
        apiList.put(APP_FIND_PASSWORD, "重置密码V1");
        apiList.put(APP_FIND_PASSWORDV2, "设置新密码V2");
        apiList.put(APP_REGIST_TICKET, "注册第一步");
        apiList.put(APP_REGIST_DONE, "注册第二步");
        // Written as a literal because MOCK_GET_USER_INFO carries a {userId} placeholder; this key
        // is that path without the trailing id segment.
        apiList.put("/qiutx-usercenter/v1/user/info", "查询个人资料");
        apiList.put(MODIFY_USER_DATA_NEW, "更新用户资料");
        apiList.put(GET_CATALOG_LIST, "获取分类列表");
        apiList.put(SEND_FEEDBACK_SAVE, "新增用户反馈");
        apiList.put(GET_SYSTEM_MSG_LIST, "系统消息列表");

        apiList.put(GET_ANCHOR_DETAIL_LIST, "查询主播是否存在");
        apiList.put(GET_USER_MESSAGE_LIST, "查询消息中心列表");
        apiList.put(USER_MESSAGE_DELETE, "删除用户消息");
        apiList.put(USER_MESSAGE_TYPE_LIST, "消息type列表");
        apiList.put(USER_MESSAGE_READ, "消息已读");
        apiList.put(USER_MESSAGE_FIND_HAS, "是否有未读消息");
        apiList.put(MODIFY_ANTHOR_NOTICE, "更新主播公告");

        apiList.put(GET_ACCOUNT, "查询佣金及邀请人数信息");
        apiList.put(GET_INVITE_RECORD, "查询邀请人记录");
        apiList.put(POST_DRAW_MONEY_V2, "提现");
        apiList.put(GET_REMITTANCE_RECORD, "提现记录");

        apiList.put(GET_CUR_AMOUNT, "账户金额");
        apiList.put(POST_PAY_RECHARGE, "充值");
        apiList.put(POST_PAY_QUERY_ORDER, "查询订单");
        apiList.put(GET_PAY_CLOSE_ORDER, "关闭订单");
        apiList.put(PUT_PAY_PAYING_ORDER, "重置订单状态");
        apiList.put(GET_WALLET_SPEND, "用户钱包流水");
        apiList.put(GET_WALLET_QUERY_DETAIL, "流水详情");

        apiList.put(GET_LIVE_CONTRACT_QQ, "获取主播招募QQ");

        return apiList;
    }

    /**
     * 查询 主播招募qq群
     */
    public Disposable getContractQq(int type,
            ApiCallback<List<ConfigData>> apiCallback) {

        // Kept in a local so the optional type parameter can be added conditionally before the
        // fixed groupKey is chained on.
        RxHttp<?, ?> rxHttp = getApi(RxHttp.get(getBaseUrl() + GET_LIVE_CONTRACT_QQ));

        // A type of 0 leaves the parameter out entirely, so such a call sends only groupKey; any
        // other value, e.g. 3, goes out as type=3.
        if (type != 0) {
            rxHttp.add("type", type);
        }

        // groupKey is fixed to 1 here; the body is parsed as a list of ConfigData, and both
        // success and failure reach apiCallback on the main thread.
        return rxHttp.add("groupKey", 1).asResponseList(ConfigData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        apiCallback::onSuccess,
                        (OnError) errorInfo -> apiCallback
                                .onFailed(errorInfo.getErrorCode(),
                                        errorInfo.getErrorMsg()));

    }

    /**
     * 用户登录
     */
    public Disposable appLogin(String userName, String passWord, String areaNo,
            boolean isOldReg, ApiCallback<UserInfo> apiCallback) {
        //每次登陆时重置token
        LoginManager.setToken("");
        // Drops one leading zero only, so "0138" becomes "138" and "00138" becomes "0138"; an
        // empty name is left unchanged, and a null name throws here before any request is built.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }

        // The login body is JSON; isOldReg is added only when true, so a false flag sends no such
        // field at all.
        RxHttp<?, ?> rxHttp = getApi(RxHttp.postJson(APP_LOGIN));

        if (isOldReg) {
            rxHttp.add("isOldReg", 1);
        }
        // The device model travels as a phoneType header on this request, not as a body field.
        rxHttp.addHeader("phoneType", AppUtils.getDeviceModel());

        return rxHttp.add("userName", userName).add("passWord", passWord)
                .add("type", "android").add("areaNo", areaNo)
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    // The report call returns before onSuccess runs; a null uid is reported as "0"
                    // so toString is never called on null.
                    sendEmulatorReport(data.getNickName(),data.getUid() == null ? "0" : data.getUid().toString());
                    apiCallback.onSuccess(data);
                }, new AppLoginOnError(apiCallback));
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param lifecycleCallback
     */
    public Disposable modifyPassoword(String oldPwd, String newPwd, LifecycleCallback<String> lifecycleCallback) {

        // Fills the {userId} placeholder with getUid() and sends both passwords as parameters of a
        // GET; the result string reaches the callback on the main thread through RxLife, bound to
        // the callback's owner.
        return getApi(RxHttp.get(getBaseUrl()
                + fillQuery(MODIFY_USER_DATA, "userId", getUid())))
                .add("oldPwd", oldPwd)
                .add("newPwd", newPwd)
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, new ModifyPasswordOnError(lifecycleCallback));
    }

    /**
     * 退出登录
     */
    public Disposable appLoginOut(ApiCallback<UserInfo> apiCallback) {

        // Sends the current uid as userId and delivers the response as UserInfo; this method
        // itself leaves LoginManager state untouched on success.
        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                .add("userId", getUid())
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess,
                        new AppLoginOutErrorHandler(apiCallback));
    }

    /**
     * 退出登录
     */
    public Disposable appLoginOut1(LifecycleCallback<String> apiCallback) {

        // Same logout request as appLoginOut, but parsed as a String and bound to the lifecycle
        // owner rather than a caller-held Disposable.
        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                .add("userId", getUid())
                .asResponse(String.class).as(RxLife.asOnMain(apiCallback.getOwner()))
                .subscribe(s -> apiCallback.onSuccess(s),
                        new AppLoginOut1ErrorHandler(apiCallback));
    }

    /**
     * 用户登录
     */
    public Disposable appAuthCodeLogin(String userName, String code,
            String areaNo, LoginParams loginParams, boolean isOldReg, String inviteCode,
            ApiCallback<UserInfo> apiCallback) {
        //每次登陆时重置token
        LoginManager.setToken("");
        // Same single-zero stripping as appLogin; it has to happen before userName is added to the
        // body below.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        // Code login posts to the same login path with a code instead of a password, and the
        // invite code is added unconditionally.
        RxHttp<?, ?> rxHttp = getApi(RxHttp.postJson(getBaseUrl() + APP_LOGIN));
        rxHttp.add("userName", userName)
                .add("code", code)
                .add("inviteCode", inviteCode)
                .add("areaNo", areaNo)
                .add("type", "android");
        // Channel fields go out only when loginParams is present and its channel type is exactly
        // "1"; a null loginParams or any other type, e.g. "2", adds neither channelType nor
        // anchorId.
        if (loginParams != null) {
            if ("1".equals(loginParams.getChannelType())) {
                rxHttp.add("channelType", loginParams.getChannelType())
                        .add("anchorId", loginParams.getAnchorId());

            }
        }

        // Like appLogin, isOldReg is sent only for true; false omits it.
        if (isOldReg) {
            rxHttp.add("isOldReg", 1);
        }

        rxHttp.addHeader("phoneType", AppUtils.getDeviceModel());
        // Besides phoneType, this variant sends the channel id from OpenInstallUtils as the agent
        // header.
        rxHttp.addHeader("agent", OpenInstallUtils.getI().getChannelId());
        return rxHttp.asResponse(UserInfo.class).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    sendEmulatorReport(data.getNickName(),data.getUid() == null ? "0" : data.getUid().toString());
                    apiCallback.onSuccess(data);
                }, (OnError) errorInfo -> apiCallback
                        .onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 用户注册
     */
    public Disposable appRegisterTicket(
            String mobile, String verifyCode,
            String areaNo, ApiCallback<UserTicket> apiCallback) {

        //每次登陆时重置token
        LoginManager.setToken("");
        // Strips one leading zero from the mobile after the token reset, e.g. "0912" becomes
        // "912".
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        // First registration step: mobile, verification code and area number return a UserTicket
        // to the caller, while appRegistDone takes a registTicket for the second step.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_TICKET)).add("mobile", mobile).add("verifyCode", verifyCode).add("areaNo", areaNo).asResponse(UserTicket.class).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new AppRegisterTicketErrorHandler(apiCallback));

    }

    /**
     * 用户注册
     */
    public Disposable appRegistDone(String mobile,
            String passWord, String registTicket, String nickName,
            ApiCallback<UserInfo> apiCallback) {
        //每次登陆时重置token
        LoginManager.setToken("");
        // Same single-zero stripping as the first step, so both steps send the mobile in the same
        // form.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        // A null registTicket is sent as an empty string; mobile, password and nickname go out as
        // given, and type is fixed to android.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_DONE))
                .add("mobile", mobile).add("password", passWord)
                .add("registTicket", registTicket == null ? "" : registTicket)
                .add("nickname", nickName).add("type", "android")
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess,
                        new AppRegistDoneErrorHandler(apiCallback));
    }

    /**
     * 获取设置密码ticket
     */
    public Disposable getSetPasswordTicket(LifecycleCallback<UserInfo> lifecycleCallback) {
        // Fetches the set-password ticket as a UserInfo; this v1 form and the v2 form below differ
        // only in path and error adapter.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET))
                .asResponse(UserInfo.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new GetSetPasswordTicketErrorHandler(lifecycleCallback));
    }

    /**
     * v2 获取设置密码ticket
     */
    public Disposable getSetPasswordTicketV2(LifecycleCallback<UserInfo> lifecycleCallback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET_V2))
                .asResponse(UserInfo.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new GetSetPasswordTicketV2ErrorHandler(lifecycleCallback));
    }

    /**
     * Three-argument form: sends name, password and ticket as GET parameters to the v1
     * set-password path, with no zero stripping.
     */
    public Disposable appSetPassword(String userName, String passWord,
            String ticket, LifecycleCallback<String> lifecycleCallback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord).add("ticket", ticket)
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new AppSetPasswordErrorHandler(lifecycleCallback));
    }

    /**
     * 设置密码v2
     */
    public Disposable appSetPassword(String userName, String passWord, String ticket
            , String authCode
            , LifecycleCallback<String> lifecycleCallback) {
        // Four-argument form sends to the v2 reset path, adding the verification code and a type
        // taken from AppUtils.getQtxChannel() instead of a fixed "android".
        return getApi(RxHttp.get(getBaseUrl() + APP_FIND_PASSWORDV2))
                .add("userName", userName)
                .add("passWord", passWord).add("ticket", ticket)
                .add("code", authCode)
                .add("type", AppUtils.getQtxChannel())
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new AppSetPasswordV2ErrorHandler(lifecycleCallback));
    }

    /**
     * Lifecycle form of the v1 reset: a GET with type fixed to android, and no area number or zero
     * stripping, unlike the ApiCallback overload below.
     */
    public Disposable appFindPassword(String userName, String passWord,
            String ticket, LifecycleCallback<UserInfo> lifecycleCallback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_FIND_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord).add("ticket", ticket).add("type", "android")
                .asResponse(UserInfo.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new AppFindPasswordOnError(lifecycleCallback));
    }

    public Disposable appFindPassword(String userName, String passWord,
            String areaNo, String ticket, ApiCallback<UserInfo> apiCallback) {
        // This overload strips one leading zero and also sends areaNo, using a form POST rather
        // than a GET.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORD))
                .add("userName", userName)
                .add("passWord", passWord).add("areaNo", areaNo).add("ticket", ticket)
                .add("type", "android")
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new AppFindPasswordErrorHandler(apiCallback));
    }

    /**
     * 获取验证码
     */
    public Disposable getAuthCode(String phone, String type, LifecycleCallback<String> lifecycleCallback) {
        // Lifecycle form: phone and type go out as strings in a JSON body, with no area number and
        // no zero stripping.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                .add("phone", phone).add("type", type).asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new GetAuthCodeLifecycleErrorHandler(lifecycleCallback));
    }

    /**
     * 账号注销
     */
    public Disposable unregister(String code, String phone, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.get(getBaseUrl() + APP_USER_UNREGISTER))
                .add("code", code).add("type", phone).asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new UnregisterErrorHandler(apiCallback));
    }

    /**
     * 获取验证码
     *
     * @param type 发送验证码的用途
     */
    public Disposable getAuthCode(String phone, String areaNo, String type, ApiCallback<String> apiCallback) {
        // One leading zero is dropped before parsing; Long.valueOf would ignore leading zeros
        // anyway, so "0138" and "138" both become 138.
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        // Parsing runs on the calling thread before any request exists, so a phone such as "12a",
        // or an empty string, throws NumberFormatException to the caller instead of reaching
        // onFailed.
        Long phone1 = Long.valueOf(phone);
        // The purpose code goes out as a JSON number, e.g. "2" becomes 2; a non-numeric type
        // throws the same way as a bad phone.
        int type1 = Integer.valueOf(type);
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                .add("phone", phone1).add("type", type1).add("areaNo", areaNo)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new GetAuthCodeErrorHandler(apiCallback));
    }

    /**
     * 找回密码验证码验证
     */
    public Disposable checkAuthCode(String userName, String authCode,
            String areaNo, ApiCallback<UserInfo> apiCallback) {
        // Strips one leading zero, then checks the code with a GET; success is delivered as a
        // UserInfo.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        return getApi(RxHttp.get(getBaseUrl() + APP_CHECK_AUTH_CODE))
                .add("userName", userName).add("code", authCode)
                .add("areaNo", areaNo)
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new CheckAuthCodeErrorHandler(apiCallback));
    }

    /**
     * 查询个人资料V1
     */
    public Disposable getUserInfo(ApiCallback<UserInfo> apiCallback) {
        // Reads the logged-in user's profile by filling {userId} with getUid(); unlike
        // updateUserInfo it hands the result to the callback and does not store it in
        // LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid()))).asResponse(UserInfo.class).subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new UserInfoErrorHandler(apiCallback));
    }

    /**
     * 查询个人信息查询个人资料V1
     */
    public Disposable getUserNameStatus(LifecycleCallback<UserNameAlterData> lifecycleCallback) {
        // Same profile request as getUserInfo, but the body is parsed as UserNameAlterData, so one
        // endpoint feeds two different result types.
        return getApi(RxHttp.get(getBaseUrl()
                + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                .asResponse(UserNameAlterData.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(
                        data -> lifecycleCallback.onSuccess(data),
                        new GetUserNameStatusErrorHandler(lifecycleCallback));
    }

    /**
     * Profile of any user by explicit id, e.g. 42 fills the path's last segment with 42, bound to
     * the callback's lifecycle owner.
     */
    public Disposable getUserInfoByUid(long userId, LifecycleCallback<UserInfo> lifecycleCallback) {
        return getApi(
                RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", userId)))
                .asResponse(UserInfo.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, (OnError) errorInfo -> {
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 更新用户资料
     */
    public Disposable updateUserData(Map<String, String> queryMap, LifecycleCallback<String> lifecycleCallback) {
        // Each entry of queryMap becomes a GET parameter on the personal path, and an empty map
        // sends none; the uid here comes from LoginManager.getUid() rather than the base class
        // getUid().
        return getApi(RxHttp.get(getBaseUrl()
                + fillQuery(MODIFY_USER_DATA, "userId", LoginManager.getUid())))
                .add(queryMap).asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(
                        data -> lifecycleCallback.onSuccess(data),
                        new UpdateUserDataErrorHandler(lifecycleCallback));
    }

    /**
     * 修改主播公告
     */
    public Disposable updateAnthorNotice(String noticeExtra, LifecycleCallback<String> lifecycleCallback) {
        // Goes to the live host through getLiveBaseUrl(), sending the new notice text as roomDesc.
        return getApi(RxHttp.get(getLiveBaseUrl() + MODIFY_ANTHOR_NOTICE))
                .add("roomDesc", noticeExtra).asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(
                        data -> lifecycleCallback.onSuccess(data),
                        new UpdateAnthorNoticeErrorHandler(lifecycleCallback));
    }

    /**
     * 更新用户资料（新增修改绑定手机号）
     */
    public Disposable updateUserDataNew(String mobile, String code, String areaNo, LifecycleCallback<String> lifecycleCallback) {
        // Strips one leading zero from the new mobile before the JSON post, matching the form used
        // at login.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + MODIFY_USER_DATA_NEW))
                .add("mobile", mobile)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(
                        data -> lifecycleCallback.onSuccess(data),
                        new UpdateUserDataNewErrorHandler(lifecycleCallback));
    }

    /**
     * 获取分类列表
     */
    public Disposable getCatalogList(LifecycleCallback<CatalogListBean> lifecycleCallback) {
        // Fetches the feedback categories as one CatalogListBean.
        return getApi(
                RxHttp.get(getBaseUrl() + GET_CATALOG_LIST)).asResponse(CatalogListBean.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new GetCatalogListOnError(lifecycleCallback));
    }

    /**
     * 反馈意见
     */
    public Disposable sendReportDetails(SendReportBean reportDetails, LifecycleCallback<String> lifecycleCallback) {
        String feedbackJson = "";
        if (TextUtils.isEmpty(feedbackJson)) {
            // Serializes the bean with Gson, then re-parses and re-renders it with JSONObject; if
            // either step throws, the stack trace is printed and the body stays the empty string,
            // and the request is still sent.
            try {
                Gson gson = new Gson();
                String json = gson.toJson(reportDetails);
                feedbackJson = new JSONObject(json).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The prepared string becomes the raw JSON body through setJsonParams rather than through
        // individual add calls.
        return getApi(RxHttp.postJson(getBaseUrl() + SEND_FEEDBACK_SAVE)).setJsonParams(feedbackJson)
                .asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, (OnError) errorInfo -> {
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 查询系统消息列表
     */
    public Disposable getSystemMessageList(int current, LifecycleCallback<UserMessagerBean> lifecycleCallback) {
        // Pages have a fixed size of 15, with current as the page index; the path is used without
        // a getBaseUrl() prefix.
        return getApi(RxHttp.get(GET_SYSTEM_MSG_LIST)).add("current", current).add("size", 15)
                .asResponse(UserMessagerBean.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(userMessagerBean -> {
                    lifecycleCallback.onSuccess(userMessagerBean);
                }, new GetSystemMessageListErrorHandler(lifecycleCallback));

    }

    /**
     * 查询主播是否存在
     * <p>
     * 关注 头部列表调用
     */
    public Disposable getAnchorDetaiLlist(List<String> ids, LifecycleCallback<String> lifecycleCallback) {
        // A null id list returns null instead of a Disposable and never calls the callback, so
        // callers must null-check the result.
        if (ids == null) {
            return null;
        }
        // List.toString gives the bracketed comma-space form, e.g. ids "12" and "34" become [12,
        // 34], and that text is sent as the JSON body.
        String idListString = ids.toString();
        // Parsed with asObject(String), so the callback receives the body text rather than a typed
        // bean.
        return getApi(RxHttp.postJson(GET_ANCHOR_DETAIL_LIST))
                .setJsonParams(idListString).asObject(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                            lifecycleCallback.onSuccess(s);
                        },
                        new AnchorDetailListErrorHandler(lifecycleCallback));
    }

    /***
     * 获取用户消息类型列表
     */
    public Disposable getUserMessageList(long userId, LifecycleCallback<String> lifecycleCallback) {
        // Message list for the given userId, parsed with asObject into raw text like
        // getAnchorDetaiLlist.
        return getApi(RxHttp.get(GET_USER_MESSAGE_LIST))
                .add("userId", userId).asObject(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                            lifecycleCallback.onSuccess(s);
                        },
                        new GetUserMessageListOnError(lifecycleCallback));
    }

    /**
     * 删除用户消息
     *
     * @param id
     */
    public Disposable userMessageDelete(long id, LifecycleCallback<String> lifecycleCallback) {
        // Deletes one message by its id and passes the raw body text to the callback.
        return getApi(RxHttp.get(USER_MESSAGE_DELETE))
                .add("id", id).asObject(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                            lifecycleCallback.onSuccess(s);
                        },
                        new UserMessageDeleteErrorHandler(lifecycleCallback));
    }

    /**
     * 标记消息已读
     *
     * @param messageType
     * @param lifecycleCallback
     */
    public Disposable userMessageRead(int messageType, LifecycleCallback<String> lifecycleCallback) {
        // Marks messages of the given messageType as read; failures use an inline lambda rather
        // than an adapter class.
        return getApi(RxHttp.get(USER_MESSAGE_READ))
                .add("messageType", messageType).asObject(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, (OnError) errorInfo -> {
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 消息Type 列表
     */
    public Disposable userMessageTypeList(int ltType, long userId, LifecycleCallback<String> lifecycleCallback) {
        // ltType goes out as type together with userId; unlike the two calls above, this one is
        // parsed with asResponse.
        return getApi(RxHttp.get(USER_MESSAGE_TYPE_LIST))
                .add("type", ltType).add("userId", userId)
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, (OnError) errorInfo -> {
                    lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 是否有未读消息
     */
    public Disposable userMessageFindHas(LifecycleCallback<Integer> lifecycleCallback) {
        // The result arrives as an Integer and is passed to the callback unchanged.
        return getApi(RxHttp.get(USER_MESSAGE_FIND_HAS)).asResponse(Integer.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, new UserMessageFindHasErrorHandler(lifecycleCallback));
    }

    /**
     * 上传图片
     */
    public Disposable uploadFile(File file, String type, LifecycleCallback<FileDataBean> callback) {
        // The current millisecond time is appended as a _tt query value, so each upload URL
        // differs; it uses getUploadApi and getUploadBaseUrl rather than the regular host, and
        // sends the file, the LoginManager uid and the type as form fields.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        fileDataBean -> callback.onSuccess(fileDataBean),
                        new UploadFileOnError(callback));
    }

    /**
     * Refreshes the stored profile without a callback: nothing happens unless a user is stored,
     * the result is written into LoginManager, and the Disposable is dropped, so the request
     * cannot be cancelled.
     */
    public void updateUserInfo() {
        if (LoginManager.getUserInfo() != null) {
            // No subscribeOn or observeOn is set here, unlike the ApiCallback methods.
            getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                    .asResponse(UserInfo.class).subscribe(data -> {
                        // A null body leaves the stored profile untouched; failures go to the
                        // shared UpdateUserInfoErrorHandler instance.
                        if (data != null) {
                            LoginManager.setUserInfo(data);
                        }
                    }, UpdateUserInfoErrorHandler.INSTANCE);
        }
    }


    /**
     * Resolved on first use by getAnthorDetail and reused by later calls.
     */
    private IAnchorDetailProvider provider;

    /**
     * Takes a raw LifecycleCallback and hands it unchanged to the provider, which performs the
     * actual request.
     */
    public void getAnthorDetail(String anchorId, LifecycleCallback callback) {
        // If ARouter returns null, the cast still yields null and the call below throws; the next
        // call then tries the lookup again.
        if (provider == null) {
            provider = (IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation();
        }
        provider.anchorDetail(anchorId, callback);
    }

    /**
     * 直播间详情V2接口
     */
    public Disposable getLiveDetailV2(String anchorId, Long currentUserId, LifecycleCallback<LiveDetailEntityV2> lifecycleCallback) {
        // Builds the query as strings: anchorId always, currentUserId only when given, userId only
        // when logged in with a known uid. E.g. anchor "88", currentUserId null and logged-in uid
        // 5 give {anchorId=88, userId=5}.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("anchorId", anchorId);

        if (currentUserId != null) {
            hashMap.put("currentUserId", currentUserId + "");
        }

        // getUserInfo() is dereferenced without a null check once isLogin() is true, so a missing
        // uid is skipped but a missing profile is not.
        if (LoginManager.isLogin()) {
            Long userId = LoginManager.getUserInfo().getUid();
            if (userId != null) {
                hashMap.put("userId", userId + "");
            }
        }
        // Sent to the live host and parsed as LiveDetailEntityV2.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V2))
                .add(hashMap).asResponse(LiveDetailEntityV2.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(
                        data -> lifecycleCallback.onSuccess(data),
                        new GetLiveDetailV2OnError(lifecycleCallback));
    }

    /**
     * Commission and invite-count query for the uid held by LoginManager.
     */
    public Disposable getAccount(ApiCallback<InviteBean> apiCallback) {
        long userId = LoginManager.getUid();

        return getApi(RxHttp.get(getBaseUrl() + GET_ACCOUNT))
                .add("userId", userId)
                .asResponse(InviteBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, (OnError) errorInfo -> apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Invite records paged by pageSize and pageNum for the logged-in uid.
     */
    public Disposable getInviteRecord(int pageSize, int pageNum, ApiCallback<VisitorRecord> apiCallback) {
        long userId = LoginManager.getUid();
        return getApi(RxHttp.get(getBaseUrl() + GET_INVITE_RECORD)).add("userId", userId)
                .add("pageSize", pageSize).add("pageNum", pageNum).asResponse(VisitorRecord.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(apiCallback::onSuccess, new GetInviteRecordErrorHandler(apiCallback));
    }

    /**
     * The account code and amount are sent as the given strings, type as a number, plus the
     * logged-in uid as userId.
     */
    public Disposable postDrawMoney(String icode, String amount, int type, LifecycleCallback<String> lifecycleCallback) {
        long userId = LoginManager.getUid();
        return getApi(RxHttp.postJson(getBaseUrl() + POST_DRAW_MONEY_V2))
                .add("userId", userId)
                .add("account", icode)
                .add("money", amount)
                .add("type", type)
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(s -> {
                    lifecycleCallback.onSuccess(s);
                }, new PostDrawMoneyErrorHandler(lifecycleCallback));

    }

    /**
     * Paged remittance records, sent as a JSON POST with the logged-in uid.
     */
    public Disposable getRemittanceRecord(int pageSize, int pageNum, LifecycleCallback<RemittanceRecord> lifecycleCallback) {
        long userId = LoginManager.getUid();
        return getApi(RxHttp.postJson(getBaseUrl() + GET_REMITTANCE_RECORD))
                .add("userId", userId)
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(RemittanceRecord.class).as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> {
                    lifecycleCallback.onSuccess(data);
                }, new GetRemittanceRecordErrorHandler(lifecycleCallback));
    }

    /**
     * The rule path is written inline rather than as a constant, so it has no label in getApiMap.
     */
    public Disposable getActRule(LifecycleCallback<ActRule> lifecycleCallback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-usercenter/activity/v1/get/rule")).asResponse(ActRule.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner())).subscribe(data -> lifecycleCallback.onSuccess(data), new GetActRuleOnError(lifecycleCallback));
    }

    /**
     * 获取账户当前余额
     */
    public Disposable getCurAmount(ApiCallback<Amount> apiCallback) {
        // Current balance, parsed as an Amount bean.
        return getApi(RxHttp.get(getBaseUrl() + GET_CUR_AMOUNT)).asResponse(Amount.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new CurAmountErrorHandler(apiCallback));

    }

    /**
     * 充值
     */
    public Disposable recharge(String payChannelId, int amount, String subject, String description, ApiCallback<RechargeEntity> apiCallback) {
        // The amount is multiplied by 100 before sending, e.g. 25 becomes 2500; as int arithmetic,
        // amounts above 21474836 overflow. Currency is fixed to cny and the uid comes from
        // LoginManager.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_RECHARGE))
                .add("channelId", payChannelId)
                .add("amount", amount * 100)
                .add("subject", subject)
                .add("userId", LoginManager.getUid())
                .add("body", description)
                .add("currency", "cny")
                .asOrignResponse(RechargeEntity.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new RechargeErrorHandler(apiCallback));
    }

    /**
     * 查询订单接口
     */
    public Disposable queryOrder(String payOrderId, ApiCallback<OrderEntity> apiCallback) {
        // Queries one order by payOrderId, parsed with asOrignResponse like the other payment
        // calls.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_QUERY_ORDER))
                .add("payOrderId", payOrderId)
                .asOrignResponse(OrderEntity.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new QueryOrderErrorHandler(apiCallback));
    }

    /**
     * 关闭订单
     */
    public Disposable closeOrder(String payOrderId, ApiCallback<OrderCloseEntity> apiCallback) {
        // Closes an order by id with a GET; failures use an inline lambda.
        return getApi(RxHttp.get(getBaseUrl() + GET_PAY_CLOSE_ORDER))
                .add("payOrderId", payOrderId)
                .asOrignResponse(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, (OnError) errorInfo -> apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 重置订单状态接口
     */
    public Disposable payingOrder(String payOrderId, ApiCallback<OrderCloseEntity> apiCallback) {
        // Uses a form PUT, the only PUT in this class, to reset the order's status for the given
        // id.
        return getApi(RxHttp.putForm(getBaseUrl() + PUT_PAY_PAYING_ORDER))
                .add("payOrderId", payOrderId)
                .asOrignResponse(OrderCloseEntity.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> apiCallback.onSuccess(entity), new PayingOrderErrorHandler(apiCallback));
    }

    /**
     * 获取用户钱包流水
     *
     * @param year      年
     * @param month     月
     * @param pageNum   页码
     * @param pageSize  大小
     * @param apiResult 结果回调
     */
    public Disposable getWalletFlow(int year, int month, String pageNum, String pageSize, ApiCallback<WalletFlowV1> apiResult) {
        // Year and month go out as numbers, the page values as strings and userId as getUidStr(),
        // e.g. month 3 with pageNum "1" and pageSize "20".
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .add("year", year)
                .add("month", month)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("userId", getUidStr())
                .asResponse(WalletFlowV1.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResult::onSuccess, new GetWalletFlowOnError(apiResult));
    }

    /**
     * 获取用户钱包流水
     *
     * @param map       传参
     * @param apiResult 结果回调
     */
    public Disposable getWalletFlow(Map<String, String> map, ApiCallback<WallSpendData> apiResult) {
        // Same path as the typed overload, but the caller supplies every parameter except userId
        // in map, and the result is parsed as WallSpendData.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .add(map)
                .add("userId", getUidStr())
                .asResponse(WallSpendData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResult::onSuccess, new GetWalletFlowErrorHandler(apiResult));
    }

    /**
     * 获取用户充值流水
     *
     * @param map       传参
     * @param apiResult 结果回调
     */
    public Disposable getWallRecharge(Map<String, String> map, ApiCallback<WallRechargeData> apiResult) {
        // Recharge history from the pay service, with the caller's map plus userId.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_RECHARGE))
                .add(map)
                .add("userId", getUidStr())
                .asResponse(WallRechargeData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResult::onSuccess, new GetWallRechargeOnError(apiResult));
    }

    /**
     * 用户钱包流水详情
     *
     * @param flowId    流水id
     * @param apiResult 结果接口
     */
    public Disposable getWalletDetail(long flowId, ApiCallback<WalletRecordDetail> apiResult) {
        // Detail of one flow entry, looked up by flowId.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_QUERY_DETAIL))
                .add("flowId", flowId)
                .asResponse(WalletRecordDetail.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResult::onSuccess, new GetWalletDetailErrorHandler(apiResult));
    }

    //获取用户财富
    public Disposable getUserWealth(LifecycleCallback<UserWealth> lifecycleCallback) {
        // Wealth level of the current user; no user id is added by this method.
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH)).asResponse(UserWealth.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> lifecycleCallback.onSuccess(data), new GetUserWealthErrorHandler(lifecycleCallback));
    }

    /**
     * 推广渠道首次登录上报
     */
    public Disposable postChannelNum(String channelNumber, String userId, String deviceId) {

        // Report whose success value is ignored and whose errors go to the shared
        // PostChannelNumErrorHandler; channelType is fixed to ANDROID.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                .add("channelNumber", channelNumber)
                .add("channelType", "ANDROID")
                .add("userId", userId)
                .add("deviceId", deviceId)
                .asResponse(String.class)
                .subscribe(s -> {
                }, PostChannelNumErrorHandler.INSTANCE);
    }

    /**
     * 查询第三方登录返回
     */
    public Disposable checkThirdCode(String thirdCode, String openId, String thirdType, ApiCallback<ThirdLoginData> apiCallback) {
        // E.g. thirdType "abc" requests /qiutx-passport/third/abc with code, openId and the same
        // thirdType as parameters; the ThirdLoginData result matches the type bindThirdAccount
        // accepts.
        return getApi(RxHttp.get(getBaseUrl() + String.format(CHECK_THIRD_CODE, thirdType)))
                .add("code", thirdCode)
                .add("openId", openId)
                .add("thirdType", thirdType)
                .asResponse(ThirdLoginData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data),
                        new CheckThirdCodeOnError(apiCallback));
    }

    /**
     * 第三方账户绑定手机
     */
    public Disposable bindThirdAccount(String mobile, //手机号
            String code, //验证码
            String areaNo, //区号
            ThirdLoginData thirdLoginData,
            ApiCallback<UserInfo> apiCallback) {

        //每次登陆时重置token
        LoginManager.setToken("");
        // These defaults leave the four third-party fields as empty strings when thirdLoginData is
        // null, so the body always has every key.
        String displayName = "";
        String imageUrl = "";
        String thirdKey = "";
        String thirdType = "";
        if (thirdLoginData != null) {
            displayName = thirdLoginData.getNickName();
            imageUrl = thirdLoginData.getHeadImg();
            thirdKey = thirdLoginData.getOpenId();
            thirdType = thirdLoginData.getThirdType();
        }

        // Unlike the login methods, phoneType goes in the JSON body rather than a header, and
        // source is fixed to android.
        return getApi(RxHttp.postJson(getBaseUrl() + BIND_THIRD_PHINE))
                .add("code", code)
                .add("mobile", mobile)
                .add("areaNo", areaNo)
                .add("displayName", displayName)
                .add("imageUrl", imageUrl)
                .add("source", "android")
                .add("thirdKey", thirdKey)
                .add("thirdType", thirdType)
                .add("phoneType", AppUtils.getDeviceModel())
                .asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    // As in the logins, the emulator report is started before onSuccess, with a
                    // null uid reported as "0".
                    sendEmulatorReport(data.getNickName(),data.getUid() == null ? "0" : data.getUid().toString());
                    apiCallback.onSuccess(data);
                },
                        (OnError) errorInfo -> apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 获取用户默认头像列表
     */
    public Disposable getUserIconList(LifecycleCallback<List<String>> lifecycleCallback) {
        // The default avatars come back as a plain list of strings.
        return getApi(RxHttp.get(getBaseUrl() + USER_ICON_LIST))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> lifecycleCallback.onSuccess(data),
                        new GetUserIconListOnError(lifecycleCallback));
    }

    /**
     * 代理访问记录上报
     */
    @SuppressLint("CheckResult")
    public void upAgentCode() {

        // accessType is fixed to 3, the device id comes from AppUtils.getDeviceId32() and the
        // channel id goes in the agent header; the Disposable is discarded, hence the CheckResult
        // suppression.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG)).add("accessType", 3)
                .add("deviceId", AppUtils.getDeviceId32())
                .addHeader("agent", OpenInstallUtils.getI().getChannelId())
                .asResponse(String.class)
                .subscribe(result -> {
                    // The result string appears twice in the logged message, before and after the
                    // label.
                    Logan.w4(result + "代理访问记录:" + result);
                }, UpAgentCodeErrorHandler.INSTANCE);
    }

    /**
     * 获取支付渠道列表
     */
    public Disposable getWalletList(ApiCallback<List<WalletTabList>> apiCallback) {
        // Payment channel list, parsed into WalletTabList items.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_LIST))
                .asResponseList(WalletTabList.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data),
                        new GetWalletListErrorHandler(apiCallback));
    }

    /**
     * 判断用户能否修改头像
     */
    public Disposable getUserAddress(LifecycleCallback<String> lifecycleCallback) {
        // Asks whether the user may change the avatar, sending loadUserId() as userId; the answer
        // is passed on as a String.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_AVATAR))
                .add("userId", loadUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> lifecycleCallback.onSuccess(data), (OnError) errorInfo -> lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Anchor level details for getUid().
     */
    public Disposable getUserAnchor(LifecycleCallback<UserAnchor> lifecycleCallback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ANCHOR))
                .add("userId", getUid())
                .asResponse(UserAnchor.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> lifecycleCallback.onSuccess(data), new GetUserAnchorErrorHandler(lifecycleCallback));
    }

    /**
     * 获取粉丝列表
     */
    public Disposable getFansList(String userId, int pageNum, int pageSize, ApiCallback<String> apiCallback) {
        // Paged fans list of the given user; the body is passed to the callback as a String.
        return getApi(RxHttp.get(URL_FANS_LIST))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new GetFansListOnError(apiCallback));
    }

    public Disposable attentionAuthor(String userId, ApiCallback<AttentionResult> apiCallback) {
        // Follows the user whose id fills the %s of THIRD_ATTENTION, using a form POST with no
        // fields and no base URL prefix.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION, userId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new AttentionAuthorErrorHandler(apiCallback));
    }

    /**
     * 取消关注 接口
     *
     * @param userId
     */

    public Disposable attentionAuthorCancel(String userId, ApiCallback<AttentionResult> apiCallback) {
        // Counterpart of attentionAuthor on the /cancel path; both return an AttentionResult.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, userId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new AttentionAuthorCancelErrorHandler(apiCallback));
    }


    /**
     * 关注 接口
     */

    public Disposable follow4H5(String userId, LifecycleCallback<String> lifecycleCallback) {
        // Same follow request as attentionAuthor, but with a String result and lifecycle binding.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION, userId)))
                .asResponse(String.class).as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(lifecycleCallback::onSuccess,
                        new Follow4H5ErrorHandler(lifecycleCallback));
    }

    /**
     * 取消关注 接口
     */

    public Disposable unFollow4H5(String userId, LifecycleCallback<String> lifecycleCallback) {
        // Same unfollow request as attentionAuthorCancel, lifecycle-bound with a String result.
        return getApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, userId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(lifecycleCallback::onSuccess,
                        new UnFollow4H5OnError(lifecycleCallback));
    }

    /**
     * 获取用户关注用户列表
     */
    public Disposable getUserAttentionList(Map<String, String> parameters, ApiCallback<AttentionResponseData> apiCallback) {
        // Followed-user list; all paging and filter values come from the caller's map.
        return getApi(RxHttp.get(getBaseUrl() + USER_ATTENTION_LIST))
                .add(parameters)
                .asResponse(AttentionResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetUserAttentionListErrorHandler(apiCallback));
    }

    /**
     * 查询用户的钱包信息（总收入，可提现金额）
     */
    public Disposable getConsumerPurseData(ApiCallback<PurseData> apiCallback) {
        // Wallet summary, parsed as PurseData.
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_PURSE_URL))
                .asResponse(PurseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetConsumerPurseDataErrorHandler(apiCallback));
    }

    /**
     * 提现数据
     */
    public Disposable withdrawalData(int bankType, String payPwd, String amount, String icode, String smsCode, ApiCallback<WithdrawalData> apiCallback) {
        // Withdrawal request carrying account, amount, bankType, payment password and SMS code in
        // one JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_CASH_URL))
                .add("account", icode)
                .add("amount", amount)
                .add("bankType", bankType)
                .add("password", payPwd)
                .add("code", smsCode)
                .asResponse(WithdrawalData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new WithdrawalDataOnError(apiCallback));
    }

    /**
     * 设置支付密码
     */
    public Disposable setPayPassword(String payPaw, String smsCode, ApiCallback<String> apiCallback) {
        // Sets the payment password together with the SMS code; failures use an inline lambda.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_SET_PAY_PASSWORD_URL))
                .add("code", smsCode)
                .add("password", payPaw)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), (OnError) error -> apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 修改支付密码
     */
    public Disposable amendPassword(String oldPwd, String newPwd, String authCode, LifecycleCallback<String> lifecycleCallback) {
        // Sends the old password as password and the new one as newPassword, together with the
        // code.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_AMEND_PAY_PASSWORD_URL))
                .add("code", authCode)
                .add("newPassword", newPwd)
                .add("password", oldPwd)
                .asResponse(String.class)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(data -> lifecycleCallback.onSuccess(data),
                        (OnError) error -> lifecycleCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取提现账号列表
     */
    public Disposable getWithdrawalAccountList(int status, ApiCallback<List<WithdrawalAccount>> apiCallback) {
        // The status argument is sent as bankType.
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_BANK_LIST))
                .add("bankType", status)
                .asResponseList(WithdrawalAccount.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data),
                        new GetWithdrawalAccountListErrorHandler(apiCallback));
    }

    /**
     * 提现账号取消绑定
     */
    public Disposable postWithdrawalAccountUnbind(WithdrawalAccountReqBody reqBody, ApiCallback<String> apiCallback) {
        // The request bean is serialized by Gson and sent as the raw JSON body; unbind and bind
        // below differ only in path and failure handling.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_BANK_UN_BIND))
                .setJsonParams(new Gson().toJson(reqBody))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, (OnError) errorInfo -> apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 提现账号绑定/添加
     */
    public Disposable postWithdrawalAccountBind(WithdrawalAccountReqBody reqBody, ApiCallback<String> apiCallback) {
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_BANK_BIND))
                .setJsonParams(new Gson().toJson(reqBody))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new WithdrawalAccountBindErrorHandler(apiCallback));
    }

    /**
     * Bound cards for the given bankType, returned as plain strings.
     */
    public Disposable getRankCardList(int type, ApiCallback<List<String>> apiCallback) {
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_BIND_BANK_LIST))
                .add("bankType", type)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback::onSuccess, new RankCardListErrorHandler(apiCallback));
    }

    /**
     * 查询用户身份
     */
    public Disposable getUserIdentity(long UserId, ApiCallback<PersonalInfo> apiCallback) {
        // The id is appended straight to the path, e.g. 42 gives a path ending in
        // /author/space/42.
        return getApi(RxHttp.get(getBaseUrl() + USER_IDENTITY + UserId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetUserIdentityOnError(apiCallback));
    }

    /**
     * 个人页面个人信息
     */
    public Disposable getHomePagePersonalPersonInfo(String UserId, ApiCallback<PersonalInfo> apiCallback) {
        // Same profile path as getUserIdentity but with a String id and no base URL prefix; e.g.
        // "42" ends the path in /space/42.
        return getApi(RxHttp.get(USER_IDENTITY_SPACE + UserId)).asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new HomePagePersonalInfoErrorHandler(apiCallback));
    }

    /**
     * Banner list whose positions and filters come from the caller's map.
     */
    public Disposable getUserActiveList(Map<String, String> parameters, ApiCallback<List<CommonBannerInfo>> apiCallback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVE_LIST))
                .add(parameters).asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetUserActiveListErrorHandler(apiCallback));
    }


    /**
     * 用户上报
     */
    public void sendDeviceReport(DeviceEntity mDeviceEntity, ApiCallback<String> apiCallback) {
    }

    /**
     * 可疑设备（模拟器）登录时上报设备及用户信息
     */
    private void sendEmulatorReport(String nickname,String userId) {
        // The report goes out only when DebugUtils.isSuspectDevice is set; otherwise a successful
        // login triggers no extra request.
        if (DebugUtils.isSuspectDevice) {
            // The map carries deviceId, nickname and userId as strings; a null nickname is put as
            // is.
            Map<String, String> map = new HashMap<>();
            String deviceId = AppUtils.getDeviceId32();
            map.put("deviceId", deviceId);
            map.put("nickname", nickname);
            map.put("userId", userId);
            Log.d("EmulatorReport","开始上报模拟器设备");
            // The returned Disposable is discarded, so the report carries on even if the caller
            // disposes the login request; the response is parsed as a CommonBannerInfo list but
            // only logged.
            getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                    .add(map).asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Log.d("EmulatorReport","登陆时开始上报模拟器设备");
                    }, SendEmulatorReportOnError.INSTANCE);
        }
    }


    public Disposable getLikeMe(Map<String, String> parameter, boolean likeMe, ApiCallback<MessageInfo> apiCallback) {
        // likeMe picks the likes endpoint when true and the comment-and-reply endpoint when false;
        // both parse into MessageInfo.
        String url = getBaseUrl() + (likeMe ? USER_GET_LIKE_ME : USER_COMMENTANDREPLY);

        return getApi(RxHttp.get(url))
                .add(parameter)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetLikeMeErrorHandler(apiCallback));

    }

    /**
     * Unread news count as an Integer.
     */
    public Disposable getUnreadMessageCount(ApiCallback<Integer> apiCallback) {

        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UNREAD))
                .asResponse(Integer.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new UnreadMessageCountErrorHandler(apiCallback));

    }

    /**
     * Marks news messages read, with no parameters of its own.
     */
    public Disposable updateMessageRead(ApiCallback<String> apiCallback) {

        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UPDATEREAD))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new UpdateMessageReadErrorHandler(apiCallback));
    }

    /**
     * Paged comments from the caller's map, parsed into MessageInfo like getLikeMe.
     */
    public Disposable getUserHomeComment(Map<String, String> parameter, ApiCallback<MessageInfo> apiCallback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_HOME_COMMENT))
                .add(parameter)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetUserHomeCommentErrorHandler(apiCallback));

    }

    /**
     * 我的-系统消息
     */
    public Disposable getMySystemMessageList(ApiCallback<String> apiCallback) {
        // System messages parsed with asObject, so the callback receives raw text.
        return getApi(RxHttp.get(getBaseUrl() + USER_SYSTEM_MESSAGE))
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> apiCallback.onSuccess(data), new GetMySystemMessageListErrorHandler(apiCallback));
    }


    /**
     * 判断 用户是否冻结
     */

    public Disposable judgeUserFreeze(ApiCallback<Boolean> apiCallback) {

            // Asks with a form POST that has no fields whether the current user is frozen; the
            // answer arrives as a Boolean.
            return getApi(RxHttp.postForm(getBaseUrl() + USER_FREEZE_STATE_URL))
                    .asResponse(Boolean.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> apiCallback.onSuccess(data), new JudgeUserFreezeErrorHandler(apiCallback));

    }




    // Bodies of the error lambdas, called by the error adapters of this package.

    static void handleGetAnchorDetailListError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        // This and most of the following methods forward the error code and message unchanged to
        // onFailed; they take raw callback types, so one shape fits any result type.
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppFindPasswordError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppFindPasswordLifecycleError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppLoginOut1Error(LifecycleCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppLoginOutError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppLoginError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleAppRegistDoneError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleAppRegisterTicketError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppSetPasswordError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppSetPasswordV2Error(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAttentionAuthorCancelError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAttentionAuthorError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleCheckAuthCodeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleGetCurAmountError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleFollow4H5Error(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleGetAuthCodeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetAuthCodeError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetConsumerPurseDataError(ApiCallback apiCallback, ErrorInfo error) {
        apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetInviteRecordError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleGetLikeMeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetMySystemMessageListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetRemittanceRecordError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetSetPasswordTicketError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetSetPasswordTicketV2Error(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetSystemMessageListError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserActiveListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserAnchorError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserAttentionListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserHomeCommentError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserNameStatusError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserWealthError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetWalletDetailError(ApiCallback apiResult, ErrorInfo error) {
        apiResult.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetWalletFlowError(ApiCallback apiResult, ErrorInfo error) {
        apiResult.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void handleGetWalletFlowError(ApiCallback apiResult, ErrorInfo error) {
        apiResult.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void handleGetWalletListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetWithdrawalAccountListError(ApiCallback apiCallback, ErrorInfo error) {
        apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void handleGetHomePagePersonalPersonInfoError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onJudgeUserFreezeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPayingOrderError(ApiCallback apiCallback, ErrorInfo info) {
        apiCallback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Empty body: failures routed here are dropped without logging or callback.
     */
    static void handlePostChannelNumError(ErrorInfo errorInfo) {
    }

    static void onPostDrawMoneyError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleQueryOrderError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleGetRankCardListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onRechargeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleGetUnreadMessageCountError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUnregisterError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Only logs the message and code; no callback is told.
     */
    static void onUpAgentCodeError(ErrorInfo errorInfo) {
        Logan.w4("代理访问记录  :" + errorInfo.getErrorMsg() + "---" + errorInfo.getErrorCode());
    }

    static void onUpdateAnthorNoticeError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUpdateMessageReadError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUpdateUserDataError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handleUpdateUserDataNewError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUpdateUserInfoError(ErrorInfo error) {
        // Logs the user out when the code is 112003 or 401; any other failure is ignored.
        if (error.getErrorCode() == 112003
                || error.getErrorCode() == 401) {
            LoginManager.logout();
        }
    }

    static void handleGetUserInfoError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUserMessageDeleteError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUserMessageFindHasError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void handlePostWithdrawalAccountBindError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCheckThirdCodeError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetActRuleError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCatalogListError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetFansListError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetLiveDetailV2Error(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserIconListError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserIdentityError(ApiCallback apiCallback, ErrorInfo errorInfo) {
        apiCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUserMessageListError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetWallRechargeError(ApiCallback apiResult, ErrorInfo error) {
        apiResult.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onModifyPassowordError(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onSendEmulatorReportError(ErrorInfo errorInfo) {
        // Logs the failure message only; a failed report does not change the login result already
        // passed to the caller.
        Log.d("EmulatorReport","登陆时上报模拟器信息失败" + errorInfo.getErrorMsg());
    }

    static void onUnFollow4H5Error(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        lifecycleCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUploadFileError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onWithdrawalDataError(ApiCallback apiCallback, ErrorInfo error) {
        apiCallback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
