/*
 * Shows the logged-in user's messages in three tabs: likes, comments and replies, and system
 * messages. initView finds the views, and initData builds the pages in the same order as their
 * titles, places them in a state adapter and binds the tab strip to the pager. The first two tabs
 * reuse MyMessageFragment with different kind codes, while the system tab has its own fragment.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.renralia.ballworld.user.ui.account.fragment.MyMessageFragment;
import com.renralia.ballworld.user.ui.account.fragment.MySystemMessageFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class UserMyMessageActivity extends SystemBarActivity {

    //我的消息
    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_message;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        // Sets the tab strip's indicator drawable before any pages exist.
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, act, ext) -> {
            // Title bar actions 1 and 2 both close the screen.
            if (act == 2 || act == 1) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList();
        List<Fragment> fragments = new ArrayList();
        // Titles are paired with fragments by index, so this order must match the add order below.
        titles.add("赞我的");
        titles.add("评论/回复");
        titles.add("系统");
        // Both message pages share MyMessageFragment, with kind codes 0 and 1 and the logged-in
        // uid as a string. The uid is read when initData runs, not when a page loads.
        Fragment fragment1 = MyMessageFragment.newInstance(0, String.valueOf(LoginManager.getUid()));
        Fragment fragment2 = MyMessageFragment.newInstance(1, String.valueOf(LoginManager.getUid()));
        // The system tab takes no arguments, unlike the two message tabs.
        Fragment fragment6 = new MySystemMessageFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment6);
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(commonFragmentStateAdapter);
        // The limit equals the page count, so all three pages stay in memory once created.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewpager, titles);
        xTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void intTabAndFragment() {

    }

    @Override
    protected void processClick(View view) {

    }

}
