/*
 * Shows the user's material subscriptions and purchases as two tabs. The user id from the intent
 * is wrapped in a MaterialParams object. Both pages are obtained from ARouter by path with that
 * object attached, and they are placed in a state adapter whose order matches the two titles.
 * initView only finds the views and sets a first indicator, and initData builds the pages, binds
 * the tab strip and sets the final indicator.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅
 */
public class UserMyMaterialActivity extends SystemBarActivity {

    //我的订阅标题
    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;


    /**
     * Defaults to 0 when the launching intent carries no "user_id" extra.
     */
    private long user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meterial;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        // initData later sets a different gradient indicator, so this one only applies until the
        // pages are built.
        xTabLayout.setGradientIndicatorDrawable(R.drawable.indicator_info_home);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        user_id = intent.getLongExtra("user_id", 0);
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
        // Title order must match the order in which fragments are added below, since tabs and
        // pages are paired by index.
        titles.add("订阅");
        titles.add("购买");
        MaterialParams params = new MaterialParams();
        // The id is converted to a string because MaterialParams stores it that way. Both pages
        // receive this same params object.
        params.setUserId(String.valueOf(user_id));
        // Each page is resolved by its route path and cast to Fragment, with params attached as a
        // Serializable argument.
        Fragment fragment1 = (Fragment)  ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment")
                .withSerializable("params",params)
                .navigation();
        Fragment fragment2 = (Fragment)   ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment")
                .withSerializable("params",params)
                .navigation();

        fragments.add(fragment1);
        fragments.add(fragment2);
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(commonFragmentStateAdapter);
        // The limit equals the page count, so both pages stay in memory once created and are not
        // rebuilt when switching tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewpager, titles);
        xTabLayout.setCurrentTab(0);
        // This runs after the strip is bound, replacing the indicator set in initView.
        xTabLayout.setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_2);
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
