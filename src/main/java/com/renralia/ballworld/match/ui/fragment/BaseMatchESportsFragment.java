package com.renralia.ballworld.match.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.base.BaseRefreshESportsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;

/**
 * A list page of an e-sports match: the match comes in the arguments under "MATCH_INFO", and the
 * layout (match_layout_refresh_list or one with the same ids) holds a refresh layout, a list and
 * a placeholder.
 */
public abstract class BaseMatchESportsFragment extends BaseRefreshESportsFragment {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    private MatchInfo matchInfo;

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchInfo = arguments.getParcelable("MATCH_INFO");
        }
    }

    /**
     * The match of this page; an empty one when none was passed.
     */
    protected MatchInfo getMatchInfo() {
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        return matchInfo;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        initRefreshLayout();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
