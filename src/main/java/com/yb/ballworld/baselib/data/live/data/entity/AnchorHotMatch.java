/*
 * Holds one popular match: id, type, time, league, both teams' names and logos, how many anchors
 * cover it, and whether the user has booked it. Unlike MatchInfo it carries no status or scores.
 * Values are stored and returned as given with no checks.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 直播接口 LiveHttpApi.getAnchorHotMatch, getAnchorHotMatchObservable 返回的数据。
 */
public class AnchorHotMatch {
    private String matchId;
    private String matchType;
    private String matchTime;
    private String leagueName;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamName;
    private String guestTeamLogo;
    /**
     * A count kept as text, for example "12"; parse it before doing arithmetic, and expect null if
     * absent.
     */
    private String anchorCount;
    /**
     * A primitive boolean, so a missing value reads as not booked.
     */
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getAnchorCount() {
        return anchorCount;
    }

    public void setAnchorCount(String anchorCount) {
        this.anchorCount = anchorCount;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
