/*
 * One text entry of a match for a multi-type list adapter: getItemType returns itemType to pick
 * the row kind, and the other fields carry the entry's text, scores, timing, period, team and type
 * codes. Every field is public with a plain getter and setter and no checks.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Bean of MatchPhraseBean (fields as its callers read them).
 */
public class MatchPhraseBean implements MultiItemEntity {
    public String cnText;
    public String goalType;
    /**
     * overTime and occurTime are longs with no unit or conversion here, while time is a separate
     * String; nothing keeps the three in step.
     */
    public long overTime;
    public String section;
    /**
     * team and typeId are Strings, not ints, so comparing them against numeric codes needs parsing
     * or string matching by the caller.
     */
    public String team;
    public String typeId;
    public int id;
    public long occurTime;
    public int period;
    /**
     * Scores are Strings, so an unset score is null rather than 0, and any arithmetic needs
     * parsing first.
     */
    public String guestScore;
    public String hostScore;
    public int itemType;
    public String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
