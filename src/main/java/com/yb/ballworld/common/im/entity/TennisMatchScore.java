/*
 * Holds a pushed score message in which the numbered period slots, their TieBreak slots and the
 * Current slot are separate PeriodBean objects parsed by Gson from capitalised keys such as
 * "Period1" and "Period1TieBreak". Each slot is an object reference, so any key missing from the
 * JSON leaves its getter returning null, and callers must check before reading team1 or team2. The
 * outer matchId is inherited from PushBean, while each PeriodBean carries its own matchId from its
 * own key; nothing here keeps them equal.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网球比赛比分
 */
public class TennisMatchScore extends PushBean {

    /**
     * The fields run from the TieBreak slots down to Period1, but this order has no effect,
     * because Gson matches each one by its key string, including its case.
     */
    @SerializedName("Period1TieBreak")
    private PeriodBean Period1TieBreak;
    @SerializedName("Period5TieBreak")
    private PeriodBean Period5TieBreak;
    @SerializedName("Period4TieBreak")
    private PeriodBean Period4TieBreak;
    @SerializedName("Period3TieBreak")
    private PeriodBean Period3TieBreak;
    @SerializedName("Period2TieBreak")
    private PeriodBean Period2TieBreak;
    @SerializedName("Period5")
    private PeriodBean Period5;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period1")
    private PeriodBean Period1;
    /**
     * Uses the same PeriodBean shape as the numbered slots but is parsed on its own; nothing here
     * copies a numbered period into it or derives it from them.
     */
    @SerializedName("Current")
    private PeriodBean Current;
    @SerializedName("mqttName")
    private String mqttName;

    public PeriodBean getPeriod1TieBreak() {
        return Period1TieBreak;
    }

    public void setPeriod1TieBreak(PeriodBean Period1TieBreak) {
        this.Period1TieBreak = Period1TieBreak;
    }

    public PeriodBean getPeriod5TieBreak() {
        return Period5TieBreak;
    }

    public void setPeriod5TieBreak(PeriodBean Period5TieBreak) {
        this.Period5TieBreak = Period5TieBreak;
    }

    public PeriodBean getPeriod4TieBreak() {
        return Period4TieBreak;
    }

    public void setPeriod4TieBreak(PeriodBean Period4TieBreak) {
        this.Period4TieBreak = Period4TieBreak;
    }

    public PeriodBean getPeriod3TieBreak() {
        return Period3TieBreak;
    }

    public void setPeriod3TieBreak(PeriodBean Period3TieBreak) {
        this.Period3TieBreak = Period3TieBreak;
    }

    public PeriodBean getPeriod2TieBreak() {
        return Period2TieBreak;
    }

    public void setPeriod2TieBreak(PeriodBean Period2TieBreak) {
        this.Period2TieBreak = Period2TieBreak;
    }

    public PeriodBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(PeriodBean Period5) {
        this.Period5 = Period5;
    }

    public PeriodBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(PeriodBean Period4) {
        this.Period4 = Period4;
    }

    public PeriodBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(PeriodBean Period3) {
        this.Period3 = Period3;
    }

    public PeriodBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(PeriodBean Period2) {
        this.Period2 = Period2;
    }

    public PeriodBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(PeriodBean Period1) {
        this.Period1 = Period1;
    }

    public PeriodBean getCurrent() {
        return Current;
    }

    public void setCurrent(PeriodBean Current) {
        this.Current = Current;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Static nested, so Gson can create it without an outer TennisMatchScore instance. Its int
     * fields read 0 when their keys are missing, and typeCode reads null.
     */
    public static class PeriodBean {

        @SerializedName("periodType")
        private int periodType;
        @SerializedName("matchId")
        private int matchId;

        /**
         * Package-private and boxed, unlike the other fields, so getSide can return null when
         * "side" was absent; an int unboxing of that result would throw.
         */
        @SerializedName("side")
        Integer side;

        @SerializedName("typeId")
        private int typeId;
        @SerializedName("typeCode")
        private String typeCode;

        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;

        public int getPeriodType() {
            return periodType;
        }

        public Integer getSide() {
            return side;
        }

        /**
         * Takes a primitive int, so this setter can store any number but can never put the field
         * back to null.
         */
        public void setSide(int side) {
            this.side = side;
        }

        public void setPeriodType(int periodType) {
            this.periodType = periodType;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }
    }
}
