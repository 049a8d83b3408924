/*
 * Adapts the NIM SDK to the app's ThirdImClient contract through a lazily created singleton. It
 * initialises the SDK, logs an account in, watches account and chat-room online status, and enters
 * or leaves chat rooms. Each operation logs through Logan and writeToPushFile, calls a NIMClient
 * service, and forwards the asynchronous result to the app's callback interfaces, turning SDK
 * exceptions into code -1. The LoginInfo that login stores is the state it shares with init, which
 * passes it to NIMClient.init: an init after a login carries those credentials, while an earlier
 * init passes null.
 */
package com.yb.ballworld.common.im.nim;

import android.content.Context;
import android.os.Environment;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.ISendCallback;

public class NimClient extends ThirdImClient {

    private static final String TAG = "NimClient";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile NimClient mNimClient;
    protected LoginInfo mLoginInfo = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private NimClient() {

    }

    public static NimClient getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each creating an instance.
        if (mNimClient == null) {
            synchronized (NimClient.class) {
                if (mNimClient == null) {
                    mNimClient = new NimClient();
                }
            }
        }
        return mNimClient;
    }

    @Override
    public int getType() {
        return NIM;
    }

    @Override
    public String getIMName() {
        return "网易IM";
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // A new NimGetPushRoomId is built on every call rather than cached.
        return new NimGetPushRoomId();
    }

    @Override
    public void init(Context context) {
        // The base class init runs before the SDK itself is initialised.
        super.init(context);
        Logan.d(TAG, "init");
        writeToPushFile("NimClient-->init");
        // A failing NIMClient.init is only logged and not rethrown, and the log lines after the
        // catch are written whether or not it succeeded.
        try {
            NIMClient.init(context, mLoginInfo, getOptions());
        }catch (Exception e){
            Logan.e(TAG,"NIM Client init Failed");
            writeToPushFile("NimClient-->NIM Client init Failed");
        }

        Logan.d(TAG, "NIM Client init");
        writeToPushFile("NimClient-->NIM Client init");
    }

    /**
     * Fresh SDKOptions are built on each call, and the SDK's xlog logging is turned off.
     */
    private SDKOptions getOptions() {
        Logan.d(TAG, "options");
        writeToPushFile("NIMUtils-->options");
        SDKOptions options = new SDKOptions();

        options.appKey = "YOUR_NIM_APP_KEY";
        // The storage root is a folder named after the package under external storage, with a nim
        // subfolder, e.g. <external>/<package>/nim.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory()
                + "/" + AppUtils.getPackageName() + "/nim";
        options.useXLog = false;
        return options;
    }

    /**
     * The trailing true registers the observer, and each call passes a new lambda, so repeated
     * calls register separate observers.
     */
    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus onStatus) {
        // 注册或注销网络状态变化监听观察者
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(code -> {
            // Only statuses for which wontAutoLogin() is true reach onStatus. Every other status
            // change is dropped without logging.
            if (code.wontAutoLogin()) {
                if (onStatus != null) onStatus.onimlineStatus(code.getValue());
                Logan.d(TAG, "observeUserOnlineStatus" + code.getValue());
                writeToPushFile("NimClient-->observeUserOnlineStatus" + code.getValue());
            }
        }, true);

    }

    @Override
    public void observeChatRoomOnlineStatus(final String roomId, IChatRoomOnlineStatus icbChatRoomOnlineStatus) {
        // 注册或注销网络状态变化监听观察者
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusData -> {
            // The status object delivered with the event is not read. Instead the handler asks for
            // the enter error code of the roomId captured at registration, so every status event
            // reports that one room's code.
            int code = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
            Logan.d(TAG, "onEvent chatroom Online Statuse code:" + code);
            writeToPushFile("NimClient-->onEvent chatroom Online Statuse code:" + code);
            if (icbChatRoomOnlineStatus != null) {
                icbChatRoomOnlineStatus.onlineStatus(code);
            }
        }, true);
    }

    /*
      登陆nim
     */
    @Override
    public void login(final String account, final String token, final ILoginCallback loginCallback) {
        Logan.w5("0x网易云信/login","开始登录account="+ DefaultV.stringV(account));
        Logan.d(TAG, "login account:" + account);
        writeToPushFile("NimClient-->login account:" + account);
        // Stored before the request is sent, so a later init sees the newest credentials even if
        // this login fails.
        mLoginInfo = new LoginInfo(account, token);

        // login returns at once; the SDK result reaches these handlers through the callback
        // attached to the returned future.
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logan.w5("0x网易云信/login","登录成功");
                Logan.d(TAG, "login onSuccess loginInfo account:" + param.getAccount() + " appkey:" + param.getAppKey());
                writeToPushFile("NimClient-->login onSuccess loginInfo account:" + param.getAccount() + " appkey:" + param.getAppKey());
                if (loginCallback != null)
                    loginCallback.onSuccess(account, token);
            }

            @Override
            public void onFailed(int code) {
                Logan.w5("0x网易云信/login","登录失败code="+code);
                Logan.d(TAG, "login onFailed code:" + code);
                writeToPushFile("NimClient-->login onFailed code:" + code);
                // Only code 302 triggers the inherited clearToken, and it runs before the caller's
                // onFail; other failure codes leave the token alone.
                if (code == 302)
                    clearToken();
                if (loginCallback != null)
                    loginCallback.onFail(code);
            }

            @Override
            public void onException(Throwable exception) {
                // The exception may be null, so its message is read only after a null check; the
                // caller receives -1 rather than the throwable.
                Logan.w5("0x网易云信/login","登录异常msg="+(exception==null?"null":DefaultV.stringV(exception.getMessage())));
                Logan.d(TAG, "login exception");
                writeToPushFile("NimClient-->login exception");
                if (loginCallback != null)
                    loginCallback.onFail(-1);
            }
        };

        // 执行登录
        AbortableFuture<LoginInfo> flg = NIMClient.getService(AuthService.class).login(mLoginInfo);
        // 根据执行结果处理异步回调
        flg.setCallback(callback);
    }

    /*
        注销nim
     */
    @Override
    public void logout() {
        Logan.d(TAG, "logout");
        writeToPushFile("NimClient-->logout");
        // Logout takes no callback and returns as soon as the service call does.
        NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String content, ISendCallback sendCallback) {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /*
        连接聊天室
     */
    @Override
    public void joinChatRoom(final String chatRoomId, ICallback icbJoinChatRoom) {
        // Delegates with a retry count of 0.
        this.joinChatRoom(chatRoomId, 0, icbJoinChatRoom);
    }

    @Override
    public void joinChatRoom(final String chatRoomId, int retryCount, final ICallback icbJoinChatRoom) {
        Logan.d(TAG, "joinChatRoom chatRoomId:" + chatRoomId);
        writeToPushFile("NimClient-->joinChatRoom chatRoomId:" + chatRoomId);
        Logan.w5("0x网易云信/join","开始进入房间RoomId="+DefaultV.stringV(chatRoomId));
        // 进入聊天室
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        // Entering is asynchronous. The handlers below pass success to onSuccess, pass a failure
        // code straight to onFail, and report an exception as onFail(-1), matching login.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 2).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                Logan.w5("0x网易云信/join","进入房间成功");
                Logan.d(TAG, "joinChatRoom onSuccess");
                writeToPushFile("NimClient-->joinChatRoom onSuccess");
                if (icbJoinChatRoom != null)
                    icbJoinChatRoom.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                Logan.w5("0x网易云信/join","进入房间失败code="+code);
                Logan.d(TAG, "joinChatRoom onFailed code：" + code);
                writeToPushFile("NimClient-->joinChatRoom onFailed code：" + code);
                if (icbJoinChatRoom != null)
                    icbJoinChatRoom.onFail(code);
            }

            @Override
            public void onException(Throwable exception) {
                Logan.w5("0x网易云信/join","进入房间异常msg="+(exception==null?"null":DefaultV.stringV(exception.getMessage())));
                Logan.d(TAG, "joinChatRoom onException");
                writeToPushFile("NimClient-->joinChatRoom onException" + exception);
                if (icbJoinChatRoom != null)
                    icbJoinChatRoom.onFail(-1);
            }
        });
    }

    /*
        退出聊天室
     */
    @Override
    public void leaveChatRoom(final String chatRoomId, final ICallback icbLeaveChatRoom) {
        Logan.d(TAG, "leaveChatRoom chatRoomId:" + chatRoomId);
        writeToPushFile("NimClient-->leaveChatRoom chatRoomId:" + chatRoomId);
        // exitChatRoom returns nothing, so success is reported to the caller immediately, with no
        // result from the SDK checked.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        if (icbLeaveChatRoom != null)
            icbLeaveChatRoom.onSuccess();
    }
}
