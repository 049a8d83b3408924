/*
 * Holds one match's per-period and summary scores as a Gson data object, with each field filled
 * from the JSON key in its @SerializedName. Period1 to Period10 use the period item type.
 * Overtime, Current, Aggregated, Penalties, Normaltime, Extra1, ot and pt use the score type, and
 * penalty uses the stats item type from the response package. The constructors set only some of
 * these fields, so the rest are left to Gson or to the setters. toString prints every field.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchScheduleTodayPeriodBean {

    /**
     * matchId is a primitive long, so it reads 0 rather than null when the JSON lacks the key or
     * when it is built by a constructor without a matchId parameter.
     */
    @SerializedName("matchId")
    public long matchId;

    /**
     * Field names keep the capital letter of the JSON key, so each getter and setter name differs
     * from its field only by case; the annotation fixes the key, so renaming a field does not
     * change the mapping.
     */
    @SerializedName("Period1")
    public MatchScheduleTodayPeriodItemBean Period1;
    @SerializedName("Period2")
    public MatchScheduleTodayPeriodItemBean Period2;
    @SerializedName("Period3")
    public MatchScheduleTodayPeriodItemBean Period3;
    @SerializedName("Period4")
    public MatchScheduleTodayPeriodItemBean Period4;
    @SerializedName("Period5")
    public MatchScheduleTodayPeriodItemBean Period5;
    @SerializedName("Period6")
    public MatchScheduleTodayPeriodItemBean Period6;

    /**
     * These summary entries are held in the score type rather than the period item type used by
     * Period1 to Period10, so the two groups cannot be swapped between fields.
     */
    @SerializedName("Overtime")
    public MatchScheduleTodayPeriodItemScoreBean Overtime;
    @SerializedName("Current")
    public MatchScheduleTodayPeriodItemScoreBean Current;
    @SerializedName("Aggregated")
    public MatchScheduleTodayPeriodItemScoreBean Aggregated;

    @SerializedName("Penalties")
    public MatchScheduleTodayPeriodItemScoreBean Penalties;
    @SerializedName("Normaltime")
    public MatchScheduleTodayPeriodItemScoreBean Normaltime;

    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(MatchScheduleTodayPeriodItemBean period1) {
        Period1 = period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(MatchScheduleTodayPeriodItemBean period2) {
        Period2 = period2;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(MatchScheduleTodayPeriodItemBean period3) {
        Period3 = period3;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(MatchScheduleTodayPeriodItemBean period4) {
        Period4 = period4;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(MatchScheduleTodayPeriodItemBean period5) {
        Period5 = period5;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return Period6;
    }

    public void setPeriod6(MatchScheduleTodayPeriodItemBean period6) {
        Period6 = period6;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return Overtime;
    }

    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean overtime) {
        Overtime = overtime;
    }

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean current) {
        Current = current;
    }

    public MatchScheduleTodayPeriodItemScoreBean getAggregated() {
        return Aggregated;
    }

    public void setAggregated(MatchScheduleTodayPeriodItemScoreBean aggregated) {
        Aggregated = aggregated;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPenalties() {
        return Penalties;
    }

    public void setPenalties(MatchScheduleTodayPeriodItemScoreBean penalties) {
        Penalties = penalties;
    }

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Normaltime = normaltime;
    }

    /**
     * Passes twelve nulls to the constructor without matchId. null cannot convert to the primitive
     * long first parameter of the other twelve-argument constructor, so the call resolves to one
     * constructor only. Every object field ends up null and matchId stays 0. Gson uses a no-arg
     * constructor when one exists and then overwrites only the keys present in the JSON.
     */
    public MatchScheduleTodayPeriodBean() {
        this(null,null,null,null,null,null,null,null,null,null,null,null);
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * The seventh parameter fills Period7, so this constructor sets Period1 to Period7 and the
     * five score fields. It does not set matchId, Period8 to Period10, Extra1, ot, pt or penalty.
     */
    public MatchScheduleTodayPeriodBean(MatchScheduleTodayPeriodItemBean period1,
                                        MatchScheduleTodayPeriodItemBean period2,
                                        MatchScheduleTodayPeriodItemBean period3,
                                        MatchScheduleTodayPeriodItemBean period4,
                                        MatchScheduleTodayPeriodItemBean period5,
                                        MatchScheduleTodayPeriodItemBean period6,
                                        MatchScheduleTodayPeriodItemBean period7,
                                        MatchScheduleTodayPeriodItemScoreBean overtime,
                                        MatchScheduleTodayPeriodItemScoreBean current,
                                        MatchScheduleTodayPeriodItemScoreBean aggregated,
                                        MatchScheduleTodayPeriodItemScoreBean penalties,
                                        MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Period1 = period1;
        Period2 = period2;
        Period3 = period3;
        Period4 = period4;
        Period5 = period5;
        Period6 = period6;
        Period7 = period7;

        Overtime = overtime;
        Current = current;
        Aggregated = aggregated;

        Penalties = penalties;
        Normaltime = normaltime;
    }

    /**
     * Sets matchId, Period1 to Period6 and the five score fields; Period7 to Period10, Extra1, ot,
     * pt and penalty stay null and must be set afterwards if needed.
     */
    public MatchScheduleTodayPeriodBean(long matchId,
                                        MatchScheduleTodayPeriodItemBean period1,
                                        MatchScheduleTodayPeriodItemBean period2,
                                        MatchScheduleTodayPeriodItemBean period3,
                                        MatchScheduleTodayPeriodItemBean period4,
                                        MatchScheduleTodayPeriodItemBean period5,
                                        MatchScheduleTodayPeriodItemBean period6,
                                        MatchScheduleTodayPeriodItemScoreBean overtime,
                                        MatchScheduleTodayPeriodItemScoreBean current,
                                        MatchScheduleTodayPeriodItemScoreBean aggregated,
                                        MatchScheduleTodayPeriodItemScoreBean penalties,
                                        MatchScheduleTodayPeriodItemScoreBean normaltime) {
        this.matchId = matchId;
        Period1 = period1;
        Period2 = period2;

        Period3 = period3;
        Period4 = period4;
        Period5 = period5;
        Period6 = period6;

        Overtime = overtime;
        Current = current;
        Aggregated = aggregated;
        Penalties = penalties;
        Normaltime = normaltime;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean period7) {
        Period7 = period7;
    }

    /**
     * Declared below the constructors, yet the constructor above still assigns it. Field position
     * does not matter to a constructor body, and these fields have no initializers that could
     * overwrite the value.
     */
    @SerializedName("Period7")
    public MatchScheduleTodayPeriodItemBean Period7;

    @SerializedName("Period8")
    public MatchScheduleTodayPeriodItemBean Period8;

    @SerializedName("Period9")
    public MatchScheduleTodayPeriodItemBean Period9;

    @SerializedName("Period10")
    public MatchScheduleTodayPeriodItemBean Period10;

    /**
     * Extra1, ot and pt share the score type, but their JSON keys are lower-case or differ from
     * the summary keys above, so each needs its own annotation to match.
     */
    @SerializedName("Extra1")
    public MatchScheduleTodayPeriodItemScoreBean Extra1;
    @SerializedName("ot")
    public MatchScheduleTodayPeriodItemScoreBean ot;
    @SerializedName("pt")
    public MatchScheduleTodayPeriodItemScoreBean pt;
    /**
     * penalty differs from Penalties in both key and type: it is read as a stats response item,
     * not a score bean.
     */
    @SerializedName("penalty")
    public MatchScheduleTodayStatsResponseItemBean penalty;

    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(MatchScheduleTodayPeriodItemBean period8) {
        Period8 = period8;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(MatchScheduleTodayPeriodItemBean period9) {
        Period9 = period9;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(MatchScheduleTodayPeriodItemBean period10) {
        Period10 = period10;
    }

    public MatchScheduleTodayPeriodItemScoreBean getExtra1() {
        return Extra1;
    }

    public void setExtra1(MatchScheduleTodayPeriodItemScoreBean extra1) {
        Extra1 = extra1;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOt() {
        return ot;
    }

    public void setOt(MatchScheduleTodayPeriodItemScoreBean ot) {
        this.ot = ot;
    }

    public MatchScheduleTodayPeriodItemScoreBean getPt() {
        return pt;
    }

    public void setPt(MatchScheduleTodayPeriodItemScoreBean pt) {
        this.pt = pt;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public void setPenalty(MatchScheduleTodayStatsResponseItemBean penalty) {
        this.penalty = penalty;
    }

    @Override
    public String toString() {
        // Nested beans are added through their own toString, and any unset field prints as "null".
        // Normaltime is printed before the other summary fields, so the output does not follow
        // declaration order.
        return "MatchScheduleTodayPeriodBean{" +
                "matchId=" + matchId +
                ", Period1=" + Period1 +
                ", Period2=" + Period2 +
                ", Period3=" + Period3 +
                ", Period4=" + Period4 +
                ", Period5=" + Period5 +
                ", Period6=" + Period6 +
                ", Period7=" + Period7 +
                ", Period8=" + Period8 +
                ", Period9=" + Period9 +
                ", Period10=" + Period10 +
                ", Normaltime=" + Normaltime +
                ", Overtime=" + Overtime +
                ", Current=" + Current +
                ", Aggregated=" + Aggregated +
                ", Extra1=" + Extra1 +
                ", Penalties=" + Penalties +
                ", ot=" + ot +
                ", pt=" + pt +
                ", penalty=" + penalty +
                '}';
    }
}
