/*
 * Holds two rate values as display strings, each with a plain getter and setter and no parsing or
 * checks.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of ScheduleMatch (fields as its callers read them).
 */
public class ScheduleMatch {
    /**
     * Both rates stay strings, so any numeric use needs parsing by the caller.
     */
    public String asiaRate2ndStr;
    public String asiaRateStr;

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }
}
