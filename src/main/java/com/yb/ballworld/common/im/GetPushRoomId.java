package com.yb.ballworld.common.im;

/**
 * The push rooms of an IM service: one list room per sport, the global rooms and the control
 * rooms (IM gray switch, domain update). 0 means the service has no such room.
 */
public interface GetPushRoomId {
    long getFootballListRoomId();

    long getBasketballListRoomId();

    long getTennisListRoomId();

    long getBaseballListRoomId();

    long getESportDOTA2ListRoomId();

    long getESportLOLListRoomId();

    long getESportCSGOListRoomId();

    long getESportKOGListRoomId();

    long getGlobalRoomId();

    long getLiveGlobalRoomId();

    long getImGraySwitchRoomId();

    long getDomainUpdateRoomId();
}
