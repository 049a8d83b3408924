/*
 * Static facade over the JMessage IM SDK for setup, account registration and login, event receiver
 * registration, chat room info, entering and leaving rooms, and sending text messages into a chat
 * room. init turns console logging off before calling JMessageClient.init. The other methods pass
 * their arguments straight to JMessageClient, ChatRoomManager or Conversation. sendMessage is the
 * one method with its own logic: it creates the chat room conversation, builds a text message,
 * attaches a completion callback that turns the SDK's result code into ISendCallback success or
 * failure, and then sends the message.
 */
package com.yb.ballworld.common.im.jp;

import android.content.Context;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.common.im.iminterface.ISendCallback;

import java.util.List;
import java.util.Set;

public class JPushImClient {

    /**
     * Throwing here, not just hiding the constructor, also stops instances made through
     * reflection; every member is static.
     */
    private JPushImClient() {
        throw new RuntimeException("Can't new Object");
    }

    /**
     * Integer.MAX_VALUE sets every bit except the sign bit, so it already contains the sound,
     * vibrate and LED bits below. Those three are single bits meant to be OR-ed together, e.g.
     * SOUND | LED = 5.
     */
    public static final int FLAG_NOTIFY_DEFAULT = 2147483647;
    public static final int FLAG_NOTIFY_WITH_SOUND = 1;
    public static final int FLAG_NOTIFY_WITH_VIBRATE = 2;
    public static final int FLAG_NOTIFY_WITH_LED = 4;
    // -2147483648
    public static final int FLAG_NOTIFY_DISABLE = 0x80000000;
    public static final int FLAG_NOTIFY_SILENCE = 0;

    public static final int NOTI_MODE_NO_NOTIFICATION = 0; // 通知栏完全屏蔽该会话的消息通知
    public static final int NOTI_MODE_DEFAULT = 1;  // 通知栏接收该会话通知，并且声音，震动，呼吸灯均为默认
    public static final int NOTI_MODE_NO_SOUND = 2; // 通知栏接收该会话通知，关闭声音，震动，呼吸灯使用默认值
    public static final int NOTI_MODE_NO_VIBRATE = 3;   // 通知栏接收该会话通知，关闭震动，声音，呼吸灯使用默认值
    public static final int NOTI_MODE_SILENCE = 4;
    private static final String TAG = "IMClient";

    /**
     * Keeps the SDK's crash handler off. Both overloads lock the class, so concurrent init calls
     * run one after another.
     */
    public synchronized static void init(Context context) {
        init(context, false);
    }

    /**
     * 初始化 JMessage
     *
     * @param context
     * @param initCrashHandler 表示是否在sdk内部启用crashHandler，捕获sdk内部产生的crash
     */
    public synchronized static void init(Context context, boolean initCrashHandler) {
        // 设置是否在控制台打印log
        JMessageClient.setDebugMode(false);
        // 初始化 JMessage
        JMessageClient.init(context, initCrashHandler);
    }

    /**
     * 基本用户信息注册
     */
    public static void register(String username, String password, BasicCallback basicCallback) {
        JMessageClient.register(username, password, basicCallback);
    }

    /**
     * 注册时填充用户信息
     */
    public static void register(String username, String password,
                                RegisterOptionalUserInfo registerOptionalUserInfo, BasicCallback basicCallback) {
        JMessageClient.register(username, password, registerOptionalUserInfo, basicCallback);
    }

    /**
     * 登录
     */
    public static void login(String username, String password, BasicCallback basicCallback) {
        JMessageClient.login(username, password, basicCallback);
    }

    /**
     * 注册事件接收器
     */
    public static void registerEventReceiver(Object receiverObject) {
        JMessageClient.registerEventReceiver(receiverObject);
    }

    /**
     * 解注册事件接收器
     */
    public static void unRegisterEventReceiver(Object receiverObject) {
        JMessageClient.unRegisterEventReceiver(receiverObject);
    }

    /**
     * 获取聊天室会话
     */
    public static Conversation getChatRoomConversation(long roomId) {
        return JMessageClient.getChatRoomConversation(roomId);
    }

    public static void sendMessage(final long roomId, final String messageContent, final ISendCallback sendCallback) {
        Logan.d(TAG, "sendMessage roomId:" + roomId + " messageContent:" + messageContent);
        // Creates a conversation object for the room rather than looking one up with
        // getChatRoomConversation. When it is null the method returns without calling
        // sendCallback, so the caller gets neither success nor failure.
        Conversation conversation = JPushImClient.createChatRoomConversation(roomId);

        if (conversation == null) {
            return;
        }

        final Message message = conversation.createSendTextMessage(messageContent);
        if (message != null) {
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int code, String msg) {
                    Logan.d(TAG, "sendMessage code:" + code + " msg:" + msg);
                    // Code 0 is success and any other code goes to onFail unchanged. sendCallback
                    // may be null, and then the result is only logged.
                    if (code == 0) {
                        if (sendCallback != null) {
                            // The server message id is passed twice, as a number and as its
                            // decimal string (e.g. 98765 and "98765"), together with the sender id
                            // and creation time read from the sent message.
                            sendCallback.onSuccess(message.getServerMessageId(), message.getFromID(), String.valueOf(message.getServerMessageId()), message.getCreateTime());
                        }
                    } else {
                        if (sendCallback != null) {
                            sendCallback.onFail(code);
                        }
                    }
                }
            });
        }
        JMessageClient.sendMessage(message);
    }

    /**
     * 登出
     */
    public static void logout() {
        JMessageClient.logout();
    }

    /**
     * 异步方式获取聊天室信息，回调中带有一个 ChatRoomInfo 的 List
     */
    public static void getChatRoomInfos(Set<Long> chatRoomIDs, RequestCallback<List<ChatRoomInfo>> callback) {
        ChatRoomManager.getChatRoomInfos(chatRoomIDs, callback);
    }

    /**
     * 异步方式进入聊天室
     */
    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        ChatRoomManager.enterChatRoom(roomId, callback);
    }

    /**
     * 异步方式离开聊天室
     */
    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        ChatRoomManager.leaveChatRoom(roomId, callback);
    }

    /**
     * 创建聊天室会话
     */
    public static Conversation createChatRoomConversation(long chatRoomID) {
        return Conversation.createChatRoomConversation(chatRoomID);
    }
}
