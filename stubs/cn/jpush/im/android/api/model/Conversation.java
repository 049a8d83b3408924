// Stand-in for JMessage (极光IM) SDK's conversation (SDK not served): a chat room conversation that
// makes text messages.
package cn.jpush.im.android.api.model;

public class Conversation {
    private final long chatRoomId;

    private Conversation(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public static Conversation createChatRoomConversation(long chatRoomId) {
        return new Conversation(chatRoomId);
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public Message createSendTextMessage(String text) {
        return new Message(chatRoomId, text);
    }
}
