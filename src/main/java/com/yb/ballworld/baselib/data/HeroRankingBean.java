package com.yb.ballworld.baselib.data;

/**
 * One row of a tournament's hero ranking (RankingVM.getHeroRankingList): the hero's place, name
 * and figure.
 */
public class HeroRankingBean {
    private int rank;
    private String heroName;
    private String value;

    public int getRank() {
        return rank;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getValue() {
        return value;
    }
}
