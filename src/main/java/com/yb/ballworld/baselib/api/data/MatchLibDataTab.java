package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of MatchLibDataTab (fields as its callers read them).
 */
public class MatchLibDataTab {
    public List<String> columnName;
    public String statName;

    public List<String> getColumnName() {
        return columnName;
    }

    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }

    public String getStatName() {
        return statName;
    }
}
