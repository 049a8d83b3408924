package com.yb.ballworld.common.im.entity;

import com.yb.ballworld.baselib.api.data.MatchPhraseBean;

import java.util.List;

/**
 * The baseball event list of a match (its "detail" rows), as the match-phrase text carries it.
 */
public class BaseballEventPhraseBean extends EventPhraseBean {
    private List<MatchPhraseBean> detail;

    @Override
    public List<MatchPhraseBean> getDetail() {
        return detail;
    }

    public void setDetail(List<MatchPhraseBean> detail) {
        this.detail = detail;
    }
}
