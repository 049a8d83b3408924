// Stand-in for RongCloud IMLib's client (SDK not served). There is no RongCloud server: every
// client of this process connects to one in-process hub. A client connects with a token (the user
// id is the token's part before ':'), joins chat rooms, and what one client sends to a room is
// handed to every other client in that room on the main thread. Connecting again with the same
// user's token answers RC_CONNECTION_EXIST; another user's token switches the client to that user
// (the old user's chat rooms are left, as the server ends that session). The hub keeps the last 50
// messages of a room and gives a joining client as many of them as it asks for. getInstance() is
// the app's own client; createClient() makes another one (another user in the same process), and
// deliverToRoom lets the backend stand-in speak in a room.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final int HISTORY_SIZE = 50;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, Set<RongIMClient>> rooms = new HashMap<>();
    private static final Map<String, List<Message>> history = new HashMap<>();
    private static int nextMessageId = 1;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static String appKey;

    private String userId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private ConnectionStatusListener statusListener;
    private final List<ConnectionStatusListener> extraStatusListeners = new ArrayList<>();
    private OnReceiveMessageWrapperListener receiveListener;
    private final List<OnReceiveMessageWrapperListener> extraListeners = new ArrayList<>();
    private final Set<String> joinedRooms = new LinkedHashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Another client of the hub, standing for another user of the same room.
     */
    public static RongIMClient createClient() {
        return new RongIMClient();
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.setStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.setReceiveListener(listener);
    }

    /**
     * A further receiver of the app's client, beside the one set by setOnReceiveMessageListener.
     */
    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        synchronized (RongIMClient.class) {
            if (listener != null && !INSTANCE.extraListeners.contains(listener)) {
                INSTANCE.extraListeners.add(listener);
            }
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        synchronized (RongIMClient.class) {
            INSTANCE.extraListeners.remove(listener);
        }
    }

    /**
     * A further listener of the app's client's connection, beside the one set by
     * setConnectionStatusListener.
     */
    public static void addConnectionStatusListener(ConnectionStatusListener listener) {
        synchronized (RongIMClient.class) {
            if (listener != null && !INSTANCE.extraStatusListeners.contains(listener)) {
                INSTANCE.extraStatusListeners.add(listener);
            }
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.connectClient(token, callback);
    }

    public void setStatusListener(ConnectionStatusListener listener) {
        this.statusListener = listener;
    }

    public void setReceiveListener(OnReceiveMessageWrapperListener listener) {
        this.receiveListener = listener;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public Set<String> getJoinedRooms() {
        synchronized (RongIMClient.class) {
            return new LinkedHashSet<>(joinedRooms);
        }
    }

    public void connectClient(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            changeStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        int colon = token.indexOf(':');
        String tokenUserId = colon > 0 ? token.substring(0, colon) : token;
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (tokenUserId.equals(userId)) {
                post(() -> {
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                    }
                });
                return;
            }
            // another user's token: the server ends the old user's session, with its chat rooms
            leaveAllRooms();
        }
        userId = tokenUserId;
        // The status goes straight to CONNECTED here, while the SDK reports CONNECTING first while
        // it reaches the server.
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // onDatabaseOpened is never called in this stub, while the SDK calls it once the local
        // message database is open.
        post(() -> {
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
    }

    public void disconnect() {
        leaveAllRooms();
        changeStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    private void leaveAllRooms() {
        synchronized (RongIMClient.class) {
            for (String roomId : joinedRooms) {
                Set<RongIMClient> members = rooms.get(roomId);
                if (members != null) {
                    members.remove(this);
                }
            }
            joinedRooms.clear();
        }
    }

    private void changeStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        List<ConnectionStatusListener> listeners = new ArrayList<>();
        synchronized (RongIMClient.class) {
            if (statusListener != null) {
                listeners.add(statusListener);
            }
            listeners.addAll(extraStatusListeners);
        }
        for (ConnectionStatusListener listener : listeners) {
            post(() -> listener.onChanged(newStatus));
        }
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || TextUtils.isEmpty(roomId)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
            return;
        }
        List<Message> past = new ArrayList<>();
        synchronized (RongIMClient.class) {
            Set<RongIMClient> members = rooms.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                rooms.put(roomId, members);
            }
            members.add(this);
            joinedRooms.add(roomId);
            List<Message> all = history.get(roomId);
            // A count of 0 replays no history here, unlike the SDK, where -1 means no messages and
            // 0 pulls its default number.
            if (all != null && defMessageCount > 0) {
                past.addAll(all.subList(Math.max(0, all.size() - defMessageCount), all.size()));
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (int i = 0; i < past.size(); i++) {
                receive(past.get(i).copy(), past.size() - 1 - i);
            }
        });
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        boolean wasIn;
        synchronized (RongIMClient.class) {
            Set<RongIMClient> members = rooms.get(roomId);
            wasIn = members != null && members.remove(this);
            joinedRooms.remove(roomId);
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (wasIn) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /**
     * pushContent and pushData are ignored here, unlike the SDK, which uses them for the push
     * notice sent to receivers who are offline.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        String roomId = message.getTargetId();
        boolean inRoom;
        synchronized (RongIMClient.class) {
            inRoom = status == ConnectionStatusListener.ConnectionStatus.CONNECTED && joinedRooms.contains(roomId);
        }
        if (!inRoom) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                }
            });
            return;
        }
        message.setSenderUserId(userId);
        List<RongIMClient> receivers = stamp(message);
        post(() -> {
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
        for (RongIMClient receiver : receivers) {
            if (receiver != this) {
                Message copy = message.copy();
                post(() -> receiver.receive(copy, 0));
            }
        }
    }

    /**
     * A message the backend stand-in sends into a room (notices, kick-outs, gifts): every client in
     * the room receives it.
     */
    public static void deliverToRoom(String roomId, String senderUserId, io.rong.imlib.model.MessageContent content) {
        Message message = Message.obtain(roomId, io.rong.imlib.model.Conversation.ConversationType.CHATROOM, content);
        message.setSenderUserId(senderUserId);
        for (RongIMClient receiver : stamp(message)) {
            Message copy = message.copy();
            post(() -> receiver.receive(copy, 0));
        }
    }

    /**
     * Gives the message its id, uid and time, stores it in the room's history and returns the
     * room's members.
     */
    private static List<RongIMClient> stamp(Message message) {
        synchronized (RongIMClient.class) {
            message.setMessageId(nextMessageId++);
            message.setUId(UUID.randomUUID().toString());
            message.setSentTime(System.currentTimeMillis());
            List<Message> list = history.get(message.getTargetId());
            if (list == null) {
                list = new ArrayList<>();
                history.put(message.getTargetId(), list);
            }
            list.add(message.copy());
            if (list.size() > HISTORY_SIZE) {
                list.remove(0);
            }
            Set<RongIMClient> members = rooms.get(message.getTargetId());
            return members == null ? new ArrayList<>() : new ArrayList<>(members);
        }
    }

    private void receive(Message message, int left) {
        OnReceiveMessageWrapperListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(message, left, false, false);
        }
        List<OnReceiveMessageWrapperListener> extras;
        synchronized (RongIMClient.class) {
            extras = new ArrayList<>(extraListeners);
        }
        for (OnReceiveMessageWrapperListener extra : extras) {
            extra.onReceived(message.copy(), left, false, false);
        }
    }

    public boolean isConnected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Clears the hub (tests).
     */
    public static void reset() {
        synchronized (RongIMClient.class) {
            rooms.clear();
            history.clear();
            INSTANCE.joinedRooms.clear();
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        }
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "网络不可用"),
        NOT_IN_CHATROOM(23406, "不在聊天室中"),
        UNKNOWN(-1, "未知错误");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONNECTION_EXIST(34001);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), UNCONNECTED(2), NETWORK_UNAVAILABLE(-1), TOKEN_INCORRECT(31004);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus connectionStatus);
    }
}
