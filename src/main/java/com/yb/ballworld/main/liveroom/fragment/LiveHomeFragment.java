/*
 * Builds the live tab. It fetches a banner and a list of anchor types at the same time, and the
 * two requests do not depend on each other. Each type returned becomes one tab and one
 * LiveListFragment page. Both requests are kept in one CompositeDisposable so they can be dropped
 * together when the view goes away.
 */
package com.yb.ballworld.main.liveroom.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.AnchorHomeStateAdapter;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.widget.HomeTabEntity;
import com.yb.ballworld.main.R;
import com.yb.ballworld.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 直播 tab: the live banner (getAnchorBanner) above a page per anchor type (getAnchorHome), each
 * listing the rooms of its type (LiveListFragment).
 */
public class LiveHomeFragment extends BaseFragment {
    private final LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Holds both requests issued by initData, so onDestroyView can dispose them in one call.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private CommonBannerView<CommonBannerInfo> bannerView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static LiveHomeFragment newInstance() {
        return new LiveHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_home;
    }

    @Override
    protected void initView() {
        bannerView = findView(R.id.banner_live_home);
        tabLayout = findView(R.id.xtablayout_live);
        viewPager = findView(R.id.viewPager_live);
    }

    @Override
    protected void bindEvent() {
        // A banner tap hands the tapped info to BannerClickManager, which routes it from the host
        // activity.
        bannerView.setListener((info, position) -> BannerClickManager.bannerJump(getActivity(), info));
    }

    @Override
    protected void initData() {
        // If the banner request fails, nothing is shown and the banner keeps whatever data it had.
        requests.add(httpApi.getAnchorBanner(new ScopeCallback<Anchor>(null) {
            @Override
            public void onSuccess(Anchor data) {
                if (data != null) {
                    bannerView.setData(data.bannerList);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        }));
        // The tabs come only from this request, so if it fails the pager stays empty and the error
        // text is toasted.
        requests.add(httpApi.getAnchorHome(new ScopeCallback<Anchor>(null) {
            @Override
            public void onSuccess(Anchor data) {
                // If the answer or its type list is null, no adapter is set; an empty list still
                // sets an adapter with zero pages.
                if (data != null && data.typeList != null) {
                    showTypes(data.typeList);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        }));
    }

    /**
     * Builds the titles and pages in one pass so that index i of each list matches. The tab id is
     * taken before the page is added, so it equals the page position: for example, the third type
     * gets id 2.
     */
    private void showTypes(List<Anchor.Type> types) {
        List<Fragment> fragments = new ArrayList<>();
        List<HomeTabEntity> titles = new ArrayList<>();
        for (Anchor.Type type : types) {
            titles.add(new HomeTabEntity(fragments.size(), type.typeName));
            fragments.add(LiveListFragment.newInstance(type.type, type.typeName));
        }
        // The child fragment manager makes this fragment own the pages, so they live and die with
        // it.
        viewPager.setAdapter(new AnchorHomeStateAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every request still held but, unlike dispose, leaves the container usable
        // if the view is built again.
        requests.clear();
        super.onDestroyView();
    }
}
