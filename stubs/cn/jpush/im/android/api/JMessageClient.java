// Stand-in for JMessage (极光IM) SDK's client (SDK not served). No JMessage server: users register
// and log in against an in-process table (801003 no such user, 801004 wrong password, 898001 user
// exists; the backend stand-in registers users with setUserOnServer), chat rooms are kept by
// ChatRoomManager, and a message sent to a room is stamped and handed, as a ChatRoomMessageEvent,
// to every registered receiver's onEvent method on the main thread (the backend stand-in can put
// one in with deliverToRoom).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<String, String> users = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static String myUsername;
    private static long nextMessageId = 1;
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void register(String username, String password, BasicCallback callback) {
        register(username, password, null, callback);
    }

    public static void register(String username, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        int code;
        String msg;
        synchronized (users) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                code = 871301;
                msg = "invalid parameters";
            } else if (users.containsKey(username)) {
                code = 898001;
                msg = "user exist";
            } else {
                users.put(username, password);
                code = 0;
                msg = "Success";
            }
        }
        answer(callback, code, msg);
    }

    /**
     * The app's server registering a user, or giving it a new password (the backend stand-in).
     */
    public static void setUserOnServer(String username, String password) {
        synchronized (users) {
            users.put(username, password);
        }
    }

    public static void login(String username, String password, BasicCallback callback) {
        int code;
        String msg;
        synchronized (users) {
            String stored = users.get(username);
            if (stored == null) {
                code = 801003;
                msg = "user not exist";
            } else if (!stored.equals(password)) {
                code = 801004;
                msg = "invalid password";
            } else {
                myUsername = username;
                code = 0;
                msg = "Success";
            }
        }
        answer(callback, code, msg);
    }

    public static void logout() {
        myUsername = null;
        ChatRoomManager.leaveAll();
    }

    public static String getMyUsername() {
        return myUsername;
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (receiver != null && !receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ChatRoomManager.isIn(roomId) ? Conversation.createChatRoomConversation(roomId) : null;
    }

    public static void sendMessage(Message message) {
        if (message == null) {
            return;
        }
        if (myUsername == null || !ChatRoomManager.isIn(message.getTargetRoomId())) {
            answer(message.getOnSendCompleteCallback(), 847001, "not in chat room");
            return;
        }
        stamp(message, myUsername);
        answer(message.getOnSendCompleteCallback(), 0, "Success");
        post(message);
    }

    /**
     * A text the backend stand-in (or a test) sends into a room the client is in.
     */
    public static void deliverToRoom(long roomId, String fromUsername, String text) {
        if (!ChatRoomManager.isIn(roomId)) {
            return;
        }
        Message message = Conversation.createChatRoomConversation(roomId).createSendTextMessage(text);
        stamp(message, fromUsername);
        post(message);
    }

    private static synchronized void stamp(Message message, String from) {
        message.setServerMessageId(nextMessageId++);
        message.setFromID(from);
        message.setCreateTime(System.currentTimeMillis());
    }

    private static void post(Message message) {
        List<Object> copy;
        synchronized (receivers) {
            copy = new ArrayList<>(receivers);
        }
        ChatRoomMessageEvent event = new ChatRoomMessageEvent(Collections.singletonList(message));
        for (Object receiver : copy) {
            handler.post(() -> {
                try {
                    Method method = receiver.getClass().getMethod("onEvent", ChatRoomMessageEvent.class);
                    method.invoke(receiver, event);
                } catch (NoSuchMethodException e) {
                    // the receiver does not take chat room messages
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    static void answer(BasicCallback callback, int code, String msg) {
        if (callback != null) {
            handler.post(() -> callback.gotResult(code, msg));
        }
    }

    /**
     * Clears users, rooms and receivers (tests).
     */
    public static void reset() {
        synchronized (users) {
            users.clear();
        }
        synchronized (receivers) {
            receivers.clear();
        }
        myUsername = null;
        ChatRoomManager.leaveAll();
    }
}
