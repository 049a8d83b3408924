package com.yb.ballworld.launcher.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Launch params of a match detail screen, passed as the "params" extra. playType 1 means the
 * screen is reopened from a floating video window, 2 from a floating animation window, 0 a
 * plain open.
 */
public class MatchLiveParams implements Serializable {
    private int matchId;
    private int sportType;
    private int playType;
    private String playUrl;
    private String startAnimUrl;
    private HashMap<String, String> map;
    private boolean is45;

    public MatchLiveParams() {
    }

    public MatchLiveParams(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getStartAnimUrl() {
        return startAnimUrl;
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    /**
     * Request headers of the stream, kept as a copy so the params stay serializable.
     */
    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map == null ? null : new HashMap<>(map);
    }

    public boolean isIs45() {
        return is45;
    }

    public void setIs45(boolean is45) {
        this.is45 = is45;
    }
}
