/*
 * Describes one player's entry in a match lineup: match, team and player ids, a name, a picture
 * URL, a shirt number, two position fields, injury and substitute codes, an events string and a
 * downTimeList of integers. All fields are public, with plain getters and setters and no checks.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of MatchLineupItemBean (fields as its callers read them).
 */
public class MatchLineupItemBean {
    /**
     * Holds Integer objects, so entries can be null, and unboxing a null entry into an int throws
     * NullPointerException.
     */
    public List<Integer> downTimeList;
    /**
     * Events arrive as a single String; nothing here splits or parses it.
     */
    public String events;
    public int injury;
    public int matchId;
    public String picUrl;
    public int playerId;
    public String playerName;
    /**
     * position is an int while positionOften is a String; the two are kept separately and nothing
     * here converts one to the other.
     */
    public int position;
    public String positionOften;
    /**
     * Kept as text, so a value such as one with a leading zero survives as given.
     */
    public String shirtNumber;
    public int substitute;
    public int teamId;

    public List<Integer> getDownTimeList() {
        return downTimeList;
    }

    public void setDownTimeList(List<Integer> downTimeList) {
        this.downTimeList = downTimeList;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public int getInjury() {
        return injury;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public void setPositionOften(String positionOften) {
        this.positionOften = positionOften;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getSubstitute() {
        return substitute;
    }

    public void setSubstitute(int substitute) {
        this.substitute = substitute;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
