/*
 * Builds a page with a shared toolbar header above a content area, where the content is either an
 * inflated layout or a fragment, and subclasses steer it by overriding the hook methods. initView
 * looks up the views and sets the status and navigation bar colours through ImmersionBar. Unless
 * isOverride returns true, it then shows or hides the toolbar, sets the title, title style, back
 * icon and menu, and fills navLayout. initContentView runs last in every case, so it is the
 * subclass's entry point, since initView itself is final. getPlaceholderView hands out the
 * placeholder found during initView.
 */
package com.yb.ballworld.baselib.base.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseActivity;

/**
 * @description:  标题共用的页面
 */
public class BaseNavJavaActivity extends BaseActivity {

    private View statusView;
    private TextView titleTv;
    /**
     * Set only when getContentResID returns 0 and getContentFragment returns a fragment, otherwise
     * it stays null.
     */
    public Fragment fragment;
    private FrameLayout navLayout;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private PlaceholderView placeholderView;

    @Override
    public int getLayoutId() {
        return R.layout.base_nav_page;
    }

    @Override
    protected final void initView() {
        // All views come from base_nav_page, so any layout returned by an overridden getLayoutId
        // must contain these ids.
        statusView = findView(R.id.statusView);
        titleTv = (TextView) findView(R.id.tvTitle);
        navLayout = findView(R.id.navLayout);
        toolbar = (Toolbar) findView(R.id.toolbar);
        appBarLayout = findView(R.id.appBarLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // When true, all toolbar and content setup is skipped and only initContentView runs, so
        // the subclass must fill the page itself.
        if (!isOverride()) {
            setShowToolBar(isShowToolBar());
            if (isShowToolBar()) {
                setPageTitle(getPageTitle());
                // Main pages get their own title text style and never get a back icon, whatever
                // isShowBackIcon returns.
                int resId = isMainPage() ? R.style.ToolbarMainTextAppearance : R.style.ToolbarTextAppearance;
                toolbar.setTitleTextAppearance(toolbar.getContext(), resId);
                if (isShowBackIcon() && !isMainPage()) {
                    if (toolbar != null) {
                        // The icon is tinted with the theme's toolbarForeground attribute, and the
                        // click goes to onBackClick, which does nothing unless a subclass
                        // overrides it.
                        toolbar.setNavigationIcon(ViewUtils.getImageThemeDrawable(toolbar.getContext(), R.mipmap.an_dd, R.attr.toolbarForeground));
                        toolbar.setNavigationOnClickListener(v -> onBackClick());
                    }
                }

                // A value of 0 means no menu. The listener returns false for every item, so item
                // clicks are reported as not handled.
                int res = getMenuResID();
                if (res != 0){
                    toolbar.inflateMenu(res);
                    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return false;
                        }
                    });
                }
            }

            // Clears earlier children so content is not stacked when this runs again.
            if (navLayout.getChildCount() > 0) {
                navLayout.removeAllViews();
            }
            // A nonzero layout id takes priority, and getContentFragment is only asked when
            // getContentResID returns 0.
            if (getContentResID() == 0) {
                fragment = getContentFragment();
                if (fragment != null) {
                    // Intent extras become the fragment's arguments if it has none, otherwise they
                    // are merged in and overwrite same-named keys; for example, argument "id"=1
                    // with extra "id"=2 leaves 2.
                    if(fragment.getArguments() == null && getIntent().getExtras() != null){
                        fragment.setArguments(getIntent().getExtras());
                    }else if(fragment.getArguments() != null && getIntent().getExtras() != null){
                        fragment.getArguments().putAll(getIntent().getExtras());
                    }
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.navLayout, fragment);
                    // commit only schedules the transaction, so the fragment's view may not exist
                    // yet when initContentView runs.
                    transaction.commit();
                }
            } else {
                // Passing navLayout as the root attaches the inflated layout directly into it.
                getLayoutInflater().inflate(getContentResID(), navLayout);
            }
        }
        initContentView();
    }

    protected boolean isSetStatusBarHeight(){
        return true;
    }

    protected boolean isOverride(){
        return false;
    }

    protected boolean isMainPage(){
        return false;
    }

    protected boolean isShowToolBar(){
        return true;
    }

    protected int getMenuResID(){
        return 0;
    }

    protected String getPageTitle() {
        return "";
    }

    protected boolean isShowBackIcon(){
        return true;
    }

    protected void onBackClick(){

    }

    /**
     * Writes to the separate tvTitle view, not to the Toolbar's own title.
     */
    protected void setPageTitle(String pageTitle) {
        titleTv.setText(pageTitle);
    }

    protected int getContentResID() {
        return 0;
    }

    /**
     * 获取fragment
     */
    protected Fragment getContentFragment() {
        return null;
    }

    protected void initContentView() {
    }

    /**
     * GONE removes both the app bar and the status view from layout, so the content takes their
     * space.
     */
    protected void setShowToolBar(boolean isShow) {
        if (isShow) {
            appBarLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initData() {

    }

    /**
     * Overrides must call super because of CallSuper.
     */
    @Override
    @CallSuper
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initView has run.
        return placeholderView;
    }

}
