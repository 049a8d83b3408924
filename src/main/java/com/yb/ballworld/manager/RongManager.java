/*
 * Manages one RongCloud IM connection and one current chat room for the app. init sets the SDK
 * listeners and subscribes to login, logout and network events, then fetches a token from the
 * backend. A fetched token leads to connect, and a successful connect rejoins currentRoomId.
 * Failures are retried through RetryHandler: a token fetch after TIME_TOKEN_RETRY, a connect after
 * TIME_RECONNECT. joinChatRoom quits the room first, and joinRoom only records the room while no
 * connection is reported, so the actual join comes later from connect. Received text messages are
 * parsed by RongParser and posted on LiveEventBus.
 */
package com.yb.ballworld.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.data.bean.UserAuth;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.vm.CommonHttpApi;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

public class RongManager implements NetworkManager.OnNetworkChangeListener {
    public static RongManager instance;

    /**
     * connectType holds the raw ConnectionStatus value, and joinRoom proceeds only when that value
     * equals this 0.
     */
    private final int TYPE_CONNECT_SUCCESS = 0;
    /**
     * These are the message codes for RetryHandler. Its switch uses the literals 100 and 101, so
     * these two constants must keep those values.
     */
    private final int CODE_TOKEN_RETRY = 100;
    private final int CODE_RECONNECT = 101;
    private final int TIME_TOKEN_RETRY = 5 * 1000;//5秒
    private final int TIME_RECONNECT = 5 * 1000;//5秒
    private String currentRoomId = "";
    /**
     * The starting value differs from TYPE_CONNECT_SUCCESS. Joins requested before the first
     * status callback are therefore only recorded.
     */
    private int connectType = -50;
    /**
     * Created together with the singleton. A Handler built without a Looper binds to the creating
     * thread's Looper, so the first getInstance call must run on a thread that has one.
     */
    private final RetryHandler retryHandler = new RetryHandler(new WeakReference<>(this));
    /**
     * Set by the getToken callbacks. onNetworkChange fetches a token again only while this is
     * false.
     */
    private boolean isGetRyTokenSuccess = false;
    /**
     * Makes onNetworkChange skip the first notification it receives, since init already starts a
     * token fetch.
     */
    private boolean isFirstNetworkStatusLoad = true;
    /**
     * Reused by the reconnect path in RetryHandler. While it is empty, a reconnect turns into a
     * token retry.
     */
    private String currentToken = "";
    /**
     * Stays 0 until the first successful join. RongParser treats every message as history while it
     * is 0, and otherwise treats messages sent before it as history.
     */
    private long enterChatRoomTime = 0;

    private RongManager() {
    }

