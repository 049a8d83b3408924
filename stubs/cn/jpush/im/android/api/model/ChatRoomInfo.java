// Stand-in for JMessage (极光IM) SDK's chat room info (SDK not served): the room id and how many
// members are in it.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final long roomID;
    private final int totalMemberCount;

    public ChatRoomInfo(long roomID, int totalMemberCount) {
        this.roomID = roomID;
        this.totalMemberCount = totalMemberCount;
    }

    public long getRoomID() {
        return roomID;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
