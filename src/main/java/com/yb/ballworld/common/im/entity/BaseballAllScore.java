/*
 * Gson data holder for baseball scores. It reuses the basketball layout inherited from
 * BasketballScore (Current, Period1 to Period6, Overtime and periodType) and adds Normaltime plus
 * Period7 to Period10, so a payload can fill up to ten period slots across the two classes.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

/**
 * None of these keys repeat a key declared in BasketballScore. Gson rejects a class hierarchy that
 * declares the same JSON name twice, so any new field here needs a fresh key.
 */
public class BaseballAllScore extends BasketballScore {

    /**
     * Normaltime uses the score bean type, like the parent's Current and Overtime, not the period
     * item type.
     */
    @SerializedName("Normaltime")
    private MatchScheduleTodayPeriodItemScoreBean Normaltime;

    @SerializedName("Period7")
    private MatchScheduleTodayPeriodItemBean Period7;

    @SerializedName("Period8")
    private MatchScheduleTodayPeriodItemBean Period8;

    @SerializedName("Period9")
    private MatchScheduleTodayPeriodItemBean Period9;

    @SerializedName("Period10")
    private MatchScheduleTodayPeriodItemBean Period10;

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean normaltime) {
        Normaltime = normaltime;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean period7) {
        Period7 = period7;
    }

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
}
