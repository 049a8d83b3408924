/*
 * Base for third-party IM and push clients. Subclasses supply the type, login, chat-room join,
 * leave and send, and online-status observation. The base class keeps the context and the room-id
 * helper set in init, and persists device id and token through SpUtil under keys suffixed with
 * getType(). init must run before getPushRoomId or applicationContext is used.
 */
package com.yb.ballworld.common.im;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.IIMUserOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdImClient {

    public static int JPushIM = 1;
    public static int RongYunIM = 2;
    public static int NIM = 3;
    public static int MQTT = 4;
    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;
    /**
     * A static map shared by every client instance, not touched within this class.
     */
    public static Map<String, Long> enterTimeMap = new HashMap<>();
    protected GetPushRoomId getPushRoomId;
    protected Context applicationContext;


    /**
     * Overrides must call this. buildGetPushRoomId runs inside it, before any statements that
     * follow super.init() in the subclass.
     */
    @CallSuper
    public void init(Context context) {
        this.applicationContext = context;
        this.getPushRoomId = buildGetPushRoomId();
    }

    protected void writeToPushFile(String log){
        AppendFile.writeToPushFile("",log);
    }

    /**
     * When logged in, the keys combine uid and type without a separator: uid 42 and type 3 give
     * "u_id_423" and "u_token_423". When logged out they give "device_id_3" and "device_token_3".
     */
    public void saveIMLoginInfo(String device_id, String device_token){
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                SpUtil.put("device_id_"+getType(), device_id);
                SpUtil.put("device_token_"+getType(),device_token);
            }else {
                SpUtil.put("u_id_"+userInfo.getUid()+getType(), device_id);
                SpUtil.put("u_token_"+userInfo.getUid()+getType(), device_token);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Always writes the device-level keys, whether or not a user is logged in.
     */
    public void savePushLoginInfo(String device_id, String device_token){
        try {
            SpUtil.put("device_id_"+getType(), device_id);
            SpUtil.put("device_token_"+getType(),device_token);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Removes tokens only and keeps stored ids; the device-level token is cleared even when nobody
     * is logged in.
     */
    public void clearToken(){
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                SpUtil.remove("u_token_"+userInfo.getUid()+getType());
            }
            SpUtil.remove("device_token_"+getType());
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Reads only the device-level key, so values saved per user by saveIMLoginInfo are not
     * returned. "" is returned only when SpUtil throws.
     */
    public String getDeviceId(){
        try {
            return SpUtil.getString("device_id_"+getType());
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return "";
    }

    public String getDeviceToken(){
        try {
            return SpUtil.getString("device_token_"+getType());
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * im类型
     */
    public abstract int getType();

    public abstract String getIMName();

    public abstract void logout();

    public abstract GetPushRoomId buildGetPushRoomId();

    public abstract boolean isConnected();

    public abstract void joinChatRoom(final String chatRoomId, final ICallback callback);

    public abstract void joinChatRoom(final String chatRoomId, final int retryTimes, final ICallback callback);

    public abstract void sendChatRoomTextMessage(final String roomId, final String content, ISendCallback callback);
    public abstract void leaveChatRoom(final String chatRoomId, final ICallback callback);

    public abstract void login(String account, String token, ILoginCallback callback);

    public abstract void observeChatRoomOnlineStatus(String chatRoomId, IChatRoomOnlineStatus chatRoomOnlineStatus);

    public abstract void observeUserOnlineStatus(IIMUserOnlineStatus onlineStatus);

}
