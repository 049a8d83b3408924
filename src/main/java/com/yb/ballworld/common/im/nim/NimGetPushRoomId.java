/*
 * Returns fixed NIM chat room ids through the GetPushRoomId getters, one constant per getter.
 * RyGetPushRoomId inherits all of them, so a changed value moves both IM providers.
 */
package com.yb.ballworld.common.im.nim;

import com.yb.ballworld.common.im.GetPushRoomId;

/**
 * The NetEase NIM chat rooms the app's pushes come through: one list room per sport, the global room,
 * the live rooms' global room, and the rooms of the IM gray switch and domain updates.
 */
public class NimGetPushRoomId implements GetPushRoomId {
    /**
     * The ball sports use 10001 to 10004, in the order football, basketball, tennis, baseball.
     */
    public static final long FOOTBALL_LIST_ROOM_ID = 10001;
    public static final long BASKETBALL_LIST_ROOM_ID = 10002;
    public static final long TENNIS_LIST_ROOM_ID = 10003;
    public static final long BASEBALL_LIST_ROOM_ID = 10004;
    /**
     * The e-sports ids are not in declaration order: CSGO 10101, LOL 10102, KOG 10103, DOTA2
     * 10104.
     */
    public static final long DOTA2_LIST_ROOM_ID = 10104;
    public static final long LOL_LIST_ROOM_ID = 10102;
    public static final long CSGO_LIST_ROOM_ID = 10101;
    public static final long KOG_LIST_ROOM_ID = 10103;
    public static final long GLOBAL_ROOM_ID = 10000;
    /**
     * NMessageReceive compares incoming room ids with this and the next two values as text, and a
     * room that matches none of them is handed to the match readers.
     */
    public static final long LIVE_GLOBAL_ROOM_ID = 20000;
    public static final long IM_GRAY_SWITCH_ROOM_ID = 30000;
    public static final long DOMAIN_UPDATE_ROOM_ID = 30001;

    @Override
    public long getFootballListRoomId() {
        return FOOTBALL_LIST_ROOM_ID;
    }

    @Override
    public long getBasketballListRoomId() {
        return BASKETBALL_LIST_ROOM_ID;
    }

    @Override
    public long getTennisListRoomId() {
        return TENNIS_LIST_ROOM_ID;
    }

    @Override
    public long getBaseballListRoomId() {
        return BASEBALL_LIST_ROOM_ID;
    }

    @Override
    public long getESportDOTA2ListRoomId() {
        return DOTA2_LIST_ROOM_ID;
    }

    @Override
    public long getESportLOLListRoomId() {
        return LOL_LIST_ROOM_ID;
    }

    @Override
    public long getESportCSGOListRoomId() {
        return CSGO_LIST_ROOM_ID;
    }

    @Override
    public long getESportKOGListRoomId() {
        return KOG_LIST_ROOM_ID;
    }

    @Override
    public long getGlobalRoomId() {
        return GLOBAL_ROOM_ID;
    }

    @Override
    public long getLiveGlobalRoomId() {
        return LIVE_GLOBAL_ROOM_ID;
    }

    @Override
    public long getImGraySwitchRoomId() {
        return IM_GRAY_SWITCH_ROOM_ID;
    }

    @Override
    public long getDomainUpdateRoomId() {
        return DOMAIN_UPDATE_ROOM_ID;
    }
}
