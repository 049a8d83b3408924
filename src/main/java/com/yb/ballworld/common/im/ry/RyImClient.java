/*
 * Implements the ThirdImClient operations on top of the RongCloud SDK singleton. init must run
 * first: it sets up the SDK with the app key and adds one connection listener that forwards every
 * status change to the user and chat room status listeners held in two fields. login connects with
 * the token, and joinChatRoom and leaveChatRoom keep the inherited enterTimeMap in step with the
 * rooms joined. Each SDK callback is turned into the app's ICallback, ILoginCallback or
 * ISendCallback, and a null callback is skipped.
 */
package com.yb.ballworld.common.im.ry;

import android.content.Context;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.ISendCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The RongCloud (融云) IM of IMUtils and PushUtils: log-in with the token the backend issues,
 * joining, leaving and sending text to chat rooms. What arrives is dispatched by
 * RyMessageReceive.
 */
public class RyImClient extends ThirdImClient {
    private static final String TAG = "RyImClient";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built client.
     */
    private static volatile RyImClient instance;
    /**
     * One listener of each kind is held. The observe methods replace the previous one, and a null
     * leaves that status unreported.
     */
    private IIMUserOnlineStatus userOnlineStatus;
    private IChatRoomOnlineStatus chatRoomOnlineStatus;

    private RyImClient() {
    }

    public static RyImClient getInstance() {
        if (instance == null) {
            synchronized (RyImClient.class) {
                if (instance == null) {
                    instance = new RyImClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // The superclass runs its own setup before the SDK is initialised.
        super.init(context);
        RongIMClient.init(context, AppUtils.getRongyunAppKey());
        // Both listeners get the same numeric value from connectionStatus.getValue(). The fields
        // are read at call time, so a listener set after init still receives later changes.
        RongIMClient.addConnectionStatusListener(connectionStatus -> {
            Logan.d(TAG, "connection status " + connectionStatus);
            if (userOnlineStatus != null) {
                userOnlineStatus.onimlineStatus(connectionStatus.getValue());
            }
            if (chatRoomOnlineStatus != null) {
                chatRoomOnlineStatus.onlineStatus(connectionStatus.getValue());
            }
        });
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public String getIMName() {
        return "融云IM";
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        return new RyGetPushRoomId();
    }

    @Override
    public boolean isConnected() {
        return RongIMClient.getInstance().isConnected();
    }

    @Override
    public void login(String account, String token, ILoginCallback callback) {
        // Only the token goes to the SDK. The account is just saved with it and echoed back, and
        // the user id the SDK reports is not used.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                saveIMLoginInfo(account, token);
                if (callback != null) {
                    callback.onSuccess(account, token);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // An already open connection counts as success, but unlike onSuccess it does not
                // call saveIMLoginInfo.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    if (callback != null) {
                        callback.onSuccess(account, token);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
    }

    @Override
    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    @Override
    public void joinChatRoom(String chatRoomId, ICallback callback) {
        // Without a count, the join asks for 50 earlier messages of the room.
        joinChatRoom(chatRoomId, 50, callback);
    }

    /**
     * @param messageCount how many earlier messages of the room to get; -1 for none
     */
    @Override
    public void joinChatRoom(String chatRoomId, int messageCount, ICallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatRoomId, messageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Stores the join time in milliseconds under the room id. Only a successful quit
                // removes it, so a failed leave keeps the entry.
                enterTimeMap.put(chatRoomId, System.currentTimeMillis());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void leaveChatRoom(String chatRoomId, ICallback callback) {
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                enterTimeMap.remove(chatRoomId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String content, ISendCallback callback) {
        // Wraps the text in a chat room conversation addressed to roomId; the two null arguments
        // pass no extra strings to sendMessage.
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(content));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    // Maps the SDK message to the callback: getMessageId becomes the numeric id,
                    // getUId the text id, then the sender id and getSentTime. onAttached does
                    // nothing.
                    callback.onSuccess(message.getMessageId(), message.getSenderUserId(), message.getUId(), message.getSentTime());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void observeChatRoomOnlineStatus(String chatRoomId, IChatRoomOnlineStatus status) {
        // chatRoomId is not used: one listener serves every room, and a later call replaces it.
        this.chatRoomOnlineStatus = status;
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus onlineStatus) {
        this.userOnlineStatus = onlineStatus;
    }
}
