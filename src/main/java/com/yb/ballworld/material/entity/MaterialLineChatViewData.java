/*
 * Plain holder for line chart data: string lists of dates, win rates and return rates, plus a type
 * that picks which rate series is drawn.
 */
package com.yb.ballworld.material.entity;

import java.util.List;

/**
 * 折线图 (MaterialLineChatView) 的数据: 日期, 胜率与回报率 (整数百分数)
 */
public class MaterialLineChatViewData {

    //"win" 画胜率, 其他画回报率
    private String type;
    private List<String> dateList;
    /**
     * Win rates as strings, used when type is "win"; all lists are stored as given, with no null
     * or length check.
     */
    private List<String> winList;
    private List<String> responseList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getWinList() {
        return winList;
    }

    public void setWinList(List<String> winList) {
        this.winList = winList;
    }

    public List<String> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<String> responseList) {
        this.responseList = responseList;
    }
}
