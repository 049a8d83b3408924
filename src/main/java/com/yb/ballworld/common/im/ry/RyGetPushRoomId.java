package com.yb.ballworld.common.im.ry;

import com.yb.ballworld.common.im.nim.NimGetPushRoomId;

/**
 * The RongCloud chat rooms the app's pushes come through: the same rooms as NetEase NIM's.
 */
public class RyGetPushRoomId extends NimGetPushRoomId {
}
