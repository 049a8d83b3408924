/*
 * Singleton chat-room facade over a ThirdImClient that init picks from the type constant:
 * RongYunIM selects RyImClient and NIM selects NimClient. join, leave and send first ask needRyIm,
 * which reads the gray rollout type from GrayImHelper, and drop the call silently when it says no.
 * When it says yes, the caller's callback is passed on only if the room's show type or the overall
 * gray type points to RongYunIM. Otherwise the client still gets the call, but with a null
 * callback. The current room id is set by join and cleared by leave, and getUid and getToken are
 * static SpUtil lookups.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.GrayRoomSetting;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.nim.NimClient;
import com.yb.ballworld.common.im.ry.RyImClient;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.skin.ServiceSettingManager;

public class IMUtils {

    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;
    private static IMUtils mIMUtils;
    private ThirdImClient mThirdImClient;
    private int mType;
    private String currRoomId;

    public int getType() {
        return mType;
    }

    public ThirdImClient getThirdImClient() {
        return mThirdImClient;
    }

    private IMUtils() {
    }

    public static IMUtils getInstance() {
        if (mIMUtils == null) {
            synchronized (IMUtils.class) {
                if (mIMUtils == null) {
                    mIMUtils = new IMUtils();
                }
            }
        }
        return mIMUtils;
    }

    /**
     * Any type other than RongYunIM or NIM leaves the client unset. logout and the observe methods
     * call the client without a null check, so they need init with a known type first.
     */
    public void init(int type, Context context) {
        this.mType = type;
        if (mType == ThirdImClient.RongYunIM) {
            mThirdImClient = RyImClient.getInstance();
            mThirdImClient.init(context);
        } else if (mType == ThirdImClient.NIM) {
            mThirdImClient = NimClient.getInstance();
            mThirdImClient.init(context);
        }
    }

    public void logout() {
        mThirdImClient.logout();
    }

    public String getCurrRoomId() {
        return currRoomId;
    }

    public void setCurrRoomId(String currRoomId) {
        this.currRoomId = currRoomId;
    }

    public void observeUserOnlineStatus(IIMUserOnlineStatus imUserOnlineStatus) {
        mThirdImClient.observeUserOnlineStatus(imUserOnlineStatus);
    }

    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus observeChatRoomOnlineStatus) {
        mThirdImClient.observeChatRoomOnlineStatus(roomId, observeChatRoomOnlineStatus);
    }

    /**
     * Uses 50 as the default history message count.
     */
    public void joinChatRoom(String roomId, ICallback iJoinChatRoomCallback) {
        joinChatRoom(roomId, 50, iJoinChatRoomCallback);
    }


    /**
     * Returns false when no client is set. Active type "1" gives true and "2" gives false. Any
     * other value, including null (equals is called on the literal), gives true, which the inline
     * comment treats as precise per-room gray.
     */
    public boolean needRyIm() {
        if (mThirdImClient == null) {
            return false;
        }
        if (!"1".equals(GrayImHelper.getInstance().getActiveType())
                && !"2".equals(GrayImHelper.getInstance().getActiveType())) {
            //灰度类型不为融云和MQTT 属于精准灰度
            return true;
        }
        if ("1".equals(GrayImHelper.getInstance().getActiveType())) {//融云灰度
            return true;
        }


        return false;
    }

    /**
     * The count becomes -1 when ServiceSettingManager says chat history should not be pulled, so
     * 50 turns into -1. The room is recorded as current before the needRyIm check, so it is set
     * even when the join is skipped.
     */
    public void joinChatRoom(String roomId, int defaultMessageCount, ICallback iJoinChatRoomCallback) {
        setCurrRoomId(roomId);
        int messageCount = defaultMessageCount;
        if (!ServiceSettingManager.getInstance().isPullChatHistoryMsg()) {
            messageCount = -1;
        }
        if (needRyIm()) {
            // The callback is kept when the room's own show type is "1", or the room is unlisted
            // and the active type is "1", or getGrayActiveType is not "2". Otherwise the caller
            // never hears the result.
            if ((checkRyShowImType(roomId) || noGrayMqttIm())) {
                Logan.w1("聊天室/enter", "融云/callback");
                mThirdImClient.joinChatRoom(roomId, messageCount, iJoinChatRoomCallback);
            } else {
                Logan.w1("聊天室/enter", "融云/null");
                mThirdImClient.joinChatRoom(roomId, messageCount, null);
            }
        }

    }

    /**
     * A room listed in GrayImHelper decides by its own show type. An unlisted room falls back to
     * whether the overall active type is "1".
     */
    private boolean checkRyShowImType(String roomId) {
        GrayRoomSetting grayRoomSetting = GrayImHelper.getInstance().existRoomId(roomId);
        if (grayRoomSetting == null) {//没有在精准灰度的roomId列表 并且整体灰度IM为融云类型
            if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                return true;
            }
            return false;
        }
        return "1".equals(grayRoomSetting.getShowImType());
    }

    /**
     * 不在精准荣云灰度列表或者精准mqtt灰度列表 并且整体灰度是MQTT的 用MQTT
     *
     * @param roomId
     * @return
     */
    private boolean checkMqttShowImType(String roomId) {
        GrayRoomSetting grayRoomSetting = GrayImHelper.getInstance().existRoomId(roomId);
        if (grayRoomSetting == null) {//没有在精准灰度的roomId列表 并且整体灰度IM为MQTT类型
            if ("2".equals(GrayImHelper.getInstance().getActiveType())) {
                return true;
            }
            return false;
        }
        return "2".equals(grayRoomSetting.getShowImType());
    }


    /**
     * Clears the current room to an empty string rather than null before leaving. Routing and
     * callback choice mirror joinChatRoom.
     */
    public void leaveChatRoom(String roomId, ICallback iLeaveChatRoomCallback) {
        setCurrRoomId("");
        if (needRyIm()) {
            if ((checkRyShowImType(roomId) || noGrayMqttIm())) {
                mThirdImClient.leaveChatRoom(roomId, iLeaveChatRoomCallback);
            } else {
                mThirdImClient.leaveChatRoom(roomId, null);
            }
        }
    }


    /**
     * Reads getGrayActiveType, a different getter from the getActiveType that needRyIm uses. Case
     * is ignored, and a null value counts as not "2", so the result is true.
     */
    private boolean noGrayMqttIm() {
        return !"2".equalsIgnoreCase(GrayImHelper.getInstance().getGrayActiveType());
    }


    private boolean noGrayRyIm() {
        return !"1".equalsIgnoreCase(GrayImHelper.getInstance().getGrayActiveType());
    }

    /**
     * Sending never touches currRoomId. Routing is the same as join and leave.
     */
    public void sendChatRoomTextMessage(String roomId, String content, ISendCallback sendCallback) {

        if (needRyIm()) {
            if ((checkRyShowImType(roomId) || noGrayMqttIm())) {
                Logan.w1("聊天室/send", "融云/callback//content=" + DefaultV.stringV(content));
                mThirdImClient.sendChatRoomTextMessage(roomId, content, sendCallback);
            } else {
                Logan.w1("聊天室/send", "融云/null//content=" + DefaultV.stringV(content));
                mThirdImClient.sendChatRoomTextMessage(roomId, content, null);
            }
        }
    }

    /**
     * The key is "u_id_" + uid + type with no separator, so uid 12 with type 3 gives "u_id_123".
     * Without a user, the device key "device_id_" + type is read.
     */
    public static String getUid(UserInfo userInfo, int type) {
        if (userInfo == null) {
            return SpUtil.getString("device_id_" + type);
        }
        return SpUtil.getString("u_id_" + userInfo.getUid() + type);
    }

    /**
     * Same key scheme as getUid, using the token prefixes.
     */
    public static String getToken(UserInfo userInfo, int type) {
        if (userInfo == null) {
            return SpUtil.getString("device_token_" + type);
        }
        return SpUtil.getString("u_token_" + userInfo.getUid() + type);
    }
}
