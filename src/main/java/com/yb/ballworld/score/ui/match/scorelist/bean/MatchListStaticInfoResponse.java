package com.yb.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * League and team facts of the listed matches (stored by StaticInfoRepository as they arrive).
 */
public class MatchListStaticInfoResponse {
    public List<MatchStaticInfoEntity> dataList = new ArrayList<>();
}
