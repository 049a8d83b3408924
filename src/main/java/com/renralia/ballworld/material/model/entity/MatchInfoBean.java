/*
 * Holds the fields of one match picked for a material post. Every field is a string, including the
 * millisecond match time and the sport code, so callers must parse them before doing arithmetic or
 * numeric comparison. Every accessor is a plain get or set except getIsJc.
 */
package com.renralia.ballworld.material.model.entity;

/**
 * 投料所选的比赛
 */
public class MatchInfoBean {

    private String matchId;
    //1 足球 2 篮球
    private String sportType;
    private String leagueName;
    //毫秒
    private String matchTime;
    private String jcRound;
    private String hostTeamName;
    private String guestTeamName;
    //"1" 竞彩赛事
    private String isJc;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    /**
     * Returns "" for a null isJc, so callers can compare the result with "1" without a null check.
     * A missing flag therefore reads the same as any value other than "1".
     */
    public String getIsJc() {
        return isJc == null ? "" : isJc;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }
}
