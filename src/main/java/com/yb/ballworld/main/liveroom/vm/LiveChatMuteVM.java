/*
 * Holds a chat room's admin state and actions for the view. It remembers the room's anchor id and
 * the current user's rights, which are filled only by getCurrentChatUserInfo. Each admin action
 * goes through operate, which sends an operator code to operatorRoom and posts a text result to
 * actionData. Message recall goes through delete and posts the recalled ids to deleteData.
 * Observers read muteUserDate, actionData, deleteData and targetUserData.
 */
package com.yb.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.entity.StringWheel;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.manager.LiveChatAdminManager;

import java.util.ArrayList;
import java.util.List;

/**
 * VM of the chat admin of a room (anchor room or match room): the current user's rights in the
 * room (super admin, room admin, anchor, muted), a target user's info, and the admin actions
 * (mute, kick out, room admin, ban device or IP, block, delete messages) through
 * LiveHttpApi.operatorRoom and the chat endpoints.
 */
public class LiveChatMuteVM extends BaseViewModel {
    /**
     * These codes are sent as operatorType to operatorRoom; each send method below passes exactly
     * one of them.
     */
    public static final String OPERATOR_MUTE = "1";
    public static final String OPERATOR_UNMUTE = "2";
    public static final String OPERATOR_KICK_OUT = "3";
    public static final String OPERATOR_SET_ADMIN = "4";
    public static final String OPERATOR_UNSET_ADMIN = "5";
    public static final String OPERATOR_BAN_DEVICE = "6";
    public static final String OPERATOR_UNBAN_DEVICE = "7";
    public static final String OPERATOR_BAN_IP = "8";
    public static final String OPERATOR_UNBAN_IP = "9";
    /**
     * The mute lengths offered, in minutes; Integer.MAX_VALUE is for ever (a block).
     */
    private static final int[] MUTE_MINUTES = {10, 30, 60, 60 * 24, Integer.MAX_VALUE};

    /**
     * Receives the current user's own info, including their mute state, each time
     * getCurrentChatUserInfo succeeds.
     */
    public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();
    public LiveDataWrap<ChatUserInfo> targetUserData = new LiveDataWrap<>();

    private final LiveHttpApi httpApi = new LiveHttpApi();
    private String anchorUserId;
    /**
     * Stays null until getCurrentChatUserInfo succeeds, so the role checks return false until
     * then.
     */
    private ChatUserInfo currentUserInfo;

