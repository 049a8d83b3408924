/*
 * Plain data holder for a match's extra details: round and arena labels, a middle-match flag, a
 * bout count, and the names and scores of the previous bout. It has no logic. Every field is
 * public and each getter or setter passes its value through unchanged, so a direct field write and
 * a setter call have the same effect. A MatchScheduleListItemBean reaches one of these through its
 * increment field.
 */
package com.yb.ballworld.baselib.data.match;

/**
 * Extra round and arena facts of a match row.
 */
public class MatchScheduleIncrementBean {
    /**
     * This is a primitive int, so it reads 0 until set, and nothing here checks it against the
     * matchId of the row that holds this bean.
     */
    public int matchId;
    /**
     * The flag is an int rather than a boolean, and the class gives no meaning to any value, so
     * callers decide what counts as set.
     */
    public int isMiddleMatch;
    public String ballArenaName;
    public String roundCountChineseName;
    public String roundCountTypeChineseName;
    public String upBoutHostName;
    public String upBoutAwayName;
    /**
     * The previous bout's scores are kept as Strings with no numeric check, so a reader that needs
     * numbers must parse them and handle null or non-numeric text.
     */
    public String upBoutHostTeamGetScore;
    public String upBoutAwayTeamGetScore;
    /**
     * It defaults to 0 when never set.
     */
    public int boutNum;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getIsMiddleMatch() {
        return isMiddleMatch;
    }

    public void setIsMiddleMatch(int isMiddleMatch) {
        this.isMiddleMatch = isMiddleMatch;
    }

    public String getBallArenaName() {
        return ballArenaName;
    }

    public void setBallArenaName(String ballArenaName) {
        this.ballArenaName = ballArenaName;
    }

    public String getRoundCountChineseName() {
        return roundCountChineseName;
    }

    public void setRoundCountChineseName(String roundCountChineseName) {
        this.roundCountChineseName = roundCountChineseName;
    }

    public String getRoundCountTypeChineseName() {
        return roundCountTypeChineseName;
    }

    public void setRoundCountTypeChineseName(String roundCountTypeChineseName) {
        this.roundCountTypeChineseName = roundCountTypeChineseName;
    }

    public String getUpBoutHostName() {
        return upBoutHostName;
    }

    public void setUpBoutHostName(String upBoutHostName) {
        this.upBoutHostName = upBoutHostName;
    }

    public String getUpBoutAwayName() {
        return upBoutAwayName;
    }

    public void setUpBoutAwayName(String upBoutAwayName) {
        this.upBoutAwayName = upBoutAwayName;
    }

    public String getUpBoutHostTeamGetScore() {
        return upBoutHostTeamGetScore;
    }

    public void setUpBoutHostTeamGetScore(String upBoutHostTeamGetScore) {
        this.upBoutHostTeamGetScore = upBoutHostTeamGetScore;
    }

    public String getUpBoutAwayTeamGetScore() {
        return upBoutAwayTeamGetScore;
    }

    public void setUpBoutAwayTeamGetScore(String upBoutAwayTeamGetScore) {
        this.upBoutAwayTeamGetScore = upBoutAwayTeamGetScore;
    }

    public int getBoutNum() {
        return boutNum;
    }

    public void setBoutNum(int boutNum) {
        this.boutNum = boutNum;
    }
}
