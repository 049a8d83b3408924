/*
 * Gson target for a baseball score push. The JSON object is read into ten period slots, a
 * normal-time total, a current score and an mqttName string, and the match id is held in the
 * matchId field inherited from PushBean. Each slot is its own nested bean carrying a match id, two
 * team ints and a type code. The three bean types share a shape but are separate classes, so one
 * cannot be passed where another is expected. Unlike BaseballAllScore, this class does not build
 * on BasketballScore and keeps its own PeriodBean type.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BaseballMatchScore extends PushBean {

    /**
     * Periods are declared from 10 down to 1, and declaration order has no effect on which key
     * fills which field.
     */
    @SerializedName("Period10")
    private PeriodBean Period10;

    @SerializedName("Period9")
    private PeriodBean Period9;

    @SerializedName("Period8")
    private PeriodBean Period8;

    @SerializedName("Period7")
    private PeriodBean Period7;

    @SerializedName("Period6")
    private PeriodBean Period6;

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

    @SerializedName("Normaltime")
    private NormaltimeBean Normaltime;

    /**
     * Stays null when the message has no mqttName key.
     */
    @SerializedName("mqttName")
    private String mqttName;

    public PeriodBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(PeriodBean period10) {
        Period10 = period10;
    }

    public PeriodBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(PeriodBean period9) {
        Period9 = period9;
    }

    public PeriodBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(PeriodBean period8) {
        Period8 = period8;
    }

    public PeriodBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(PeriodBean period7) {
        Period7 = period7;
    }

    public PeriodBean getPeriod6() {
        return Period6;
    }

    public void setPeriod6(PeriodBean period6) {
        Period6 = period6;
    }

    public PeriodBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(PeriodBean period5) {
        Period5 = period5;
    }

    public PeriodBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(PeriodBean period4) {
        Period4 = period4;
    }

    public PeriodBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(PeriodBean period3) {
        Period3 = period3;
    }

    public PeriodBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(PeriodBean period2) {
        Period2 = period2;
    }

    public PeriodBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(PeriodBean period1) {
        Period1 = period1;
    }

    public NormaltimeBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(NormaltimeBean normaltime) {
        Normaltime = normaltime;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    /**
     * Declared after the accessors, yet Gson still fills it from the Current key like any other
     * field.
     */
    @SerializedName("Current")
    private CurrentBean Current;

    public CurrentBean getCurrent() {
        return Current;
    }

    public void setCurrent(CurrentBean current) {
        Current = current;
    }

    /**
     * Each int here defaults to 0 when its key is absent, so a 0 score cannot be told apart from a
     * missing one.
     */
    public static class CurrentBean {

        /**
         * This matchId belongs to the nested bean and is separate from the outer message's
         * inherited matchId; nothing keeps the two in sync.
         */
        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * Same four keys as CurrentBean, read from the Normaltime object.
     */
    public static class NormaltimeBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * One type is shared by all ten period slots, so a change to it changes how every period key
     * is parsed.
     */
    public static class PeriodBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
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

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * Reads and writes the matchId field inherited from PushBean, which is the top-level id rather
     * than any nested bean's.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
}
