/*
 * Describes one match in a list: id, type, kick-off time and date, league, status, both teams'
 * names, logos and scores, and two flags. All text values pass through untouched, so parsing and
 * null checks fall to the caller. The two booleans default to false when the response omits them.
 * The same type is used for plain pages and for the groups held by MatchInfoGroup.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

/**
 * 直播接口 LiveHttpApi.getAppointmentPage, getMatchInfos 返回的数据。
 */
public class MatchInfo {
    private String matchId;
    private String matchType;
    /**
     * matchTime and matchDate are separate Strings; nothing here derives one from the other or
     * keeps them consistent.
     */
    private String matchTime;
    private String leagueName;
    private String status;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores are text; parse them before any arithmetic or comparison, since "10" sorts before "9"
     * as a string.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private String matchDate;
    /**
     * Stored, not computed: the object knows nothing of the list it sits in, so whoever builds the
     * list must set this on the right entry.
     */
    private boolean last;
    /**
     * Mutable, so a list item can be flipped in place after a booking call without rebuilding the
     * object.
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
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

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
