/*
 * Shows a user's collected or browsed items as swipeable tabs. The launching intent's type decides
 * which pages exist, and each page is a UserCollectionFrament built from a page code and the user
 * id. initView reads type and userId, so it relies on getIntentData having filled them first. It
 * fills the title list and the fragment list in step, hands the fragments to a state adapter, and
 * binds the tab strip to the pager by the same index order.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.renralia.ballworld.user.ui.account.fragment.UserCollectionFrament;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;

@Route(path = "/USER/UserCollectionList") // 收藏
public class UserCollectionActivity extends SystemBarActivity {
    long userId;
    CommonTitleBar bar;
    private SlidingTabLayout tabLayout;
    private ViewPager vp_collection;
    private ArrayList<String> titles=new ArrayList<>();
    private ArrayList<Fragment> fragments=new ArrayList<>();

    int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra falls back to 1, which gives the three-page collection layout. Any value
        // other than 1 gives the two-page browsing layout.
        type = intent.getIntExtra("type", 1);
        // This id is passed unchanged to every page created in initView.
        userId = intent.getLongExtra("userId", 1);
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout)this.findViewById(R.id.tab_layout_collection);
        vp_collection = (ViewPager) findViewById(R.id.vp_collection);
        bar = (CommonTitleBar) findView(R.id.commonTitleBar);
        // titles and fragments are appended in pairs, so index i of each list refers to the same
        // tab. Type 1 uses page codes 1, 2 and 3, and any other type uses codes 4 and 5.
        if (type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(1, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(2, userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance(3, userId));
            bar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(4, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(5, userId));
            bar.setCenterTitle("我的浏览");
        }
        // The adapter gets only the fragment list, so the tab labels come from titles when the
        // strip is bound below.
        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        vp_collection.setOffscreenPageLimit(0);
        vp_collection.setAdapter(baseFragmentStateAdapter);

        // Labels are matched to pages by position, so titles must keep the same length and order
        // as fragments.
        tabLayout.setViewPager(vp_collection, titles);
        tabLayout.setCurrentTab(0);
        ((SlidingTabLayout) findView(R.id.tab_layout_collection)).setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void bindEvent() {
        // The title bar's left button closes the screen.
        bar.getLeftImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

}
