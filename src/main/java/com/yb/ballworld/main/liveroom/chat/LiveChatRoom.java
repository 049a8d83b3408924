/*
 * Runs one room's chat session. join hooks two process-wide LiveEventBus observers and enters the
 * room through RongManager; leave undoes both and cancels the pending filter checks. The joined
 * flag is the shared state: send, sendGift and the echo of sent messages act only while it is
 * true. The static imStarted makes RongManager.init run once per process for all rooms. The owner
 * must call join before sending and leave when done, because observeForever keeps this object and
 * its listener referenced until they are removed.
 */
package com.yb.ballworld.main.liveroom.chat;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.entity.MsgCheckResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.manager.RongManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The chat of one anchor room (its chatId) as the chat tab uses it. It joins the room's RongCloud
 * chat room through RongManager; a message is first checked by the chat filter
 * (ImHttpApi.checkMsg) and sent only when it passes, with the filtered text. The room's chat
 * messages (RongParser posts them on KEY_IMReceiveChatMessageObserver) and a kick-out of this
 * user (COMMON_PUSH_KICK_OUT) come back through the listener.
 */
public class LiveChatRoom implements Scope {
    /**
     * enumItem of the chat filter for live room chat.
     */
    private static final String CHECK_ENUM_ITEM = "LIVE_CHAT";
    /**
     * type of a text message of the chat room.
     */
    public static final int TYPE_TEXT = 0;
    /**
     * type of a gift message of the chat room: giftId and count say what was given.
     */
    public static final int TYPE_GIFT = 1;

    /**
     * Both incoming room messages and this user's own sent messages, echoed after sending, arrive
     * through onMessage.
     */
    public interface Listener {
        void onMessage(ChatMsgBody msg);

        /**
         * content is the typed text when the filter rejects the message, but the filtered or gift
         * text when the send itself fails.
         */
        void onSendFailed(String content, String errorMsg);

        void onKickOut();
    }

    /**
     * Set once and never reset, so leaving a room does not undo the init and a later join skips
     * it.
     */
    private static boolean imStarted;

    private final LiveRoomParams params;
    private final Listener listener;
    private final ImHttpApi imHttpApi = new ImHttpApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from join until leave.
     */
    private boolean joined;

