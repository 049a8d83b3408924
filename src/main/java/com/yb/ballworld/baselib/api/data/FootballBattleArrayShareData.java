/*
 * Carries one match's summary together with both sides' lineups: team names, logos and scores,
 * league, round, referee, a time value and a download link, then for each side a coach name, a
 * formation, a player list and one separate player entry. Every field is public and also has a
 * plain getter and setter, so reads and writes through either route reach the same field. Lists
 * and player entries are stored and returned as the very references passed in, with no copying,
 * defaults or null checks.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of FootballBattleArrayShareData (fields as its callers read them).
 */
public class FootballBattleArrayShareData {
    public String guestLogo;
    public String guestName;
    /**
     * Scores are plain ints, so an unset score reads as 0 and cannot be told apart from a real
     * score of 0.
     */
    public int guestTeamScore;
    public String hostLogo;
    public String hostName;
    public int hostTeamScore;
    public String league;
    public String refereeName;
    public String round;
    /**
     * Kept as a long with no unit or conversion here; getTime and setTime pass it through
     * unchanged.
     */
    public long time;
    public String appDownloadUrl;
    public String guestCoachName;
    /**
     * Formation is free text; nothing here checks it against the size of guestList.
     */
    public String guestFormation;
    /**
     * Holds the same List object passed to setGuestList, so changes the caller makes to that list
     * later show up here.
     */
    public List<MatchLineupItemBean> guestList;
    /**
     * One player entry held apart from guestList; nothing here ties it to the list or checks that
     * it appears in it.
     */
    public MatchLineupItemBean guestPos0;
    public String hostCoachName;
    public String hostFormation;
    public List<MatchLineupItemBean> hostList;
    public MatchLineupItemBean hostPos0;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public List<MatchLineupItemBean> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<MatchLineupItemBean> guestList) {
        this.guestList = guestList;
    }

    public MatchLineupItemBean getGuestPos0() {
        return guestPos0;
    }

    public void setGuestPos0(MatchLineupItemBean guestPos0) {
        this.guestPos0 = guestPos0;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public List<MatchLineupItemBean> getHostList() {
        return hostList;
    }

    public void setHostList(List<MatchLineupItemBean> hostList) {
        this.hostList = hostList;
    }

    public MatchLineupItemBean getHostPos0() {
        return hostPos0;
    }

    public void setHostPos0(MatchLineupItemBean hostPos0) {
        this.hostPos0 = hostPos0;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
