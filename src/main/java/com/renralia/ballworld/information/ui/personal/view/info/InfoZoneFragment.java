/*
 * Shows a user's information zone as a sliding tab strip over a ViewPager of child list fragments,
 * built from the PersonalInfo passed in the arguments. initVM reads the arguments, and initView
 * builds matching title and fragment lists and binds both to the adapter and tab layout: three
 * tabs for another user, five when the profile id equals the logged-in uid. Each child is created
 * with this fragment's hashCode, the same value that suffixes the event key observed in bindEvent.
 * There a Count rewrites the bracketed number of the tab at index getType().
 */
package com.renralia.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.micro_video.bean.Count;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.Arrays;
import java.util.List;

public class InfoZoneFragment extends BaseFragment {
    private PersonalInfo personalInfo;
    /**
     * Start page for the pager; newInstance never puts TAB_INDEX, so it reads as 0 unless the
     * caller adds it to the arguments.
     */
    private int tabIndex;

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;

    private List<String> titles;
    private CommonFragmentStateAdapter fragmentAdapter;

    public static InfoZoneFragment newInstance(PersonalInfo personalInfo) {
        InfoZoneFragment fragment = new InfoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        // With no arguments an empty Bundle makes getSerializable return null, and the info then
        // falls back to an empty PersonalInfo.
        Bundle arguments = getArguments();
        if (arguments == null)
            arguments = new Bundle();
        personalInfo = (PersonalInfo) arguments.getSerializable("personalInfo");
        tabIndex = arguments.getInt("TAB_INDEX");
        if (personalInfo == null)
            personalInfo = new PersonalInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_space_layout;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        xTabLayout.setSnapOnTabClick(true);

        if (personalInfo == null) {
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            return;
        }

        titles = getTabTitles();
        List<Fragment> fragments = getTabFragments();
        // Titles and fragments are paired by position, so each list must have the same length;
        // otherwise no adapter is set and fragmentAdapter stays null, which setUserVisibleHint
        // checks for.
        if (isNotEmpty(titles)
                && isNotEmpty(fragments)
                && titles.size() == fragments.size()) {
            xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_1);
            fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(fragmentAdapter);
            // The limit equals the page count, for example 5 on one's own profile, so every tab's
            // fragment is kept alive after it is first created.
            viewPager.setOffscreenPageLimit(fragments.size());
            // ViewPager clamps an out-of-range tabIndex to the valid pages.
            viewPager.setCurrentItem(tabIndex);
            viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
            xTabLayout.setViewPager(viewPager, titles);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentAdapter != null && viewPager != null) {
            int currentPos = viewPager.getCurrentItem();
            // Only the page currently shown receives the hint; the bounds check skips positions
            // outside the adapter's count.
            if (fragmentAdapter.getCount() > currentPos && currentPos > -1) {
                Fragment fr = fragmentAdapter.getItem(currentPos);
                if (fr != null) {
                    fr.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        //监听信息区列表count
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + hashCode(), Count.class).observe(this, new Observer<Count>() {
            @Override
            public void onChanged(Count count) {
                try {
                    if (count != null) {
                        // getType() is used as the tab position, matching the position argument
                        // each child was created with (0 to 4); an index outside titles throws and
                        // is caught below.
                        String title = titles.get(count.getType());
                        if (title.contains("(")) {
                            // For the title 评论(3) the index is 2, so the old count is cut off
                            // before the new one is appended.
                            int index = title.indexOf("(");
                            title = SubStringUtil.subString(title, index);
                            title = title + "(" + count.getCount() + ")";
                        } else {
                            title = title + "(" + count.getCount() + ")";
                        }
                        // titles comes from Arrays.asList, so set works here even though the list
                        // cannot grow.
                        titles.set(count.getType(), title);
                    }
                    // Runs even when count is null; any exception, including titles still being
                    // null because initView returned early, is printed and ignored.
                    xTabLayout.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    protected List<Fragment> getTabFragments() {
        List<Fragment> fragments;
        // Positions 0 to 2 are shared by both layouts, so count events for those tabs apply to
        // either user.
        if (!isSelf(personalInfo.getId())) {
            fragments = add(InfoZonePublishFragment.newInstance(personalInfo.getId(), -1, 0, hashCode())
                    , InfoZoneCommentFragment.newInstance(personalInfo.getId(), personalInfo.getNickname(), personalInfo.getHeadImgUrl(), 1, hashCode())
                    , InfoZonePublishFragment.newInstance(personalInfo.getId(), 100, 2, hashCode()));
        } else {
            fragments = add(InfoZonePublishFragment.newInstance(personalInfo.getId(), -1, 0, hashCode())
                    , InfoZoneCommentFragment.newInstance(personalInfo.getId(), personalInfo.getNickname(), personalInfo.getHeadImgUrl(), 1, hashCode())
                    , InfoZonePublishFragment.newInstance(personalInfo.getId(), 100, 2, hashCode())
                    , InfoZoneCollectionFragment.newInstance(personalInfo.getId(), false, 3, hashCode())
                    , InfoZoneFootprintFragment.newInstance(personalInfo.getId(), 4, hashCode()));
        }
        return fragments;
    }

    protected List<String> getTabTitles() {
        List<String> titles;
        if (!isSelf(personalInfo.getId())) {
            // Each title embeds its starting count in brackets, which bindEvent later replaces.
            titles = add("发表(" + personalInfo.getArticleCount() + ")"
                    , "评论(" + personalInfo.getNewsCommentCount() + ")"
                    , "视频(" + personalInfo.getVideoCount() + ")");
        } else {
            titles = add("发表(" + personalInfo.getArticleCount() + ")"
                    , "评论(" + personalInfo.getNewsCommentCount() + ")"
                    , "视频(" + personalInfo.getVideoCount() + ")"
                    , "收藏(" + personalInfo.getNewsFavoriteCount() + ")"
                    , "足迹(" + personalInfo.getNewsFootprintCount() + ")");
        }
        return titles;
    }

    /**
     * Returns false for an empty id or a uid of 0. Otherwise it compares the decimal text of the
     * uid with id, so "0123" would not match uid 123.
     */
    private boolean isSelf(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        long uid = LoginManager.getUid();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(id);
    }

    protected boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The result is a fixed-size list backed by the argument array; set is allowed, but add or
     * remove throws.
     */
    private <T> List<T> add(T... ts) {
        return Arrays.asList(ts);
    }
}
