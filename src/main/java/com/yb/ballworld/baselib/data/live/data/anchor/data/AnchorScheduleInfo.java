/*
 * Holds one match in an anchor's schedule: id, start date, league nickname, type, round, status,
 * the name, logo and score of host and guest, and whether the current user has booked it. Every
 * value except the booking flag is a String passed through untouched. Dates and scores therefore
 * arrive exactly as received and must be parsed or null-checked by the caller. The flag is a
 * primitive boolean, so it defaults to false when absent.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

/**
 * 直播接口 LiveHttpApi.getMatchInfo 返回的数据。
 */
public class AnchorScheduleInfo {
    private String matchId;
    /**
     * Stored and returned as received, with no format fixed here; MatchInfo uses matchTime,
     * matchDate and leagueName instead, so mapping between the two must pair fields by hand.
     */
    private String openDate;
    private String tcLeagueNick;
    private String matchType;
    private String round;
    private String status;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * Scores stay text and may be null or empty; compared as strings, "10" sorts before "9", so
     * parse them before comparing.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    /**
     * The getter is isUserIsAppointment, built from the field name as it stands.
     */
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getTcLeagueNick() {
        return tcLeagueNick;
    }

    public void setTcLeagueNick(String tcLeagueNick) {
        this.tcLeagueNick = tcLeagueNick;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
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

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
