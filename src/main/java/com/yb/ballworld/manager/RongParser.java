/*
 * Turns a RongCloud text message whose content is JSON with an int "type" into a CommonMsgBody or
 * one of its subclasses, or handles it as a control message. Types 0 to 2 become chat bodies
 * flagged as history by comparing the send time with RongManager's enterChatRoomTime. 101 to 109
 * become red-packet bodies, and 200 and 202 to 208 become compete-fight bodies. 201, 302 and 303
 * post LiveEventBus events and return null, as does any other type. A returned body takes its id,
 * uid, sender, send time and room from the Message. Any exception yields null.
 */
package com.yb.ballworld.manager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.data.CompeteFightMsgBody;
import com.yb.ballworld.common.data.RedPacketMsgBody;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;

public class RongParser {

    /**
     * Used only for the logs in the 201 branch.
     */
    private static final String TAG = "RongManager";

    public static CommonMsgBody getRyMessage(Message message) {
        if (message == null) {
            return null;
        }
        try {
            // Non-text content throws ClassCastException here, which the catch below turns into
            // null.
            String json = ((TextMessage) message.getContent()).getContent();
            if (json == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric "type" throws JSONException, which ends in null.
            int type = jsonObject.getInt("type");
            CommonMsgBody commonMsgBody = null;
            switch (type) {
                case 0:
                case 1:
                case 2:
                    commonMsgBody = new Gson().fromJson(json, CommonMsgBody.class);
                    // For example, with enterChatRoomTime 12_000, a message sent at 11_500 is
                    // history and one sent at 12_500 is not. While enterChatRoomTime is 0, every
                    // message is history.
                    commonMsgBody.setHistoryMsg(message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime()
                            || RongManager.getInstance().getEnterChatRoomTime() == 0);

                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    //红包消息
                    commonMsgBody = new Gson().fromJson(json, RedPacketMsgBody.class);
                    break;
                case 200:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                    //竞技相关
                    commonMsgBody = new Gson().fromJson(json, CompeteFightMsgBody.class);
                    break;
                case 201:
                    Logan.i(TAG, "sentTime", message.getSentTime());
                    Logan.i(TAG, "enterTime", RongManager.getInstance().getEnterChatRoomTime());
                    // Kick notices sent before enterChatRoomTime, or any received while it is 0,
                    // are dropped without an event.
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() ||
                            RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    String userId = jsonObject.getString("userId");
                    // The numeric uid is turned into a string to compare with the payload's
                    // "userId". Only a kick aimed at the logged-in user posts COMPETE_KICK_OUT.
                    if(LoginManager.isLogin() && StringUtils.equals("" + LoginManager.getUid(), userId)) {
                        //发送踢出房间事件
                        LiveEventBus.get("COMPETE_KICK_OUT", Boolean.class).post(true);
                    }
                    //踢人，只有踢出本人时做业务处理
                    return null;
                case 303:
                    //消息删除
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() ||
                            RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    // If either key is missing, getString throws and the catch returns null
                    // without posting. The posted body carries only the room id and the message
                    // uid.
                    String roomId = jsonObject.getString("chatRoomId");
                    String msgUid = jsonObject.getString("msgId");
                    commonMsgBody = new CommonMsgBody();
                    commonMsgBody.setRoomId(roomId);
                    commonMsgBody.setMsgUid(msgUid);
                    LiveEventBus.get("COMMON_PUSH_DELETE_MSG", CommonMsgBody.class)
                            .post(commonMsgBody);
                    return null;
                case 302:
                    //踢人
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() ||
                            RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    // The whole payload is parsed and posted as COMMON_PUSH_KICK_OUT. Messages
                    // sent before joining are skipped, as in the 201 and 303 branches.
                    commonMsgBody = JsonUtil.jsonToObject(json, CommonMsgBody.class);
                    LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class)
                            .post(commonMsgBody);
                    return null;
                default:
                    return null;
            }
            if (commonMsgBody == null) {
                return null;
            }
            // These values from the Message replace any same-named fields parsed from the JSON.
            // For example, the room set here is the message's target id, not a room field from the
            // payload.
            commonMsgBody.setId(message.getMessageId());
            commonMsgBody.setMsgUid(message.getUId());
            commonMsgBody.setFromAccount(message.getSenderUserId());
            commonMsgBody.setSendTime(message.getSentTime());
            commonMsgBody.setRoomId(message.getTargetId());
            return commonMsgBody;
        } catch (Exception e) {
            //解析失败
            return null;
        }
    }
}
