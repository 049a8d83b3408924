/*
 * Carries one match's lineup data for both sides. For each of host and guest it holds a team id,
 * name, logo and score; a coach id, name and picture; a formation with its win, draw and loss
 * counts; a market value; a lineup list and an event list. It also holds the match time and the
 * referee. Every field is public and also has a plain getter and setter that pass values and list
 * references through untouched. Ints default to 0, and Strings and lists default to null, when
 * nothing sets them.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of MatchLineup (fields as its callers read them).
 */
public class MatchLineup {
    /**
     * An unset coach id reads as 0, so 0 cannot be told apart from an id that was never filled in.
     */
    public int hostCoachId;
    public int guestCoachId;
    public String guestCoachName;
    public String guestCoachPic;
    /**
     * Event entries wrap MatchLineupItemBean in MatchLineupEventItem and are kept apart from
     * guestTeamMatchLineupList; nothing here links the two lists.
     */
    public List<MatchLineupEventItem> guestEventList;
    public String guestFormation;
    /**
     * The three formation history counts are separate ints. Nothing here keeps a total, so any
     * total is their sum; for example, 5 wins, 2 draws and 3 losses make 10 games.
     */
    public int guestFormationHistoryDrawNum;
    public int guestFormationHistoryLoseNum;
    public int guestFormationHistoryWinNum;
    /**
     * Market value is held as text, so any unit or formatting arrives as given and is never parsed
     * here.
     */
    public String guestMarketValue;
    public int guestTeamId;
    public String guestTeamLogo;
    /**
     * Stored as the reference passed in, so edits to that list after setGuestTeamMatchLineupList
     * show up here too.
     */
    public List<MatchLineupItemBean> guestTeamMatchLineupList;
    public String guestTeamName;
    /**
     * Team scores are ints here, unlike the String scores in MatchPhraseBean, so no parsing is
     * needed to compare them.
     */
    public int guestTeamScore;
    /**
     * The host block mirrors the guest block above field for field; a change to one side's fields
     * needs the matching change on the other.
     */
    public String hostCoachName;
    public String hostCoachPic;
    public List<MatchLineupEventItem> hostEventList;
    public String hostFormation;
    public int hostFormationHistoryDrawNum;
    public int hostFormationHistoryLoseNum;
    public int hostFormationHistoryWinNum;
    public String hostMarketValue;
    /**
     * Team ids are ints, and an unset id reads as 0.
     */
    public int hostTeamId;
    public String hostTeamLogo;
    public List<MatchLineupItemBean> hostTeamMatchLineupList;
    public String hostTeamName;
    public int hostTeamScore;
    /**
     * A long with no unit or time zone handling here; the getter returns exactly what was set.
     */
    public long matchTimeTimestamp;
    /**
     * An unset referee id reads as 0 while an unset name reads as null, so the two can disagree
     * about whether a referee is known.
     */
    public int refereeId;
    public String refereeName;

    /**
     * The getters and setters below only read or write the matching field, with no checks or side
     * effects.
     */
    public int getHostCoachId() {
        return hostCoachId;
    }

    public void setHostCoachId(int hostCoachId) {
        this.hostCoachId = hostCoachId;
    }

    public int getGuestCoachId() {
        return guestCoachId;
    }

    public void setGuestCoachId(int guestCoachId) {
        this.guestCoachId = guestCoachId;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    public void setGuestCoachPic(String guestCoachPic) {
        this.guestCoachPic = guestCoachPic;
    }

    public List<MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }

    public void setGuestEventList(List<MatchLineupEventItem> guestEventList) {
        this.guestEventList = guestEventList;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public int getGuestFormationHistoryDrawNum() {
        return guestFormationHistoryDrawNum;
    }

    public void setGuestFormationHistoryDrawNum(int guestFormationHistoryDrawNum) {
        this.guestFormationHistoryDrawNum = guestFormationHistoryDrawNum;
    }

    public int getGuestFormationHistoryLoseNum() {
        return guestFormationHistoryLoseNum;
    }

    public void setGuestFormationHistoryLoseNum(int guestFormationHistoryLoseNum) {
        this.guestFormationHistoryLoseNum = guestFormationHistoryLoseNum;
    }

    public int getGuestFormationHistoryWinNum() {
        return guestFormationHistoryWinNum;
    }

    public void setGuestFormationHistoryWinNum(int guestFormationHistoryWinNum) {
        this.guestFormationHistoryWinNum = guestFormationHistoryWinNum;
    }

    public String getGuestMarketValue() {
        return guestMarketValue;
    }

    public void setGuestMarketValue(String guestMarketValue) {
        this.guestMarketValue = guestMarketValue;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }

    public void setGuestTeamMatchLineupList(List<MatchLineupItemBean> guestTeamMatchLineupList) {
        this.guestTeamMatchLineupList = guestTeamMatchLineupList;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public void setHostCoachPic(String hostCoachPic) {
        this.hostCoachPic = hostCoachPic;
    }

    public List<MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }

    public void setHostEventList(List<MatchLineupEventItem> hostEventList) {
        this.hostEventList = hostEventList;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public int getHostFormationHistoryDrawNum() {
        return hostFormationHistoryDrawNum;
    }

    public void setHostFormationHistoryDrawNum(int hostFormationHistoryDrawNum) {
        this.hostFormationHistoryDrawNum = hostFormationHistoryDrawNum;
    }

    public int getHostFormationHistoryLoseNum() {
        return hostFormationHistoryLoseNum;
    }

    public void setHostFormationHistoryLoseNum(int hostFormationHistoryLoseNum) {
        this.hostFormationHistoryLoseNum = hostFormationHistoryLoseNum;
    }

    public int getHostFormationHistoryWinNum() {
        return hostFormationHistoryWinNum;
    }

    public void setHostFormationHistoryWinNum(int hostFormationHistoryWinNum) {
        this.hostFormationHistoryWinNum = hostFormationHistoryWinNum;
    }

    public String getHostMarketValue() {
        return hostMarketValue;
    }

    public void setHostMarketValue(String hostMarketValue) {
        this.hostMarketValue = hostMarketValue;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }

    /**
     * Passing null clears the list rather than emptying it, so later reads through
     * getHostTeamMatchLineupList return null.
     */
    public void setHostTeamMatchLineupList(List<MatchLineupItemBean> hostTeamMatchLineupList) {
        this.hostTeamMatchLineupList = hostTeamMatchLineupList;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    /**
     * A score of 0 looks the same whether it was set or never filled in.
     */
    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public long getMatchTimeTimestamp() {
        return matchTimeTimestamp;
    }

    public void setMatchTimeTimestamp(long matchTimeTimestamp) {
        this.matchTimeTimestamp = matchTimeTimestamp;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }
}
