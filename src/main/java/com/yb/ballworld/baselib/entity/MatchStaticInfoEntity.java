/*
 * Holds one match's fixed display data as public fields with matching getters and setters, and no
 * logic of its own. The data covers the league, the host and guest teams, and the links for the
 * animation and the anchor image. The league and team names each come in parallel forms, one per
 * prefix (en, tc, or none for the league). The all-fields constructor and the no-arg constructor
 * plus setters are the two ways to fill it. Every string may be null, and every int defaults to 0
 * when left unset.
 */
package com.yb.ballworld.baselib.entity;

/**
 * Row of table MATCH_STATIC_INFO_ENTITY (see MatchStaticInfoEntityDao); greenDAO reads it through the all-fields constructor.
 */
public class MatchStaticInfoEntity {
    /**
     * Boxed Long, so null is a valid value here; all other numeric fields are primitive and cannot
     * be null.
     */
    public Long id;
    public int matchId;
    public int countryId;
    /**
     * The three league name fields are independent copies; nothing here picks one or falls back
     * from one to another when a form is null.
     */
    public String enLeagueName;
    public String leagueName;
    public String tcLeagueName;
    /**
     * Colours are kept as raw text; no parsing or validation happens in this class, so a malformed
     * value only fails where a caller parses it.
     */
    public String leagueLevelColor;
    public String leagueLogo;
    /**
     * level, seasonId, groupId and tennisType are stored as given; 0 is both the default and any
     * real value of 0, so an unset field cannot be told apart.
     */
    public int level;
    public int seasonId;
    public int groupId;
    public int tennisType;
    public String fontColor;
    /**
     * An int rather than a boolean, so it holds whatever number was stored; any mapping to on or
     * off is left to callers.
     */
    public int hasHot;
    public String enHostTeamName;
    public String tcHostTeamName;
    public String hostTeamLogo;
    public String enGuestTeamName;
    public String tcGuestTeamName;
    public String guestTeamLogo;
    /**
     * Ranks are strings, so comparing them as text orders "10" before "9"; numeric ordering needs
     * parsing by the caller.
     */
    public String hostTeamRank;
    public String guestTeamRank;
    public String aniUrl;
    public String anchorImg;

    public MatchStaticInfoEntity() {
    }

    /**
     * Assigns each argument to the field of the same name in declaration order. Many neighbouring
     * parameters share a type: three league names, four ints in a row, and the host and guest name
     * strings. Reordering them would still compile but would put values into the wrong fields for
     * any caller that passes them positionally.
     */
    public MatchStaticInfoEntity(Long id, int matchId, int countryId, String enLeagueName, String leagueName, String tcLeagueName, String leagueLevelColor, String leagueLogo, int level, int seasonId, int groupId, int tennisType, String fontColor, int hasHot, String enHostTeamName, String tcHostTeamName, String hostTeamLogo, String enGuestTeamName, String tcGuestTeamName, String guestTeamLogo, String hostTeamRank, String guestTeamRank, String aniUrl, String anchorImg) {
        this.id = id;
        this.matchId = matchId;
        this.countryId = countryId;
        this.enLeagueName = enLeagueName;
        this.leagueName = leagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.leagueLogo = leagueLogo;
        this.level = level;
        this.seasonId = seasonId;
        this.groupId = groupId;
        this.tennisType = tennisType;
        this.fontColor = fontColor;
        this.hasHot = hasHot;
        this.enHostTeamName = enHostTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.hostTeamLogo = hostTeamLogo;
        this.enGuestTeamName = enGuestTeamName;
        this.tcGuestTeamName = tcGuestTeamName;
        this.guestTeamLogo = guestTeamLogo;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
        this.aniUrl = aniUrl;
        this.anchorImg = anchorImg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }

    public void setTcLeagueName(String tcLeagueName) {
        this.tcLeagueName = tcLeagueName;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTennisType() {
        return tennisType;
    }

    public void setTennisType(int tennisType) {
        this.tennisType = tennisType;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Returns the raw stored int unchanged.
     */
    public int getHasHot() {
        return hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public void setTcGuestTeamName(String tcGuestTeamName) {
        this.tcGuestTeamName = tcGuestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    /**
     * Returns the rank text exactly as stored, possibly null or non-numeric.
     */
    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public String getAniUrl() {
        return aniUrl;
    }

    public void setAniUrl(String aniUrl) {
        this.aniUrl = aniUrl;
    }

    /**
     * Returns the stored link text unchanged, with no check that it is a valid URL.
     */
    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }
}
