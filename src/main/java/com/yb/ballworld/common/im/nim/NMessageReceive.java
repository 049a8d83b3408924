/*
 * Routes every chat room message the NIM SDK delivers to the readers of its room. init registers
 * one observer with the SDK, and the observer hands each message to dispatch. dispatch compares
 * the message's room id with the fixed room ids of NimGetPushRoomId and loops over the matching
 * reader list. Readers join and leave the four lists through the register and unregister
 * overloads, which may be called while a dispatch runs.
 */
package com.yb.ballworld.common.im.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveMatchMessageCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the pushes that arrive over the NetEase NIM chat rooms and sends each to its readers
 * by room: the live rooms' global room to the anchor info readers, the gray switch and domain
 * update rooms to theirs, and every other room (the match rooms) to ImPushParser and the match
 * readers.
 */
public class NMessageReceive {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile NMessageReceive instance;
    /**
     * Copy-on-write lists let a reader register or unregister during a dispatch. The loop walks a
     * snapshot, so a change takes effect from the next message.
     */
    private final List<IReceiveMatchMessageCallBack> matchCallBacks = new CopyOnWriteArrayList<>();
    private final List<IReceiveAnchorInfoMessageCallBack> anchorInfoCallBacks = new CopyOnWriteArrayList<>();
    private final List<IReceiveImGraySwitchMessageCallBack> graySwitchCallBacks = new CopyOnWriteArrayList<>();
    private final List<IReceiveDomainUpdateMessageCallBack> domainUpdateCallBacks = new CopyOnWriteArrayList<>();
    private final GetPushRoomId roomIds = new NimGetPushRoomId();
    /**
     * Only stored by init and returned by its getter; dispatch does not use it.
     */
    private long defaultPushRoomId;
    /**
     * Set on the first init, so later calls refresh the default room id without adding a second
     * observer.
     */
    private boolean observing;

    /**
     * A null batch is dropped. Otherwise messages are dispatched one by one in delivery order,
     * each by its session id (the room) and content.
     */
    private final Observer<List<ChatRoomMessage>> observer = messages -> {
        if (messages == null) {
            return;
        }
        for (ChatRoomMessage message : messages) {
            dispatch(message.getSessionId(), message.getContent());
        }
    };

    private NMessageReceive() {
    }

    public static NMessageReceive getInstance() {
        if (instance == null) {
            synchronized (NMessageReceive.class) {
                if (instance == null) {
                    instance = new NMessageReceive();
                }
            }
        }
        return instance;
    }

    public long getDefaultPushRoomId() {
        return defaultPushRoomId;
    }

    public void init(long defaultPushRoomId) {
        this.defaultPushRoomId = defaultPushRoomId;
        if (!observing) {
            observing = true;
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
        }
    }

    /**
     * Room ids are compared as text, so the session id must equal String.valueOf of the long, for
     * example "20000" for the live global room. A null room or null content is dropped. Any other
     * room, including the list rooms and GLOBAL_ROOM_ID 10000, falls to the match branch.
     */
    void dispatch(String roomId, String content) {
        if (roomId == null || content == null) {
            return;
        }
        if (roomId.equals(String.valueOf(roomIds.getLiveGlobalRoomId()))) {
            for (IReceiveAnchorInfoMessageCallBack callBack : anchorInfoCallBacks) {
                callBack.onReceiveAnchorInfoMessage(content);
            }
        } else if (roomId.equals(String.valueOf(roomIds.getImGraySwitchRoomId()))) {
            for (IReceiveImGraySwitchMessageCallBack callBack : graySwitchCallBacks) {
                callBack.onReceiveImGraySwitchMessage(content);
            }
        } else if (roomId.equals(String.valueOf(roomIds.getDomainUpdateRoomId()))) {
            for (IReceiveDomainUpdateMessageCallBack callBack : domainUpdateCallBacks) {
                callBack.onReceiveDomainUpdateMessage(content);
            }
        } else {
            // ImPushParser gets the push before the match readers, so it runs even when no reader
            // is registered.
            ImPushParser.pushMsgHandle(roomId, content);
            for (IReceiveMatchMessageCallBack callBack : matchCallBacks) {
                callBack.onReceiveMatchMessage(roomId, content);
            }
        }
    }

    /**
     * Null and an already listed reader (compared by equals) are ignored, so registering twice
     * still gives one call per message.
     */
    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack callBack) {
        if (callBack != null && !matchCallBacks.contains(callBack)) {
            matchCallBacks.add(callBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack callBack) {
        if (callBack != null && !anchorInfoCallBacks.contains(callBack)) {
            anchorInfoCallBacks.add(callBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveImGraySwitchMessageCallBack callBack) {
        if (callBack != null && !graySwitchCallBacks.contains(callBack)) {
            graySwitchCallBacks.add(callBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveDomainUpdateMessageCallBack callBack) {
        if (callBack != null && !domainUpdateCallBacks.contains(callBack)) {
            domainUpdateCallBacks.add(callBack);
        }
    }

    /** A screen that registered drops its reader here when it closes. */
    public void unRegisterReceiveMessageListener(IReceiveMatchMessageCallBack callBack) {
        // Removing a reader that is not listed, or null, leaves the list unchanged.
        matchCallBacks.remove(callBack);
    }

    public void unRegisterReceiveMessageListener(IReceiveAnchorInfoMessageCallBack callBack) {
        anchorInfoCallBacks.remove(callBack);
    }

    public void unRegisterReceiveMessageListener(IReceiveImGraySwitchMessageCallBack callBack) {
        graySwitchCallBacks.remove(callBack);
    }

    public void unRegisterReceiveMessageListener(IReceiveDomainUpdateMessageCallBack callBack) {
        domainUpdateCallBacks.remove(callBack);
    }
}