    public LiveChatMuteVM(@NonNull Application application) {
        super(application);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public boolean isLogin() {
        return LoginManager.isLogin();
    }

    public String getUserId() {
        // Guests get an empty id; otherwise it is the logged-in uid as text.
        return isLogin() ? String.valueOf(LoginManager.getUid()) : "";
    }

    /**
     * Whether the current user's rights in the room have been fetched.
     */
    public boolean hasRole() {
        return currentUserInfo != null;
    }

    public boolean isSuperAdmin() {
        return currentUserInfo != null && currentUserInfo.isSuperAdmin();
    }

    public boolean isRoomAdmin() {
        return currentUserInfo != null && currentUserInfo.isRoomAdmin();
    }

    public boolean isAnchor() {
        // This is false for guests and when setAnchorUserId has not been called with a non-empty
        // id; otherwise the logged-in uid must equal the anchor id.
        return isLogin() && !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(getUserId());
    }

    /**
     * Whether userId is this room's anchor.
     */
    public boolean isAnchor(String userId) {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * Builds one wheel entry per item in MUTE_MINUTES, in the same order, so the picker shows five
     * choices from 10 minutes up to the for-ever value.
     */
    public List<StringWheel> getWhells() {
        List<StringWheel> list = new ArrayList<>();
        for (int minutes : MUTE_MINUTES) {
            StringWheel wheel = new StringWheel();
            wheel.setText(minutes);
            list.add(wheel);
        }
        return list;
    }

    /**
     * The current user's rights in the room; their mute state goes to muteUserDate.
     */
    public void getCurrentChatUserInfo(String roomId) {
        // Guests make no request, so hasRole stays false for them.
        if (!isLogin()) {
            return;
        }
        httpApi.getUserSimpleInfo(getUserId(), roomId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                currentUserInfo = data;
                muteUserDate.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * A user tapped in the chat, for the admin dialog; the level images come from the message.
     */
    public void getTargetUserInfo(String userId, String roomId, String nobleLevel, String wealthImgUrl) {
        httpApi.getUserSimpleInfo(userId, roomId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                // A null answer is still posted, as data, to targetUserData.
                if (data != null) {
                    // If the server leaves the id blank, the requested id is filled in so later
                    // actions on this user still have a target.
                    if (TextUtils.isEmpty(data.getUserId())) {
                        data.setUserId(userId);
                    }
                    data.setNobleLevel(nobleLevel);
                    data.setWealthImgUrl(wealthImgUrl);
                }
                targetUserData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                targetUserData.setError(errCode, errMsg);
            }
        });
    }

    /**
     * Every room action passes the current user as the operator. On success it posts successMsg;
     * on failure it posts the error, or a fixed text when the error is empty. The optional visit
     * callback is then told which of the two happened.
     */
    private void operate(String chatId, String roomId, String operatorType, String targetUserId, String time,
                         String successMsg, LiveChatAdminManager.VisitNetSucess visit) {
        httpApi.operatorRoom(chatId, roomId, operatorType, getUserId(), targetUserId, time, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData(successMsg);
                if (visit != null) {
                    visit.diaologDismiss(true);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
                if (visit != null) {
                    visit.diaologDismiss(false);
                }
            }
        });
    }

    public void sendMuteUser(String chatId, String roomId, String userId, String minutes) {
        operate(chatId, roomId, OPERATOR_MUTE, userId, minutes, "禁言成功", null);
    }

    public void sendUnmuteUser(String chatId, String roomId, String userId) {
        // Actions that have no length send "0" as the time; only a mute passes the chosen minutes.
        operate(chatId, roomId, OPERATOR_UNMUTE, userId, "0", "已解除禁言", null);
    }

    public void sendKickOutRoom(String chatId, String roomId, String nickname, String userId) {
        operate(chatId, roomId, OPERATOR_KICK_OUT, userId, "0", "已将" + nickname + "踢出房间", null);
    }

    public void setRoomAdmin(String chatId, String roomId, String userId) {
        operate(chatId, roomId, OPERATOR_SET_ADMIN, userId, "0", "已设为房管", null);
    }

    public void unSetRoomAdmin(String chatId, String roomId, String userId) {
        operate(chatId, roomId, OPERATOR_UNSET_ADMIN, userId, "0", "已取消房管", null);
    }

    public void sendBanDevice(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess visit) {
        operate(chatId, roomId, OPERATOR_BAN_DEVICE, userId, "0", "已禁止该设备", visit);
    }

    public void sendUnBanDevice(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess visit) {
        operate(chatId, roomId, OPERATOR_UNBAN_DEVICE, userId, "0", "已解禁该设备", visit);
    }

    public void sendBanIP(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess visit) {
        operate(chatId, roomId, OPERATOR_BAN_IP, userId, "0", "已禁止该IP", visit);
    }

    public void sendUnBanIP(String chatId, String roomId, String userId, LiveChatAdminManager.VisitNetSucess visit) {
        operate(chatId, roomId, OPERATOR_UNBAN_IP, userId, "0", "已解禁该IP", visit);
    }

    /**
     * Blocks a user for ever (永久禁言).
     */
    public void sendBlockUser(String userId) {
        // This goes through its own endpoint instead of operatorRoom, with the current user as the
        // one doing the blocking.
        httpApi.sendBlockUser(getUserId(), userId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("已永久禁言");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errMsg) ? "操作失败" : errMsg);
            }
        });
    }

    /**
     * Recalls one message of a user.
     */
    public void deleteItem(String userId, String chatId, String msgId, String sendTime) {
        List<String> ids = new ArrayList<>();
        ids.add(msgId);
        // Sends a single id with message type 1, whereas a batch uses type 2.
        delete(userId, chatId, msgId, 1, sendTime, ids);
    }

    /**
     * Recalls all listed messages of a user.
     */
    public void deleteBatch(String userId, String chatId, List<ChatMsgBody> list, String sendTime) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (ChatMsgBody body : list) {
                // A message is kept only if it belongs to userId and has a non-empty uid, so other
                // users' messages are skipped.
                if (body != null && userId != null && userId.equals(body.getUserId()) && !TextUtils.isEmpty(body.getMsgUid())) {
                    ids.add(body.getMsgUid());
                }
            }
        }
        // If no message matches, no request is sent and deleteData stays untouched.
        if (ids.isEmpty()) {
            return;
        }
        // The server gets the ids joined by commas, for example "a,b", while observers later get
        // the list itself.
        delete(userId, chatId, TextUtils.join(",", ids), 2, sendTime, ids);
    }

    private void delete(String userId, String chatId, String msgIds, int msgType, String sendTime, List<String> ids) {
        httpApi.deleteChatMsg(getUserId(), userId, chatId, msgIds, msgType, sendTime, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Posts the ids that were sent, so the view can remove exactly those messages.
                deleteData.setData(ids);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                deleteData.setError(errCode, TextUtils.isEmpty(errMsg) ? "删除失败" : errMsg);
            }
        });
    }
}
