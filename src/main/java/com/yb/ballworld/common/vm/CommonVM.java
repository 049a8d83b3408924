/*
 * A view model that fires one-off backend requests and publishes their outcomes through public
 * LiveDataWrap fields. Each public method builds a URL from BaseHttpApi.getBaseUrl(), usually
 * passes the RxHttp builder through getRxHttp, and parses the response with a ResponseParser or
 * ResponseListParser. Most requests run on the SchedulersUtils scheduler and are observed on the
 * Android main thread. Most are also registered with onScopeStart. Success goes to a field's
 * setData. The package-private on...Error methods turn an ErrorInfo's code and message into
 * setError on the same field, so observers see exactly one outcome per call.
 */
package com.yb.ballworld.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.constant.CommonHttpConstant;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.CheckAuthRes;
import com.yb.ballworld.common.data.bean.CheckRoomInfo;
import com.yb.ballworld.common.data.bean.CommonAdv;
import com.yb.ballworld.common.data.bean.IntegralBalance;
import com.yb.ballworld.common.data.bean.Marquee;
import com.yb.ballworld.common.data.bean.SensitiveInfo;
import com.yb.ballworld.common.data.bean.TabConfigRes;
import com.yb.ballworld.common.data.bean.UploadResult;
import com.yb.ballworld.common.data.bean.VersionInfo;
import com.yb.ballworld.common.data.bean.WalletInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.ErrorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonVM extends BaseViewModel {
    /**
     * Each field carries the result of one request method below, so a screen can observe only the
     * calls it makes; a new call overwrites the previous value.
     */
    public LiveDataWrap<List<CommonAdv>> getAdvListResult = new LiveDataWrap<>();
    public LiveDataWrap<String> chatRiskResult = new LiveDataWrap<>();
    public LiveDataWrap<WalletInfo> walletInfoResult = new LiveDataWrap();
    public LiveDataWrap<IntegralBalance> getBalanceResult = new LiveDataWrap();
    public LiveDataWrap<CheckAuthRes> checkRealNameAuthResult = new LiveDataWrap();
    public LiveDataWrap<String> setPasswordResult = new LiveDataWrap();
    public LiveDataWrap<UploadResult> upLoadPictrueResult = new LiveDataWrap();
    public LiveDataWrap<VersionInfo> getVersionInfoResult = new LiveDataWrap();
    public LiveDataWrap<TabConfigRes> getPermissionOpenResult = new LiveDataWrap();
    public LiveDataWrap<List<Marquee>> getMarqueeResult = new LiveDataWrap();
    public LiveDataWrap<CheckRoomInfo> checkLiveRoomResult = new LiveDataWrap();

    public CommonVM(Application application) {
        super(application);
    }

    /**
     * Only logs the outcome; no LiveDataWrap field is touched, so callers get no signal of success
     * or failure.
     */
    public void commitAppStart() {
        String url = BaseHttpApi.getBaseUrl() + "/uc/api/finish/open/app";
        onScopeStart(getRxHttp(RxHttp.get(url))
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Logan.w2("commitAppStart", res);
                }, CommonVMCommitAppStartOnError.INSTANCE));
    }

    /**
     * Static because it only logs and needs no instance, which lets a single shared handler object
     * serve every call.
     */
    static void onCommitAppStartError(ErrorInfo info) {
        Logan.w2("commitAppStart", info);
    }

    public void commitMatchDetailStart() {

    }

    /**
     * Registers a push registration ID with the backend, sent as a JSON body with a fixed jgType
     * of 1. Unlike the other requests, this one is not passed to onScopeStart and has no
     * observeOn. Its logging callback therefore runs on whatever thread delivers the response.
     */
    public void postJPushRegistrationId(String registrationId) {
        String url = BaseHttpApi.getBaseUrl() + CommonHttpConstant.COMMON_POST_JPUSH_REGISTRATION_ID;
        getRxHttp(RxHttp.postJson(url))
                .add("registrationId", registrationId)
                .add("jgType", 1)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(res -> {
                    Logan.w2("postJPushRegistrationId", res);
                }, CommonVMJPushRegistrationIdOnError.INSTANCE);
    }

    static void onPostJPushRegistrationIdError(ErrorInfo info) {
        Logan.w2("postJPushRegistrationId", info);
    }

    /**
     * 验证文本是否违规
     */
    public void checkLiveRoom(int type, String liveRoomId, String content) {
        // Delegates with an empty cover URL, so observers always receive a non-null anchorCoverUrl
        // on the result.
        checkLiveRoom(type, liveRoomId, content, "");
    }

    /**
     * 验证文本是否违规
     */
    public void checkLiveRoom(int type, String liveRoomId, String content, String anchorCoverUrl) {
        // Only type, room ID and content go to the server; anchorCoverUrl is never sent and is
        // only attached to the parsed result afterwards.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/live/auth/chat/v4/filter"))
                .add("type", type)
                .add("liveRoomId", liveRoomId)
                .add("content", content)
                .asParser(new ResponseParser<CheckRoomInfo>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The room ID and cover URL are copied onto the response so an observer
                    // handling several checks can tell which room and cover a result belongs to. A
                    // null response skips this step but is still published.
                    if (res != null) {
                        res.setLiveId(liveRoomId);
                        res.setAnchorCoverUrl(anchorCoverUrl);
                    }
                    checkLiveRoomResult.setData(res);
                }, new CommonVMLiveRoomOnError(this))
        );
    }

    void onCheckLiveRoomError(ErrorInfo info) {
        checkLiveRoomResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取广告列表
     */
    public void getAdvList(String advPositionCode) {
        String url = BaseHttpApi.getBaseUrl() + "/cms/api/adv/list";
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("advPositionCode", advPositionCode)
                .asParser(new ResponseListParser<CommonAdv>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Stamps every ad with the position code it was requested for, because the
                    // response items do not carry it and one LiveDataWrap serves all positions. A
                    // null list is published unchanged.
                    if (res != null) {
                        for (CommonAdv adv : res) {
                            adv.setAdvCode(advPositionCode);
                        }
                    }
                    getAdvListResult.setData(res);
                }, new CommonVMAdvListOnError(this)));
    }

    void onGetAdvListError(ErrorInfo info) {
        getAdvListResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 验证文本是否违规
     */
    public void getRisk(String content) {
        String url = BaseHttpApi.getBaseUrl() + "/cms/auth/live/chat/room/risk";
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("content", content)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The server's raw string is published as-is; the content is not attached to
                    // what observers receive.
                    SensitiveInfo sensitiveInfo = new SensitiveInfo();
                    sensitiveInfo.setContent(content);
                    chatRiskResult.setData(res);
                }, new CommonVMRiskOnError(this)));
    }

    void onGetRiskError(ErrorInfo info) {
        chatRiskResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取用户钱包信息
     */
    public void walletCurrentAmount() {
        // Calls the same endpoint path as getBalance but sends a JSON body instead of a form,
        // parses into WalletInfo rather than IntegralBalance, and feeds a different field. It uses
        // the builder directly rather than wrapping it with getRxHttp.
        onScopeStart(RxHttp
                .postJson(BaseHttpApi.getBaseUrl() + "/wallet/currentAmount")
                .asParser(new ResponseParser<WalletInfo>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    walletInfoResult.setData(res);
                }, new CommonVMWalletCurrentAmountOnError(this)));
    }

    void onWalletCurrentAmountError(ErrorInfo info) {
        walletInfoResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取余额
     */
    public void getBalance() {
        String url = BaseHttpApi.getBaseUrl() + "/wallet/currentAmount";
        // Posts an empty form to the wallet endpoint and logs both outcomes before publishing
        // them.
        onScopeStart(getRxHttp(RxHttp.postForm(url))
                .asParser(new ResponseParser<IntegralBalance>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Logan.w2("getBalance", res);
                    getBalanceResult.setData(res);
                }, new CommonVMBalanceOnError(this)));
    }

    void onGetBalanceError(ErrorInfo info) {
        Logan.w2("getBalance", info);
        getBalanceResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取用户认证信息
     */
    public void checkRealNameAuth() {
        String url = BaseHttpApi.getBaseUrl() + "/uc/api/verify/status";
        onScopeStart(getRxHttp(RxHttp.get(url))
                .asParser(new ResponseParser<CheckAuthRes>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Logan.w2("checkRealNameAuth", res);
                    checkRealNameAuthResult.setData(res);
                }, new CommonVMRealNameAuthOnError(this)));
    }

    void onCheckRealNameAuthError(ErrorInfo info) {
        Logan.w2("checkRealNameAuth", info);
        checkRealNameAuthResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 上传图片
     */
    public void upLoadPictrue(String filePaht, int type) {
        // The path is not checked here; a missing or unreadable file surfaces only through the
        // request's error handler.
        File file = new File(filePaht);
        String url = BaseHttpApi.getBaseUrl() + "/oss/file/upload";
        // Sends the file as multipart field "file" together with a fixed "path" value.
        onScopeStart(getRxHttp(RxHttp.postForm(url))
                .addFile("file", file)
                .add("path", "pomelo")
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    try {
                        // The server returns a JSON string; imgUrl is read with optString, so an
                        // absent field does not throw. The request type is echoed back in
                        // UploadResult, so the caller can tell which upload finished.
                        JSONObject object = new JSONObject(res);
                        String imgUrl = object.optString("imgUrl");
                        upLoadPictrueResult.setData(new UploadResult(type, imgUrl));
                    } catch (JSONException e) {
                        // A body that is not valid JSON is reported as error code -1, using
                        // ErrorUtil's message, instead of reaching the network error path.
                        upLoadPictrueResult.setError(-1, ErrorUtil.getMsg(""));
                    }
                }, new CommonVMUpLoadPictureOnError(this)));
    }

    void onUpLoadPictrueError(ErrorInfo info) {
        upLoadPictrueResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取版本更新信息
     **/
    public void getVersionInfo(boolean cancel) {
        // The cancel flag is not sent to the server. It is carried through both setData and
        // setError, and into the error handler's constructor, so observers can read back the flag
        // they passed.
        String url = BaseHttpApi.getBaseUrl() + CommonHttpConstant.COMMON_VERSION_CONFIG;
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("channelCode", AppUtils.getChannelCode())
                .asParser(new ResponseParser<VersionInfo>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                            getVersionInfoResult.setData(res, cancel);

                        },
                        new CommonVMVersionInfoOnError(this, cancel)));
    }

    void onGetVersionInfoError(boolean cancel, ErrorInfo info) {
        getVersionInfoResult.setError(info.getErrorCode(), info.getErrorMsg(), cancel);
    }

    /**
     * 获取模块权限配置
     */
    public void getPermissionOpen() {
        String url = BaseHttpApi.getBaseUrl() + CommonHttpConstant.COMMON_TAB_CONFIG;
        // Requests tab and module settings for the app's channel code; the parsed TabConfigRes is
        // published without changes.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("channelCode", AppUtils.getChannelCode())
                .asParser(new ResponseParser<TabConfigRes>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    getPermissionOpenResult.setData(res);
                }, new CommonVMPermissionOpenOnError(this)));
    }

    void onGetPermissionOpenError(ErrorInfo info) {
        getPermissionOpenResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取app 跑马灯信息
     */
    public void getMarquee() {
        String url = BaseHttpApi.getBaseUrl() + "/cms/api/notice/v1/lamp";
        onScopeStart(getRxHttp(RxHttp.get(url))
                .asParser(new ResponseListParser<Marquee>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    getMarqueeResult.setData(res);
                }, new CommonVMMarqueeOnError(this)));
    }

    void onGetMarqueeError(ErrorInfo info) {
        getMarqueeResult.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
