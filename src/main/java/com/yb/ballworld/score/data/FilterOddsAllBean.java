package com.yb.ballworld.score.data;

import java.util.List;

/**
 * The handicap (rq) and over/under (dx) values of a day's list with their match counts (the odds filters' data).
 */
public class FilterOddsAllBean {
    public List<FilterOddsBean> rq;
    public List<FilterOddsBean> dx;

    public List<FilterOddsBean> getRq() {
        return rq;
    }

    public void setRq(List<FilterOddsBean> rq) {
        this.rq = rq;
    }

    public List<FilterOddsBean> getDx() {
        return dx;
    }

    public void setDx(List<FilterOddsBean> dx) {
        this.dx = dx;
    }
}