    public static RongManager getInstance() {
        if (instance == null) {
            synchronized (RongManager.class) {
                if (instance == null) {
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each SDK listener and bus observer is created and attached only when its field is null, so
     * repeat calls do not stack them. Repeat calls still re-initialise the SDK, register with
     * NetworkManager and fetch a token again.
     */
    public void init(Context context) {
        RongIMClient.init(context, AppUtils.getRongyunAppKey());
        if (onConnectStatus == null) {
            onConnectStatus = new OnConnectStatusImpl();
            RongIMClient.setConnectionStatusListener(onConnectStatus);
        }
        if (onReceiveMessage == null) {
            onReceiveMessage = new OnReceiveMessageImpl();
            RongIMClient.setOnReceiveMessageListener(onReceiveMessage);
        }
        if (loginObserve == null) {
            // A login fetches a fresh token, which then goes through connect.
            loginObserve = value -> RongManager.this.getToken();
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                    .observeForever(loginObserve);
        }
        if (logoutObserve == null) {
            // A logout quits the current room, then fetches a new token. currentRoomId is not
            // cleared, so the next successful connect rejoins that room.
            logoutObserve = value -> {
                RongManager.this.leaveChatRoom(getCurrentRoomId());
                RongManager.this.getToken();
            };
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                    .observeForever(logoutObserve);
        }

        NetworkManager.getInstance().registerListener(this);
        RongManager.this.getToken();
    }

    /**
     * Stops network notifications and quits the current room. The SDK listeners, bus observers and
     * currentRoomId stay as they are.
     */
    public void clear() {
        NetworkManager.getInstance().unRegisterListener(this);

        leaveChatRoom(currentRoomId);
    }

    private OnConnectStatusImpl onConnectStatus;
    private OnReceiveMessageImpl onReceiveMessage;
    private Observer<UserInfo> loginObserve;
    private Observer<LogoutEvent> logoutObserve;
    /**
     * Holds the callback from the last joinRoom call. A later connect reuses it when it rejoins
     * currentRoomId.
     */
    private ApiCallback<String> joinCallback;

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    private void setConnectType(int type) {
        connectType = type;
    }

    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }

    public void joinChatRoom(String roomId) {
        joinChatRoom(roomId, null);
    }

    /**
     * An empty roomId is ignored. leaveChatRoom reports a failed quit through onSuccess("failed"),
     * so joinRoom follows the quit whatever its outcome.
     */
    public void joinChatRoom(final String roomId, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        //加入之前先退出该房间
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                RongManager.this.joinRoom(roomId, callback);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                RongManager.this.joinRoom(roomId, callback);
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        leaveChatRoom(roomId, null);
    }

    public void leaveChatRoom(String roomId, final ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // With an empty roomId this method returns before this point, and the callback is never
        // called.
        RongIMClient.getInstance().quitChatRoom(roomId,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Logan.i0("leaveChatRoom success");
                        if (callback != null) {
                            callback.onSuccess("success");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logan.i0("leaveChatRoom onFail code", errorCode);
                        if (callback != null) {
                            // A failure is also reported through onSuccess. Callers can only tell
                            // the two outcomes apart by the "success" or "failed" string.
                            callback.onSuccess("failed");
                        }
                    }
                });


    }

    /**
     * 发送消息
     */
    public void sendMsg(final CommonMsgBody messageContent, final ApiCallback<CommonMsgBody> callback) {
        // The message targets currentRoomId whether or not the join has finished. Both send
        // outcomes call the callback, so it must be non-null.
        String textContent = JsonUtil.toJsonStr(messageContent);
        Logan.i0("发送 textContent", textContent);
        // 生成 Message 对象
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        String targetId = currentRoomId;
        TextMessage textMessage = TextMessage.obtain(textContent);
        final Message message = Message.obtain(targetId, conversationType, textMessage);
        // 发送消息，并指定回调函数 ISendMessageCallback
        RongIMClient.getInstance().sendMessage(message,
                null,
                null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        // 消息在数据库中存储成功
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // 消息在服务器端发送成功
                        messageContent.setId(message.getMessageId());
                        messageContent.setMsgUid(message.getUId());
                        messageContent.setSendTime(message.getSentTime());
                        messageContent.setRoomId(message.getTargetId());

                        Logan.i0("消息发送成功", textMessage);
                        callback.onSuccess(messageContent);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败
                        Logan.i0("消息发送失败", textMessage);
                        Logan.i0("消息发送失败", errorCode);
                        callback.onFailed(errorCode.getValue(), errorCode.getMessage());
                    }
                });
    }

