/*
 * Pairs a title string with a list of FilterOddsBean entries as public fields with getters and
 * setters; the list type is written fully qualified though it is in the same package.
 */
package com.yb.ballworld.score.data;

import java.util.List;

/**
 * Bean of MatchFilterOddsTitleListBean (fields as its callers read them).
 */
public class MatchFilterOddsTitleListBean {
    public List<com.yb.ballworld.score.data.FilterOddsBean> resultList;
    public String title;

    public List<com.yb.ballworld.score.data.FilterOddsBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<com.yb.ballworld.score.data.FilterOddsBean> resultList) {
        this.resultList = resultList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
