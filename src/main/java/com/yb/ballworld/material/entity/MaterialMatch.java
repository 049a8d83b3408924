/*
 * Gson fills a match record's fields from the JSON keys named in SerializedName, and the getters
 * shield callers from nulls. String getters return "" for null through defaultValue, or go through
 * DefaultV.stringV for dateHint and jcRound. getOdds hands back a fresh empty list when odds is
 * null. Numeric fields that are missing from the JSON keep Java's default of 0. Setters store
 * values as given, null included, so the null handling happens only on read.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MaterialMatch {

    @SerializedName("dateHint")
    private String dateHint;

    @SerializedName("enGuestTeamName")
    String enGuestTeamName;

    @SerializedName("enHostTeamName")
    String enHostTeamName;

    @SerializedName("enLeagueName")
    String enLeagueName;

    /**
     * An absent key leaves the id at 0, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("guestTeamId")
    int guestTeamId;

    @SerializedName("guestTeamLogo")
    String guestTeamLogo;

    @SerializedName("guestTeamName")
    String guestTeamName;

    @SerializedName("guestTeamRank")
    String guestTeamRank;

    /**
     * Held as a String rather than a boolean, so its getter yields "" when absent, and callers
     * must compare text.
     */
    @SerializedName("hasTips")
    String hasTips;

    @SerializedName("hostTeamId")
    int hostTeamId;

    @SerializedName("hostTeamLogo")
    String hostTeamLogo;

    @SerializedName("hostTeamName")
    String hostTeamName;

    @SerializedName("hostTeamRank")
    String hostTeamRank;

    @SerializedName("informationCount")
    int informationCount;

    /**
     * Returned as the raw string; turning it into a color is left to the caller.
     */
    @SerializedName("leagueColor")
    String leagueColor;

    @SerializedName("leagueId")
    int leagueId;

    @SerializedName("leagueLogo")
    String leagueLogo;

    @SerializedName("leagueName")
    String leagueName;

    @SerializedName("matchId")
    int matchId;

    /**
     * A long, so large epoch-style values fit without overflow. The unit is not fixed here.
     */
    @SerializedName("matchTime")
    long matchTime;

    @SerializedName("odds")
    List<OddsBean> odds;

    @SerializedName("round")
    String round;

    @SerializedName("seasonId")
    int seasonId;


    @SerializedName("sportType")
    int sportType;

    @SerializedName("type")
    int type;

    /**
     * Also mapped from the "isSelected" key, so a selection flag set with setSelected is written
     * out and read back when the object goes through Gson.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A null field comes back as "", so the result can be used for display or string operations
     * without a null check.
     */
    public String getEnGuestTeamName() {
        return defaultValue(enGuestTeamName);
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return defaultValue(enHostTeamName);
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public String getEnLeagueName() {
        return defaultValue(enLeagueName);
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamLogo() {
        return defaultValue(guestTeamLogo);
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return defaultValue(guestTeamName);
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getHostTeamLogo() {
        return defaultValue(hostTeamLogo);
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return defaultValue(hostTeamName);
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public void setInformationCount(int informationCount) {
        this.informationCount = informationCount;
    }

    public String getLeagueColor() {
        return defaultValue(leagueColor);
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueLogo() {
        return defaultValue(leagueLogo);
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getLeagueName() {
        return defaultValue(leagueName);
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * The empty list made for a null field is not stored. Items added to it are lost, and each
     * call returns a different list until setOdds is called.
     */
    public List<OddsBean> getOdds() {
        if (odds == null) return new ArrayList<>();
        return odds;
    }

    public void setOdds(List<OddsBean> odds) {
        // Passing null here is allowed, and later reads of getOdds turn it into an empty list.
        this.odds = odds;
    }

    public String getRound() {
        return defaultValue(round);
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getHostTeamRank() {
        return defaultValue(hostTeamRank);
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return defaultValue(guestTeamRank);
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public String getHasTips() {
        return defaultValue(hasTips);
    }

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
    }

    /**
     * Unlike most String getters here, this one uses DefaultV.stringV instead of the local
     * defaultValue.
     */
    public String getDateHint() {
        return DefaultV.stringV(dateHint);
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }

    /**
     * Declared below the accessors but mapped like the rest, since Gson matches by key and not by
     * field order.
     */
    @SerializedName("jcRound")
    private String jcRound;

    public String getJcRound() {
        return DefaultV.stringV(jcRound);
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    /**
     * Only null is replaced. An empty or blank string passes through unchanged. For example, with
     * hostTeamRank null, getHostTeamRank returns "", and with "3" it returns "3".
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }

}
