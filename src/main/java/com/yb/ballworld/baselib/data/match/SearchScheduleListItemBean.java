/*
 * Plain data holder for one match entry, with public fields, pass-through getters and setters,
 * only the default constructor, and no derived logic. Its naming mixes two schemes: team names and
 * scores use home and away, while logos and full names use host and guest. The class does nothing
 * to tie those pairs together. Unlike MatchScheduleListItemBean, it keeps odds as plain text, has
 * no nested beans, and leaves any status test to the caller.
 */
package com.yb.ballworld.baselib.data.match;

/**
 * A match as the hot/search list returns it (home/away naming of the search service).
 */
public class SearchScheduleListItemBean {
    public int matchId;
    public int sportType;
    public String leagueName;
    public String leagueLevelColor;
    /**
     * homeTeamName and awayTeamName are the only team-name fields, with no separate translated
     * variants.
     */
    public String homeTeamName;
    public String awayTeamName;
    /**
     * Logos and full names use host and guest naming, and nothing here checks that they describe
     * the same sides as the home and away fields.
     */
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String hostTeamFullName;
    public String guestTeamFullName;
    /**
     * The int scores default to 0, the same value a real scoreless match carries.
     */
    public int homeTeamScore;
    public int awayTeamScore;
    /**
     * status and statusCode are stored side by side, and no method here reads either one.
     */
    public int status;
    public int statusCode;
    public long matchTime;
    /**
     * Because this is a boxed Long, it can be null, and unboxing it into a long in a caller throws
     * NullPointerException.
     */
    public Long timePlayed;
    public String roundType;
    public String jcRound;
    public String anchorLogo;
    public String animUrl;
    /**
     * The odds are a plain String, unlike the MatchOddsBean held by MatchScheduleListItemBean.
     */
    public String odds;
    /**
     * These flags are ints, and the class assigns no meaning to any particular value.
     */
    public int ishot;
    public int hasTips;
    public int hasProphecy;
    public int hasLive;
    public int focus;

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

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public void setHostTeamFullName(String hostTeamFullName) {
        this.hostTeamFullName = hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public void setGuestTeamFullName(String guestTeamFullName) {
        this.guestTeamFullName = guestTeamFullName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * This can return null, because the field is a boxed Long.
     */
    public Long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(Long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    /**
     * The accessor pair keeps the field's lower-case spelling, getIshot and setIshot.
     */
    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasProphecy() {
        return hasProphecy;
    }

    public void setHasProphecy(int hasProphecy) {
        this.hasProphecy = hasProphecy;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    /**
     * Returns the stored int unchanged, which is 0 when never set.
     */
    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
