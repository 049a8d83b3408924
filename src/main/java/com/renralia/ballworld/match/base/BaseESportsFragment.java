package com.renralia.ballworld.match.base;

import androidx.fragment.app.FragmentActivity;

import com.yb.ballworld.common.base.BaseRefreshFragment;

/**
 * Base of the e-sports detail pages. A page names its listeners in setListener; the refresh
 * helpers stay no-ops until a subclass hands over a SmartRefreshLayout.
 */
public abstract class BaseESportsFragment extends BaseRefreshFragment {

    protected abstract void setListener();

    @Override
    protected void bindEvent() {
        setListener();
    }

    /**
     * Empty page for a match whose data is not out yet.
     */
    public void showPageEmptyMatch() {
        showPageEmpty("比赛暂未开始，暂无数据");
    }

    /**
     * The hosting activity; null while the fragment is not attached.
     */
    protected FragmentActivity getBaseActivity() {
        return getActivity();
    }
}
