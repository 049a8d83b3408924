// Stand-in for JMessage (极光IM) SDK's chat room message event (SDK not served), handed to the
// registered receivers' onEvent(ChatRoomMessageEvent).
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
