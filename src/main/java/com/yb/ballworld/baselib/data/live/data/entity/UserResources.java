/*
 * Per-user flags and id sets, with a getter and setter for each. They cover two blocking flags,
 * blocked league ids, booked match ids, the IP, followed anchors, interested matches, managed
 * rooms and role names. Arrays are stored and returned as the same references, so changing an
 * element changes this object. Any array is null until it is set.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 用户资源屏蔽信息: whether this device or IP is blocked, and the blocked league ids.
 */
public class UserResources {
    /**
     * Two separate flags; nothing here combines them, so a caller that wants "blocked" must check
     * both.
     */
    private boolean blockingByDeviceId;
    private boolean blockingByIp;
    /**
     * Ids are held as int arrays, so checking one id means scanning the array; no order is imposed
     * here.
     */
    private int[] blockingLeagueIds;
    /** Ids of the matches the user has booked. */
    private int[] bookMatchIds;

    public boolean isBlockingByDeviceId() {
        return blockingByDeviceId;
    }

    public boolean isBlockingByIp() {
        return blockingByIp;
    }

    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }
    private String ip;
    /**
     * Like the blocking ids, these are int arrays kept in the order they were set.
     */
    private int[] followingAnchors;
    private int[] interestedMatchIds;
    private int[] managerOfRooms;
    /**
     * Role names are kept as strings rather than as ids.
     */
    private String[] userRoles;

    public void setBlockingByDeviceId(boolean blockingByDeviceId) {
        this.blockingByDeviceId = blockingByDeviceId;
    }

    public void setBlockingByIp(boolean blockingByIp) {
        this.blockingByIp = blockingByIp;
    }

    public void setBlockingLeagueIds(int[] blockingLeagueIds) {
        this.blockingLeagueIds = blockingLeagueIds;
    }

    public void setBookMatchIds(int[] bookMatchIds) {
        this.bookMatchIds = bookMatchIds;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int[] getFollowingAnchors() {
        return followingAnchors;
    }

    public void setFollowingAnchors(int[] followingAnchors) {
        this.followingAnchors = followingAnchors;
    }

    public int[] getInterestedMatchIds() {
        return interestedMatchIds;
    }

    public void setInterestedMatchIds(int[] interestedMatchIds) {
        this.interestedMatchIds = interestedMatchIds;
    }

    public int[] getManagerOfRooms() {
        return managerOfRooms;
    }

    public void setManagerOfRooms(int[] managerOfRooms) {
        this.managerOfRooms = managerOfRooms;
    }

    public String[] getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }
}
