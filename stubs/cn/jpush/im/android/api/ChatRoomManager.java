// Stand-in for JMessage (极光IM) SDK's chat room manager (SDK not served): entering needs a
// logged-in user (871300 otherwise); room infos report whether this client is a member.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<Long> rooms = new LinkedHashSet<>();

    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        if (JMessageClient.getMyUsername() == null) {
            post(callback, 871300, "not logged in", null);
            return;
        }
        synchronized (rooms) {
            rooms.add(roomId);
        }
        post(callback, 0, "Success", Conversation.createChatRoomConversation(roomId));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        boolean removed;
        synchronized (rooms) {
            removed = rooms.remove(roomId);
        }
        JMessageClient.answer(callback, removed ? 0 : 847001, removed ? "Success" : "not in chat room");
    }

    public static void getChatRoomInfos(Set<Long> roomIds, RequestCallback<List<ChatRoomInfo>> callback) {
        List<ChatRoomInfo> infos = new ArrayList<>();
        if (roomIds != null) {
            for (Long roomId : roomIds) {
                // The count here is only 1 or 0, from this client's own entry, with no server
                // asked; the JMessage SDK fills getTotalMemberCount with the room's member count
                // from its server.
                infos.add(new ChatRoomInfo(roomId, isIn(roomId) ? 1 : 0));
            }
        }
        post(callback, 0, "Success", infos);
    }

    static boolean isIn(long roomId) {
        synchronized (rooms) {
            return rooms.contains(roomId);
        }
    }

    static void leaveAll() {
        synchronized (rooms) {
            rooms.clear();
        }
    }

    private static <T> void post(RequestCallback<T> callback, int code, String msg, T result) {
        if (callback != null) {
            handler.post(() -> callback.gotResult(code, msg, result));
        }
    }
}
