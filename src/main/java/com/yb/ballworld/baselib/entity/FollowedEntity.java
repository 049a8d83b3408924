/*
 * Plain record holding user, device, match, sport type and league identifiers as strings, a
 * matchJson string, an int count and a long followedTime, keyed by a nullable Long id; fields are
 * public and mirrored by getter and setter pairs.
 */
package com.yb.ballworld.baselib.entity;

/**
 * Row of table FOLLOWED_ENTITY (see FollowedEntityDao); greenDAO reads it through the all-fields constructor.
 */
public class FollowedEntity {
    /**
     * Null until assigned, which keeps an object with no key apart from one holding key 0.
     */
    public Long id;
    public String userId;
    public String deviceId;
    public String matchId;
    public String sportType;
    public String leagueId;
    /**
     * Held as raw text; nothing here parses it or checks it against matchId.
     */
    public String matchJson;
    public int count;
    public long followedTime;

    public FollowedEntity() {
    }

    /**
     * Parameters follow field order; the six String arguments after id are adjacent, so a swapped
     * pair, such as matchId and leagueId, compiles and is stored silently.
     */
    public FollowedEntity(Long id, String userId, String deviceId, String matchId, String sportType, String leagueId, String matchJson, int count, long followedTime) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.matchId = matchId;
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.matchJson = matchJson;
        this.count = count;
        this.followedTime = followedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getMatchJson() {
        return matchJson;
    }

    public void setMatchJson(String matchJson) {
        this.matchJson = matchJson;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getFollowedTime() {
        return followedTime;
    }

    public void setFollowedTime(long followedTime) {
        this.followedTime = followedTime;
    }
}
