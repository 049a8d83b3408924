// Stand-in for the NetEase NIM SDK's chat room message builder (SDK not served).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessage message = new ChatRoomMessage();
        message.setSessionId(roomId);
        message.setContent(text);
        return message;
    }
}
