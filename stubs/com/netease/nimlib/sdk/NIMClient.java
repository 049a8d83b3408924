// Stand-in for the NetEase NIM (网易云信) SDK's entry point (SDK not served). No NIM server: the
// services answer from in-process state. Log-in takes any non-empty account and token; entered
// chat rooms receive the messages that the backend stand-in or a test puts in with
// deliverToRoom, and the messages this client sends (ChatRoomService.sendMessage) are handed to
// the room's receive observers too, as the server echoes them to every member.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static SDKOptions options;
    private static LoginInfo loginInfo;

    static {
        AuthServiceObserver authObserver = new AuthServiceObserver();
        ChatRoomServiceObserver roomObserver = new ChatRoomServiceObserver();
        services.put(AuthServiceObserver.class, authObserver);
        services.put(ChatRoomServiceObserver.class, roomObserver);
        services.put(AuthService.class, new AuthService(authObserver));
        services.put(ChatRoomService.class, new ChatRoomService(roomObserver));
    }

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        loginInfo = info;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        return (T) services.get(cls);
    }

    public static StatusCode getStatus() {
        return getService(AuthService.class).getStatus();
    }

    /**
     * A text the backend stand-in (or a test) sends into a chat room; every observer of the room's
     * messages receives it if this client is in the room.
     */
    public static void deliverToRoom(String roomId, String fromAccount, String text) {
        getService(ChatRoomService.class).deliver(roomId, fromAccount, text);
    }
}
