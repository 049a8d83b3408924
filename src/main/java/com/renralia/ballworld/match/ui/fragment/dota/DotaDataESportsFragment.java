/*
 * Hosts two tabbed pages for one match in a ViewPager, a history page and a recent-data page, both
 * built from the same MatchInfo. getIntentData reads the match from the arguments, and initView
 * wires the tab strip to the pager. The remaining lifecycle hooks are empty, so this fragment
 * loads no data itself and leaves that to its child pages.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.renralia.ballworld.match.base.BaseESportsFragment;
import com.renralia.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/DOTA_DATA_FRAGMENT")
public class DotaDataESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null if the fragment has no arguments; otherwise getIntentData replaces a missing
     * parcel with an empty MatchInfo.
     */
    private MatchInfo matchInfo;

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment fragment = new DotaDataESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_data;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void observeEvent() {

    }

    private void initViewPager() {
        // Titles pair with fragments by index, so both arrays must keep the same order and length.
        String[] titles = {"历史交手", "近期数据"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DotaDataHistoryESportsFragment.newInstance(matchInfo));
        fragments.add(DotaDataRecentESportsFragment.newInstance(matchInfo));
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(true);
        // The limit equals the page count, two, so neither page is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
