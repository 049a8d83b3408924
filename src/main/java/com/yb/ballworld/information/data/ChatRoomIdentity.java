package com.yb.ballworld.information.data;

/**
 * 直播接口 LiveHttpApi.getUserIdentity 返回的数据。
 */
public class ChatRoomIdentity {
}
