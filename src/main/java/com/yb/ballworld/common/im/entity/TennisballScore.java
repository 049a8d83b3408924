/*
 * Holds a tennis or baseball score push as public fields with accessors, on top of the PushBean
 * head. The full constructor fills every score field at once, while the empty one leaves them at
 * their defaults.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A pushed tennis (and baseball) score: sets, games and points of each side and who serves.
 */
public class TennisballScore extends PushBean {
    public int hostTeamScore;
    public int guestTeamScore;
    /**
     * Game scores are strings, while set scores and current disk counts are ints, so a reader must
     * parse these if it needs numbers.
     */
    public String hostGameScore;
    public String guestGameScore;
    public int hostCurrentDisk;
    public int guestCurrentDisk;
    /**
     * side is stored as given, and this class does not check its range.
     */
    public int side;
    public int statusCode;

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public TennisballScore() {
    }

    /**
     * The arguments go in a different order than the fields: matchId first, statusCode second. For
     * example, (7, 2, 1, 0, "30", "15", 3, 2, 1) sets match 7, status code 2, sets 1 to 0, games
     * "30" to "15", disks 3 to 2 and side 1. sportId, ts, serverId and dataTime stay unset.
     */
    public TennisballScore(int matchId, int statusCode, int hostTeamScore, int guestTeamScore,
                           String hostGameScore, String guestGameScore, int hostCurrentDisk, int guestCurrentDisk, int side) {
        this.matchId = matchId;
        this.statusCode = statusCode;
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.side = side;
    }
}