    /**
     * Every path returns false. Non-text content is skipped. Types that RongParser turns into
     * events of their own come back as null, so they never reach KEY_IMReceiveChatMessageObserver.
     */
    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {

        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (message.getContent() instanceof TextMessage) {
                Logan.i0("onReceived receiveMsg", ((TextMessage) message.getContent()).getContent());
            } else {
                return false;
            }
            CommonMsgBody commonMsgBody = RongParser.getRyMessage(message);
            if (commonMsgBody == null) {
                return false;
            }
            //抛出解析后的消息主体
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver")
                    .post(commonMsgBody);
            return false;
        }
    }

    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Logan.i0("RongConnectStatusImpl", connectionStatus);
            // The status is stored before the switch, so joinRoom always sees the latest reported
            // value.
            RongManager.getInstance().setConnectType(connectionStatus.getValue());
            switch (connectionStatus) {
                case TOKEN_INCORRECT:
                    Logan.i0("TOKEN_INCORRECT");
                    // Only TOKEN_INCORRECT triggers an action: a token fetch after
                    // TIME_TOKEN_RETRY. Every other status is only recorded.
                    RongManager.getInstance().retryGetToken();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests a token for the device id. Success cancels any pending token retry, stores the
     * token and connects with it. Failure schedules a retry.
     */
    private void getToken() {
        CommonHttpApi.getRyToken(LoginManager.getUserDeviceId(), new ApiCallback<UserAuth>() {
                    @Override
                    public void onSuccess(UserAuth userAuth) {
                        Logan.i0("getToken success token", userAuth);
                        isGetRyTokenSuccess = true;
                        retryHandler.removeMessages(CODE_TOKEN_RETRY);
                        currentToken = userAuth.getRongToken();
                        connect(currentToken);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        Logan.i0("getToken onFailed code", code);
                        Logan.i0("getToken onFailed errorMsg", errorMsg);
                        isGetRyTokenSuccess = false;
                        retryGetToken();

                    }
                }
        );
    }

    private void connect(String token) {
        // Success cancels a pending reconnect and rejoins currentRoomId through joinChatRoom,
        // which quits first. RC_CONNECTION_EXIST is not retried because a connection is already
        // up; it rejoins currentRoomId the same way. Every other error reconnects after
        // TIME_RECONNECT.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Logan.i0("connect onSuccess", userId);
                retryHandler.removeMessages(CODE_RECONNECT);
                //成功后重新加入对应房间
                if (!TextUtils.isEmpty(currentRoomId)) {
                    // Reuses joinCallback from the last join, so that caller is told of the
                    // rejoin.
                    RongManager.getInstance().joinChatRoom(currentRoomId, joinCallback);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Logan.i0("connect onError", errorCode);
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    if (!TextUtils.isEmpty(currentRoomId)) {
                        RongManager.getInstance().joinChatRoom(currentRoomId, joinCallback);
                    }
                    return;
                }
                reconnect();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

            }
        });
    }

    /**
     * The room and callback are stored before the connection check, so a later connect success can
     * join with them.
     */
    private void joinRoom(final String roomId, ApiCallback<String> callback) {
        currentRoomId = roomId;
        joinCallback = callback;
        if (connectType != TYPE_CONNECT_SUCCESS) {
            return;
        }
        int messageCount = 50;
        // 50 is passed to the SDK as the message count for the join.
        RongIMClient.getInstance().joinChatRoom(roomId, messageCount, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                //加入成功后两秒内收到的消息按历史消息处理
                enterChatRoomTime = System.currentTimeMillis() + 2 * 1000;
                Logan.i0("joinChatRoom success enterChatRoomTime", enterChatRoomTime);
                if (callback != null) {
                    callback.onSuccess(roomId);
                }
            }


            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.i0("joinChatRoom onFail code", errorCode);
                // A failed join schedules a reconnect rather than another join. That reconnect's
                // success, or an RC_CONNECTION_EXIST error, rejoins currentRoomId. This callback
                // is not told about the failure.
                reconnect();
            }
        });

    }

    /**
     * Removing before sending keeps at most one retry queued. Each new failure restarts the
     * TIME_TOKEN_RETRY delay.
     */
    private void retryGetToken() {
        retryHandler.removeMessages(CODE_TOKEN_RETRY);
        retryHandler.sendEmptyMessageDelayed(CODE_TOKEN_RETRY, TIME_TOKEN_RETRY);
    }

    private void reconnect() {
        retryHandler.removeMessages(CODE_RECONNECT);
        retryHandler.sendEmptyMessageDelayed(CODE_RECONNECT, TIME_RECONNECT);
    }

    @Override
    public void onNetworkChange(boolean isNetworkAvailable) {
        // Example sequence: the first notification is ignored whatever its value. A later true
        // while no token has been fetched calls getToken. A false changes nothing except clearing
        // the first-load flag.
        if (isNetworkAvailable && !isGetRyTokenSuccess) {
            if (!isFirstNetworkStatusLoad) {
                getToken();
            }
        }
        isFirstNetworkStatusLoad = false;
    }

    /**
     * Holds the manager through a WeakReference. It dispatches the delayed token retries and
     * reconnects that retryGetToken and reconnect queue.
     */
    private static class RetryHandler extends Handler {
        WeakReference<RongManager> reference;

        public RetryHandler(WeakReference<RongManager> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(@NonNull android.os.Message message) {
            switch (message.what) {
                // 100 is CODE_TOKEN_RETRY and 101 is CODE_RECONNECT.
                case 100:
                    reference.get().getToken();
                    break;
                case 101:
                    String token = reference.get().currentToken;
                    // With no stored token, a reconnect becomes a token fetch, which connects once
                    // a token arrives.
                    if (TextUtils.isEmpty(token)) {
                        reference.get().retryGetToken();
                    } else {
                        reference.get().connect(token);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
