/*
 * Hosts the community tabs: a ViewPager of child fragments under a SlidingTabLayout header, plus a
 * button that opens the collection page. IndexCommunityConfig decides which tabs exist: the hot
 * tab comes first and the follow tab second, each only when enabled. Selecting a page calls that
 * fragment's initData, so a tab loads its data when the user switches to it.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

public class CommunityHomeFragment extends BaseRefreshFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CommonFragmentStateAdapter adapter;
    private RelativeLayout rlCollect;

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_community;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    protected void bindEvent() {
        initClickEvent();
    }

    private void initClickEvent() {
        //跳收藏页面
        rlCollect.setOnClickListener(v -> {
            try {
                // Navigation errors are caught and printed, so a failed jump does not crash the
                // click handler.
                NavigateToDetailUtil.navigateToCollect(getContext(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initViews() {
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        intTabAndFragment();
        rlCollect = findView(R.id.rl_right_collect);
    }

    private void intTabAndFragment() {
        // titles and fragments are filled in the same order, so index i in one always matches
        // index i in the other. The tab layout and onPageSelected both rely on that pairing.
        if (IndexCommunityConfig.isShowHot()) {
            titles.add("热门");
            fragments.add(CommunityHotFragmentNew.newInstance());
        }

        if (IndexCommunityConfig.isShowFollow()) {
            titles.add("关注");
            fragments.add(CommunityFollowFragment.newInstance());
        }

        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every created tab stays alive instead of
        // being destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The bound check keeps an out-of-range position from throwing, and fragments of
                // any other type are left alone.
                if (i < fragments.size()) {
                    Fragment fragment = fragments.get(i);
                    // initData runs on every selection of the page, not only the first, so each
                    // return to a tab asks it to load again.
                    if (fragment instanceof CommunityHotFragmentNew) {
                        ((CommunityHotFragmentNew) fragment).initData();
                    } else if (fragment instanceof CommunityFollowFragment){
                        ((CommunityFollowFragment) fragment).initData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
