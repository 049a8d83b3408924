// Stand-in for the NetEase NIM SDK's chat room service (SDK not served): a client enters a room
// logged in or as a guest (the push rooms that PushUtils enters at the start, before any log-in);
// the rooms entered get the messages put in by deliverToRoom or sent here.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class ChatRoomService {
    private final ChatRoomServiceObserver observer;
    private final Set<String> rooms = new LinkedHashSet<>();

    public ChatRoomService(ChatRoomServiceObserver observer) {
        this.observer = observer;
    }

    /**
     * retryCount is ignored in this stub, where entering never fails for non-null data; the SDK
     * uses it as the number of times to retry entering the room.
     */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        if (data == null) {
            return AbortableFuture.failed(1000);
        }
        synchronized (rooms) {
            rooms.add(data.getRoomId());
        }
        observer.notifyStatus(new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
        return AbortableFuture.success(new EnterChatRoomResultData(data.getRoomId()));
    }

    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        return enterChatRoomEx(data, 0);
    }

    public void exitChatRoom(String roomId) {
        synchronized (rooms) {
            rooms.remove(roomId);
        }
    }

    public boolean isInRoom(String roomId) {
        synchronized (rooms) {
            return rooms.contains(roomId);
        }
    }

    /**
     * 0 while in the room, 1000 otherwise.
     */
    public int getEnterErrorCode(String roomId) {
        return isInRoom(roomId) ? 0 : 1000;
    }

    /**
     * resend is ignored in this stub; in the SDK it marks a message that is being sent again.
     */
    public AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (message == null || !isInRoom(message.getSessionId())) {
            return AbortableFuture.failed(13003);
        }
        AuthService auth = NIMClient.getService(AuthService.class);
        deliver(message.getSessionId(), auth.getLoginInfo() == null ? "" : auth.getLoginInfo().getAccount(), message.getContent());
        return AbortableFuture.success(null);
    }

    public void deliver(String roomId, String fromAccount, String text) {
        if (!isInRoom(roomId)) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        message.setFromAccount(fromAccount);
        message.setTime(System.currentTimeMillis());
        message.setUuid(UUID.randomUUID().toString());
        observer.notifyMessage(message);
    }
}
