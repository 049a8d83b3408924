package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 用户资源屏蔽信息: whether this device or IP is blocked, and the blocked league ids.
 */
public class UserResources {
    private boolean blockingByDeviceId;
    private boolean blockingByIp;
    private int[] blockingLeagueIds;

    public boolean isBlockingByDeviceId() {
        return blockingByDeviceId;
    }

    public boolean isBlockingByIp() {
        return blockingByIp;
    }

    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }
}
