package com.yb.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.entity.MatchExtendsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Anchor, news, tips and hot flags of the listed matches (stored by MatchExtendsRepository).
 */
public class MatchListExtendsResponse {
    public List<MatchExtendsEntity> dataList = new ArrayList<>();
}
