// Stand-in for the NetEase NIM SDK's chat room observer service (SDK not served).
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomServiceObserver {
    private final List<Observer<ChatRoomStatusChangeData>> statusObservers = new ArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        synchronized (this) {
            if (register) {
                if (!statusObservers.contains(observer)) {
                    statusObservers.add(observer);
                }
            } else {
                statusObservers.remove(observer);
            }
        }
    }

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        synchronized (this) {
            if (register) {
                if (!messageObservers.contains(observer)) {
                    messageObservers.add(observer);
                }
            } else {
                messageObservers.remove(observer);
            }
        }
    }

    void notifyStatus(ChatRoomStatusChangeData data) {
        List<Observer<ChatRoomStatusChangeData>> copy;
        synchronized (this) {
            copy = new ArrayList<>(statusObservers);
        }
        for (Observer<ChatRoomStatusChangeData> observer : copy) {
            handler.post(() -> observer.onEvent(data));
        }
    }

    void notifyMessage(ChatRoomMessage message) {
        List<Observer<List<ChatRoomMessage>>> copy;
        synchronized (this) {
            copy = new ArrayList<>(messageObservers);
        }
        for (Observer<List<ChatRoomMessage>> observer : copy) {
            handler.post(() -> observer.onEvent(Collections.singletonList(message)));
        }
    }
}
