/*
 * Singleton that sets up the push connection. init picks the ThirdImClient by type, swaps the
 * default push room id for the client's global room id when that is positive and multi-room is on,
 * then starts the matching message receiver on that room. For NIM it also joins that room with a
 * no-op callback. Sport-type and detail-room changes fan out to two listener lists, and init adds
 * PushParsers to both when multi-room is on. The room id getters read the client's GetPushRoomId
 * and return 0 when no client is set.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.common.im.GetPushRoomId;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.nim.NMessageReceive;
import com.yb.ballworld.common.im.nim.NimClient;
import com.yb.ballworld.common.im.parser.PushParsers;
import com.yb.ballworld.common.im.ry.RyImClient;
import com.yb.ballworld.common.im.ry.RyMessageReceive;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {
    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;


    private static PushUtils mIMUtils;
    private ThirdImClient mThirdImClient;
    private int mType;
    /**
     * Starts as the value passed to init, which may overwrite it with the client's global room id.
     */
    private long mDefaultPushRoomId;

    public long getDefaultPushRoomId() {
        return mDefaultPushRoomId;
    }

    public int getType() {
        return mType;
    }


    //========开关多房间 多人聊天室
    private boolean isJoinDetailRoom = false;//是否进入详情
    private int mSportType;//当前所处者体育类型

    /**
     * Initialized to true. It gates the global room override in init, getLiveGlobalRoomId and
     * parser registration.
     */
    private boolean openMultiRoom = true;//是否开启多房间

    /**
     * register adds without checking for an existing entry, so a listener registered twice is
     * notified twice, and unRegister removes one occurrence.
     */
    private List<ListRoomJoinListener> listRoomJoinListeners = new ArrayList<>();
    private List<DetailRoomJoinListener> detailRoomJoinListeners = new ArrayList<>();

    /**
     * Stores the sport type, then passes it to every non-null list-room listener.
     */
    public void setSportType(int sportType) {
        mSportType = sportType;
        if (detailRoomJoinListeners != null) {
            for (ListRoomJoinListener item : listRoomJoinListeners) {
                if (item != null) {
                    item.onChange(sportType);
                }
            }
        }
    }

    /**
     * Only the flag is stored. sportType, mid and lineId go to the detail listeners and are not
     * kept.
     */
    public void setJoinDetailRoom(int sportType, int mid, int lineId, boolean isJoinDetailRoom) {
        this.isJoinDetailRoom = isJoinDetailRoom;
        if (detailRoomJoinListeners != null) {
            for (DetailRoomJoinListener item : detailRoomJoinListeners) {
                if (item != null) {
                    item.onChange(sportType, mid, lineId, isJoinDetailRoom);
                }
            }
        }
    }

    public boolean isOpenMultiRoom() {
        return openMultiRoom;
    }

    public void registerListRoomJoinListener(ListRoomJoinListener listRoomJoinListener) {
        if (listRoomJoinListener != null) {
            listRoomJoinListeners.add(listRoomJoinListener);
        }
    }

    public void registerDetailRoomJoinListener(DetailRoomJoinListener detailRoomJoinListener) {
        if (detailRoomJoinListener != null) {
            detailRoomJoinListeners.add(detailRoomJoinListener);
        }
    }

    public void unRegisterListRoomJoinListener(ListRoomJoinListener listRoomJoinListener) {
        if (listRoomJoinListener != null) {
            listRoomJoinListeners.remove(listRoomJoinListener);
        }
    }

    public void unRegisterDetailRoomJoinListener(DetailRoomJoinListener detailRoomJoinListener) {
        if (detailRoomJoinListener != null) {
            detailRoomJoinListeners.remove(detailRoomJoinListener);
        }
    }

    /**
     * Codes map to the constants at the bottom, so 102 (MATCH_LOL) returns the LOL list room id.
     * An unmatched code such as 4, a missing client or a null GetPushRoomId gives 0.
     */
    public long getListRoomId(int sportType) {
        if (mThirdImClient != null) {
            GetPushRoomId getPushRoomId = mThirdImClient.buildGetPushRoomId();
            if (getPushRoomId != null) {
                if (sportType == MATCH_FOOTBALL) {
                    return getPushRoomId.getFootballListRoomId();
                } else if (sportType == MATCH_BASKETBALL) {
                    return getPushRoomId.getBasketballListRoomId();
                } else if (sportType == MATCH_TENNISBALL) {
                    return getPushRoomId.getTennisListRoomId();
                } else if (sportType == MATCH_BASEBALL) {
                    return getPushRoomId.getBaseballListRoomId();
                } else if (sportType == MATCH_DOTA2) {
                    return getPushRoomId.getESportDOTA2ListRoomId();
                } else if (sportType == MATCH_LOL) {
                    return getPushRoomId.getESportLOLListRoomId();
                }else if (sportType == MATCH_CSGO) {
                    return getPushRoomId.getESportCSGOListRoomId();
                }else if (sportType == MATCH_KOG) {
                    return getPushRoomId.getESportKOGListRoomId();
                }

            }
        }
        return 0;
    }

    /**
     * Returns 0 when there is no client or multi-room is off.
     */
    public long getLiveGlobalRoomId() {
        if (mThirdImClient != null) {
            if (isOpenMultiRoom()) {
                return mThirdImClient.buildGetPushRoomId().getLiveGlobalRoomId();
            }
        }
        return 0;
    }

    public long getImGraySwitchRoomId() {
        if (mThirdImClient != null) {
            return mThirdImClient.buildGetPushRoomId().getImGraySwitchRoomId();
        }
        return 0;
    }

    public long getDomainUpdateRoomId() {
        if (mThirdImClient != null) {
            return mThirdImClient.buildGetPushRoomId().getDomainUpdateRoomId();
        }
        return 0;
    }


    public ThirdImClient getThirdImClient() {
        return mThirdImClient;
    }

    public static PushUtils getInstance() {
        if (mIMUtils == null) {
            synchronized (PushUtils.class) {
                if (mIMUtils == null) {
                    mIMUtils = new PushUtils();
                }
            }
        }
        return mIMUtils;
    }

    private PushUtils() {
    }

    public void init(int type, long defaultPushRoomId, Context context) {
        this.mType = type;
        this.mDefaultPushRoomId = defaultPushRoomId;
        if (mType == ThirdImClient.RongYunIM) {
            mThirdImClient = RyImClient.getInstance();
            mThirdImClient.init(context);
        } else if (mType == ThirdImClient.NIM) {
            mThirdImClient = NimClient.getInstance();
            mThirdImClient.init(context);
        }

        // With 1000 passed in and a client global id of 2000, the push room becomes 2000. A global
        // id of 0 keeps 1000.
        if (isOpenMultiRoom()) {
            GetPushRoomId getPushRoomId = mThirdImClient.buildGetPushRoomId();
            if (getPushRoomId != null && getPushRoomId.getGlobalRoomId() > 0) {
                mDefaultPushRoomId = getPushRoomId.getGlobalRoomId();
            }
        }

        // Receiver setup uses the possibly replaced room id, so the override above has to run
        // first.
        if (mType == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().init(mDefaultPushRoomId, context);
        } else if (mType == ThirdImClient.NIM && mThirdImClient != null) {
            NMessageReceive.getInstance().init(mDefaultPushRoomId);
            // NIM joins the push room directly here. Both result callbacks are empty, so join
            // failures go unreported.
            mThirdImClient.joinChatRoom(String.valueOf(mDefaultPushRoomId), new ICallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int errorCode) {
                }
            });
        }

        // Runs on every init call, so calling init again adds PushParsers to both lists again.
        if (isOpenMultiRoom()) {
            registerParser();
        }
    }

    private void registerParser() {
        registerDetailRoomJoinListener(PushParsers.getInstance());
        registerListRoomJoinListener(PushParsers.getInstance());
    }

    /**
     * Each overload forwards only when the type is NIM. Under RongYunIM the listener is not
     * registered anywhere.
     */
    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack iReceivePushMessageCallBack) {
        if (getInstance().getType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().registerReceiveMessageListener(iReceivePushMessageCallBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack iReceivePushMessageCallBack) {
        if (getInstance().getType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().registerReceiveMessageListener(iReceivePushMessageCallBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveImGraySwitchMessageCallBack iReceivePushMessageCallBack) {
        if (getInstance().getType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().registerReceiveMessageListener(iReceivePushMessageCallBack);
        }
    }

    public void registerReceiveMessageListener(IReceiveDomainUpdateMessageCallBack iReceivePushMessageCallBack) {
        if (getInstance().getType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().registerReceiveMessageListener(iReceivePushMessageCallBack);
        }
    }




    /**
     * login and logout call the client without a null check, so init must have set it. The room
     * methods below skip silently when it is null.
     */
    public void login(String account, String token, final ILoginCallback iLoginCallback) {
        mThirdImClient.login(account, token, iLoginCallback);
    }

    public void logout() {
        mThirdImClient.logout();
    }

    /**
     * Passes 0 as the message count, unlike IMUtils, which uses 50 or -1.
     */
    public void joinChatRoom(String RoomId, final ICallback iJoinChatRoomCallback) {
        if (mThirdImClient != null) {
            mThirdImClient.joinChatRoom(RoomId, 0, iJoinChatRoomCallback);
        }
    }

    public void leaveChatRoom(String RoomId, final ICallback iLeaveChatRoomCallback) {
        if (mThirdImClient != null) {
            mThirdImClient.leaveChatRoom(RoomId, iLeaveChatRoomCallback);
        }
    }

    public void sendChatRoomTextMessage(String RoomId, String content, ISendCallback iSendMessageCallback) {
        if (mThirdImClient != null) {
            mThirdImClient.sendChatRoomTextMessage(RoomId, content, iSendMessageCallback);
        }
    }


    /**
     * Notified from setSportType with the new sport type.
     */
    public interface ListRoomJoinListener {
        void onChange(int sportType);
    }

    /**
     * Notified from setJoinDetailRoom with its raw arguments.
     */
    public interface DetailRoomJoinListener {
        void onChange(int sportType, int mid, int lineId, boolean isJoinDetailRoom);
    }


    /**
     * Sport codes that getListRoomId matches. They are not contiguous: there is no constant for 4,
     * and the esports codes start at 101.
     */
    public static final int MATCH_FOOTBALL = 1;
    public static final int MATCH_BASKETBALL = 2;
    public static final int MATCH_BASEBALL = 3;
    public static final int MATCH_TENNISBALL = 5;
    public static final int MATCH_CSGO = 101;
    public static final int MATCH_LOL = 102;
    public static final int MATCH_DOTA2 = 104;
    public static final int MATCH_KOG = 103;
}
