/*
 * Supplies the baseball answers a score list page asks its subclasses for: sport type 3, the page
 * index as status, a fixed sort type, the row adapter and the request parameters. Subclasses only
 * choose index and league through their factories.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;

import java.util.Map;

/**
 * A baseball score list page (sportType 3): the page's status list with the saved baseball filter,
 * in the common score rows.
 */
public abstract class BaseBaseballFragment extends BaseScoreListFragment {

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public int getStatus() {
        return index;
    }

    @Override
    public int getSortType() {
        return 1;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        // Uses the football row adapter switched to sport type 3; setSportType returns the
        // adapter, so the chain yields it.
        return new ScoreFootballAdapter(index, getDataList(), getContext(), leagueId).setSportType(3);
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Parameters are built from the filter saved under this sport and this status, so the
        // filter read depends on the page index.
        return ScoreListUtil.buildParamMap(this, MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus()));
    }
}
