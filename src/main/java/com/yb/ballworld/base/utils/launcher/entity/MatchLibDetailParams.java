/*
 * Carries the arguments for the data bank match detail screen; being Serializable lets
 * ActivityLauncher put it into the route under "params". The constructor sets sport type, league
 * id and season id, and every field has a plain getter and setter.
 */
package com.yb.ballworld.base.utils.launcher.entity;

import java.io.Serializable;

/**
 * 资料库赛事详情页的参数: 球类, 赛事 id, 赛季 id。
 */
public class MatchLibDetailParams implements Serializable {
    private int sportType;
    private String leagueId;
    private String seasonId;
    /**
     * The constructor does not set this, so it stays 0 unless setTabIndex is called before
     * launching.
     */
    private int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * The tab the detail screen opens on.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
