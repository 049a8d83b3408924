/*
 * Holds one match row as public fields with accessors: match and status codes, start time both as
 * a long and as a preformatted string, league, team names, logos and scores. Setters exist only
 * for the first block of fields. statusCode and the league, team, logo and score fields have
 * getters only, so code that sets them must assign the public field.
 */
package com.yb.ballworld.baselib.data;

/**
 * Bean of MatchItem (fields as its callers read them).
 */
public class MatchItem {
    /**
     * An int flag rather than a boolean; the getter returns it unchanged, so callers compare it
     * against their own codes.
     */
    public int hasFollow;
    public int itemType;
    public String matchId;
    /**
     * matchTime and matchTimeStr are independent: setting one does not refresh the other, so a
     * caller that changes the time must update both.
     */
    public long matchTime;
    public int matchType;
    public int status;
    public int timePlayed;
    public String tournamentLogo;
    public String matchStatusStr;
    /**
     * Separate from status above; it has no setter and reads 0 until the field is assigned.
     */
    public int statusCode;
    public String matchTimeStr;
    public String itemState;
    public String leagueName;
    public String hostName;
    public String awayName;
    public String hostLogo;
    public String awayLogo;
    /**
     * Scores default to 0, so an item whose scores were never filled reads as 0 to 0.
     */
    public int hostScore;
    public int awayScore;

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public void setTournamentLogo(String tournamentLogo) {
        this.tournamentLogo = tournamentLogo;
    }

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