    /**
     * The shared key carries Object values for every chat room, so only CommonMsgBody values whose
     * roomId equals this chatId pass; for example, a message of room "B" reaching room "A" is
     * dropped.
     */
    private final Observer<Object> messageObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object o) {
            if (!(o instanceof CommonMsgBody)) {
                return;
            }
            CommonMsgBody body = (CommonMsgBody) o;
            if (!TextUtils.equals(body.getRoomId(), getRoomId())) {
                return;
            }
            listener.onMessage(toChatMsg(body));
        }
    };

    /**
     * A kick-out reaches the listener only for this room and only when the logged-in uid, turned
     * into a string, equals the body's userId: uid 42 matches "42". When logged out, no kick-out
     * reaches it.
     */
    private final Observer<CommonMsgBody> kickOutObserver = new Observer<CommonMsgBody>() {
        @Override
        public void onChanged(CommonMsgBody body) {
            if (body == null || !TextUtils.equals(body.getRoomId(), getRoomId())) {
                return;
            }
            if (LoginManager.isLogin() && TextUtils.equals(body.getUserId(), String.valueOf(LoginManager.getUid()))) {
                listener.onKickOut();
            }
        }
    };

    public LiveChatRoom(LiveRoomParams params, Listener listener) {
        this.params = params;
        this.listener = listener;
    }

    public String getRoomId() {
        return params.getChatId();
    }

    public boolean isJoined() {
        return joined;
    }

    public void join() {
        // A second join is ignored, so the observers are never registered twice; an empty chatId
        // leaves the room unjoined.
        if (joined || TextUtils.isEmpty(getRoomId())) {
            return;
        }
        joined = true;
        if (!imStarted) {
            imStarted = true;
            RongManager.getInstance().init(com.yb.ballworld.baselib.utils.AppUtils.getApplication());
        }
        // observeForever is not tied to any lifecycle, so leave must remove exactly these observer
        // instances.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver").observeForever(messageObserver);
        LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).observeForever(kickOutObserver);
        // The observers are in place before joining, so the first messages after joining find
        // them.
        RongManager.getInstance().joinChatRoom(getRoomId());
    }

    public void send(String content, UserInfo userInfo) {
        send(content, null, userInfo);
    }

    /**
     * @param color the text colour chosen in the input bar (contentColor), or null
     */
    public void send(String content, String color, UserInfo userInfo) {
        if (!joined || TextUtils.isEmpty(content)) {
            return;
        }
        // ScopeCallback(this) passes the request to onScopeStart, so leave can dispose a check
        // still pending.
        imHttpApi.checkMsg(content, content.length(), new ScopeCallback<MsgCheckResult>(this) {
            @Override
            public void onSuccess(MsgCheckResult result) {
                // A null or rejected result fails with the filter's own content as the reason, or
                // a fixed sensitive-content text when that is empty.
                if (result == null || !result.isPass()) {
                    String reason = result != null ? result.getContent() : null;
                    listener.onSendFailed(content, TextUtils.isEmpty(reason) ? "发言包含敏感内容" : reason);
                    return;
                }
                // A passing result may carry rewritten text; when it is empty the typed content is
                // sent, so "abc" with an empty result content sends "abc".
                String text = TextUtils.isEmpty(result.getContent()) ? content : result.getContent();
                sendChecked(text, color, userInfo);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                listener.onSendFailed(content, errMsg);
            }
        }, CHECK_ENUM_ITEM);
    }

    /**
     * Tells the room a gift was given (after the backend took it), so every member plays it.
     */
    public void sendGift(String giftId, String giftName, int count, UserInfo userInfo) {
        if (!joined) {
            return;
        }
        CommonMsgBody body = new CommonMsgBody();
        body.setType(TYPE_GIFT);
        body.setGiftId(giftId);
        body.setCount(String.valueOf(count));
        // A null or empty giftName yields a generic line: 3 gifts give "送出礼物 x3".
        body.setContent("送出" + (TextUtils.isEmpty(giftName) ? "礼物" : giftName) + " x" + count);
        sendBody(body, userInfo);
    }

    private void sendChecked(String text, String color, UserInfo userInfo) {
        CommonMsgBody body = new CommonMsgBody();
        body.setType(TYPE_TEXT);
        body.setContent(text);
        body.setContentColor(color);
        sendBody(body, userInfo);
    }

    private void sendBody(CommonMsgBody body, UserInfo userInfo) {
        String text = body.getContent();
        if (userInfo != null) {
            // A user without a uid falls back to randomUserId, just like a null user; nickname and
            // head image are set only for a given user.
            body.setUserId(userInfo.getUid() == null ? params.getRandomUserId() : String.valueOf(userInfo.getUid()));
            body.setNickName(userInfo.getNickname());
            body.setHeadUrl(userInfo.getImg());
        } else {
            body.setUserId(params.getRandomUserId());
        }
        // This callback is not registered in disposables, so it can still fire after leave; the
        // joined checks below drop it then.
        RongManager.getInstance().sendMsg(body, new ApiCallback<CommonMsgBody>() {
            @Override
            public void onSuccess(CommonMsgBody sent) {
                if (joined) {
                    // The sent body comes back through onMessage, so the sender sees their own
                    // message the same way as any other.
                    listener.onMessage(toChatMsg(sent));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (joined) {
                    listener.onSendFailed(text, errMsg);
                }
            }
        });
    }

    public void leave() {
        if (!joined) {
            return;
        }
        // Cleared first, so any late send result is ignored from now on.
        joined = false;
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver").removeObserver(messageObserver);
        LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).removeObserver(kickOutObserver);
        RongManager.getInstance().leaveChatRoom(getRoomId());
        // Disposes every pending filter check but keeps the container usable for a later join.
        disposables.clear();
    }

    /**
     * Copies field by field; the body's roomId becomes the session id, and type and count keep
     * their values.
     */
    private static ChatMsgBody toChatMsg(CommonMsgBody body) {
        ChatMsgBody msg = new ChatMsgBody();
        msg.setMsgUid(body.getMsgUid());
        msg.setSessionId(body.getRoomId());
        msg.setUserId(body.getUserId());
        msg.setNickName(body.getNickName());
        msg.setHeadUrl(body.getHeadUrl());
        msg.setMsgType(body.getType());
        msg.setContent(body.getContent());
        msg.setContentColor(body.getContentColor());
        msg.setNobleLevel(body.getNobleLevel());
        msg.setWealthLevel(body.getWealthLevel());
        msg.setWealthImgUrl(body.getWealthImgUrl());
        msg.setSendTime(body.getSendTime());
        msg.setGiftId(body.getGiftId());
        msg.setCount(body.getCount());
        return msg;
    }

    @Override
    public void onScopeStart(Disposable d) {
        // Each ScopeCallback built on this room, including the fragment's gift and list requests,
        // lands here until leave clears them.
        disposables.add(d);
    }

    @Override
    public void onScopeEnd() {
        // one request ended; the others go on until the room is left
    }
}
