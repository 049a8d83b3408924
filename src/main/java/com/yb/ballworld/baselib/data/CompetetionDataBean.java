package com.yb.ballworld.baselib.data;

/**
 * Bean of CompetetionDataBean (fields as its callers read them).
 */
public class CompetetionDataBean {
    /**
     * One figure of a team's statistics grid: its value (firstValue) and name (secondValue); the
     * unselected ones are folded away until the grid is expanded.
     */
    public static class DataItem {
        public boolean isSelect;
        public String firstValue;
        public String secondValue;
    }
}
