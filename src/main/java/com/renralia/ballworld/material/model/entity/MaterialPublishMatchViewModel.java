/*
 * Bundles a chosen match with its odds lists and the user's current pick: the play type, the odd
 * set for that play, and the selected option cells.
 */
package com.renralia.ballworld.material.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投料比赛: 比赛、各玩法赔率, 以及所选的玩法 (playType: "5" 竞彩, "2" 胜平负, "1" 让球, "3" 大小球)、赔率与选项
 */
public class MaterialPublishMatchViewModel {

    private MatchInfoBean match;
    private List<OddInfoBean> jcOdds;
    private List<OddInfoBean> odds;
    private String playType;
    private OddInfoBean playOdd;
    private List<MaterialOddViewModel> selectOdd;

    public MatchInfoBean getMatch() {
        return match;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public List<OddInfoBean> getJcOdds() {
        // Creates and stores an empty list on first access. The result is therefore never null,
        // and items added through the returned list stay in this object.
        if (jcOdds == null) {
            jcOdds = new ArrayList<>();
        }
        return jcOdds;
    }

    public void setJcOdds(List<OddInfoBean> jcOdds) {
        this.jcOdds = jcOdds;
    }

    /**
     * Unlike getJcOdds, this returns null when odds was never set.
     */
    public List<OddInfoBean> getOdds() {
        return odds;
    }

    public void setOdds(List<OddInfoBean> odds) {
        this.odds = odds;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        // Created lazily like jcOdds, so callers may add selections straight into the returned
        // list.
        if (selectOdd == null) {
            selectOdd = new ArrayList<>();
        }
        return selectOdd;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}
