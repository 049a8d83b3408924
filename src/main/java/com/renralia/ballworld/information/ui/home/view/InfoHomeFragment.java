/*
 * Builds the tab pager only after the category request answers. Each category becomes a video feed
 * tab titled by its name, and showTabs always appends the community tab last. When the request
 * fails, one feed with no category takes the place of the category tabs. All pages stay alive
 * because the offscreen limit equals the page count. The pending request is disposed with the
 * view.
 */
package com.renralia.ballworld.information.ui.home.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.community.view.CommunityHomeFragment;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 资讯 tab: the info tab bar, a video feed (InfoVideoListFragment) per news category
 * (InfoHttpApi.getCategoryList) and the community beside them. A tap on the shown tab posts
 * KEY_INFO_TAB_BAR_SELECT_EVENT with its index.
 */
public class InfoHomeFragment extends BaseFragment {
    /** The feeds list the videos (mediaType 2): text news open from the community and the zone. */
    private static final String MEDIA_TYPE_VIDEO = "2";
    /**
     * Kept parallel with titles: entry i of each belongs to the same tab, and setViewPager pairs
     * them by position.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private Disposable request;

    public static InfoHomeFragment newInstance() {
        return new InfoHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_home;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
    }

    @Override
    protected void bindEvent() {
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                // Only reselecting the shown tab posts; choosing a different tab does nothing
                // here. The payload is the tab index, e.g. 0 for the first category.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }
        });
    }

    @Override
    protected void initData() {
        request = new InfoHttpApi().getCategoryList(new ScopeCallback<List<Map>>(null) {
            @Override
            public void onSuccess(List<Map> data) {
                // A null list still reaches showTabs, leaving a pager with only the community tab.
                if (data != null) {
                    for (Map category : data) {
                        // String.valueOf turns a missing name or id into the text "null" rather
                        // than failing.
                        titles.add(String.valueOf(category.get("name")));
                        fragments.add(InfoVideoListFragment.newInstance("", String.valueOf(category.get("id")), MEDIA_TYPE_VIDEO, ""));
                    }
                }
                showTabs();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // without the categories, one feed of all the videos (the last list kept offline)
                titles.add("资讯");
                fragments.add(InfoVideoListFragment.newInstance("", "", MEDIA_TYPE_VIDEO, ""));
                showTabs();
            }
        });
    }

    private void showTabs() {
        titles.add("社区");
        fragments.add(CommunityHomeFragment.newInstance());
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        // Matches the page count, e.g. three categories plus community gives a limit of 4, so no
        // page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            // Disposes the category request so its callbacks do not run after the view is gone.
            request.dispose();
        }
        super.onDestroyView();
    }
}
