/*
 * Passes incoming chat messages to registered callbacks. A single process-wide instance adds one
 * RongIMClient receive listener on its first init. Each text message is then passed as target id,
 * sender id, text and sent time to a snapshot of the callback list. Each init call also stores the
 * global room id and, when the id is positive, joins that chat room through RyImClient. Callbacks
 * are added and removed under the list's own lock.
 */
package com.yb.ballworld.common.im.ry;

import android.content.Context;

import com.yb.ballworld.common.im.iminterface.IReceiveChatMessageCallBack;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Receives the text messages of the RongCloud chat rooms for IMUtils and PushUtils and hands them
 * to every registered callback. The global push room is joined when it starts.
 */
public class RyMessageReceive {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile RyMessageReceive instance;
    private final List<IReceiveChatMessageCallBack> callBacks = new ArrayList<>();
    private long globalRoomId;
    /**
     * Stops init from adding the same listener to RongIMClient a second time when it is called
     * again.
     */
    private boolean started;

    private final RongIMClient.OnReceiveMessageWrapperListener listener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (!(message.getContent() instanceof TextMessage)) {
                return false;
            }
            String content = ((TextMessage) message.getContent()).getContent();
            // The list is copied under the lock, so a callback that registers or unregisters while
            // being notified cannot disturb the loop, and no lock is held while callbacks run.
            List<IReceiveChatMessageCallBack> copy;
            synchronized (callBacks) {
                copy = new ArrayList<>(callBacks);
            }
            for (IReceiveChatMessageCallBack callBack : copy) {
                callBack.onReceiveMessage(message.getTargetId(), message.getSenderUserId(), content, message.getSentTime());
            }
            return false;
        }
    };

    private RyMessageReceive() {
    }

    public static RyMessageReceive getInstance() {
        if (instance == null) {
            synchronized (RyMessageReceive.class) {
                if (instance == null) {
                    instance = new RyMessageReceive();
                }
            }
        }
        return instance;
    }

    public long getGlobalRoomId() {
        return globalRoomId;
    }

    public void init(long globalRoomId, Context context) {
        this.globalRoomId = globalRoomId;
        if (!started) {
            started = true;
            RongIMClient.addOnReceiveMessageListener(listener);
        }
        // A zero or negative id is still stored by the line above, but no room is joined.
        if (globalRoomId > 0) {
            RyImClient.getInstance().joinChatRoom(String.valueOf(globalRoomId), -1, null);
        }
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack callBack) {
        synchronized (callBacks) {
            // Null and already registered callbacks are ignored, so each callback is notified at
            // most once per message.
            if (callBack != null && !callBacks.contains(callBack)) {
                callBacks.add(callBack);
            }
        }
    }

    public void unRegisterReceiveMessageListener(IReceiveChatMessageCallBack callBack) {
        synchronized (callBacks) {
            callBacks.remove(callBack);
        }
    }
}
