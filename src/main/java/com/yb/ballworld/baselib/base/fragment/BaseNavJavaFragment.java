/*
 * A base fragment that gives each page a shared title bar, status bar and content area from one
 * page layout. initView finds the bar views and, unless isOverridePage is true, sets up the title,
 * back button and right-hand action through overridable hooks; otherwise it hides the whole bar.
 * It then inflates the subclass layout from getContentResID into navLayout, shows or hides the
 * status bar spacer, and calls initContentView last. bindEvent shows a share icon only when
 * getWebUrl is non-empty. Subclasses change behaviour by overriding the hooks rather than touching
 * the views directly.
 */
package com.yb.ballworld.baselib.base.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StatusBarUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;

public abstract class BaseNavJavaFragment extends BaseFragment {


    private AppBarLayout appBarLayout;
    private TextView titleTv;
    /**
     * Starts as the empty string, so getPageTitle never returns null before a title is set.
     */
    private String title = "";
    private ImageView backIv;
    private ConstraintLayout titleBarLayout;
    private FrameLayout navLayout;
    private View statusBar;
    private PlaceholderView placeholderView;
    private TextView rightTv;
    private ImageView ivRightImageView;
    private ImageView iv_shore_web;
    /**
     * Chosen from the fragment arguments in initView; it decides whether the right action is shown
     * as an image or as text.
     */
    private boolean showRightImage = false;
    private RelativeLayout rlRightViewContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.base_login_page_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        backIv = findView(R.id.titlebar_back);
        rlRightViewContainer = findViewById(R.id.rl_right_view_container);
        ivRightImageView = findViewById(R.id.iv_close_web);
        iv_shore_web = findViewById(R.id.iv_shore_web);
        rightTv = findView(R.id.tv_title_bar_sure);
        appBarLayout = findView(R.id.appBarLayout_new);
        titleBarLayout = findView(R.id.titlebar_new);
        navLayout = findView(R.id.navLayout_new);
        statusBar = findView(R.id.statusbar_new);
        titleTv = findView(R.id.titlebar_title);
        placeholderView = findView(R.id.placeholder_new);
        // When the subclass draws the whole page itself, none of the title-bar hooks below are
        // consulted.
        if (!isOverridePage()) {
            setShowToolBar(isShowToolBar());
            if (isShowToolBar()) {
                // With the default getPageTitle this writes the stored title back. A subclass that
                // overrides getPageTitle has its text shown here and cached in the title field.
                setPageTitle(getPageTitle());
            }
            if (isShowBackIcon()) {
                backIv.setImageResource(getLeftIcon());
                // The icon and the click handler are set together, so returning false leaves the
                // layout's own icon with no handler.
                backIv.setOnClickListener(v -> onBackClick());
            }
            if (isShowBackTxt()) {
                // This attaches the same back handler as above, so either flag alone makes the
                // back view respond to clicks.
                backIv.setOnClickListener(v -> onBackClick());
            }
            if (isShowRight()) {
                if (getArguments() != null) {
                    // getBoolean returns false when the key is absent, so the text variant is
                    // shown unless the caller passes true.
                    showRightImage = getArguments().getBoolean("KEY_WEB_Show_Right_Image");
                    ivRightImageView.setVisibility(showRightImage ? View.VISIBLE : View.GONE);
                    rightTv.setVisibility(showRightImage ? View.GONE : View.VISIBLE);
                    if (showRightImage) {
                        ivRightImageView.setImageResource(getRightImageResource());
                    } else {
                        rightTv.setText(getRightText());
                    }
                } else {
                    // With no arguments only the text is set, and both views keep the visibility
                    // they have in the layout.
                    rightTv.setText(getRightText());
                }
                // The listener sits on the container, so a tap anywhere on it calls rightClick,
                // whether the image or the text is showing.
                rlRightViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightClick();
                    }
                });
            }
        } else {
            appBarLayout.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
        }
        int mark = getContentResID();
        // Removes children from an earlier inflation so content is not stacked when initView runs
        // again.
        if (navLayout.getChildCount() > 0) {
            navLayout.removeAllViews();
        }
        // A resource ID of 0 means the subclass supplies no content layout. Passing navLayout as
        // the root attaches the inflated views to it.
        if (mark != 0 && navLayout != null) {
            LayoutInflater.from(navLayout.getContext()).inflate(mark, navLayout);
        }
        if (statusBar != null) {
            if (isShowStatus()) {
                statusBar.setVisibility(View.VISIBLE);
                // Sizes the spacer view to the status bar height so page content starts below the
                // status bar.
                StatusBarUtils.setStatusBarHeight(statusBar);
            } else {
                statusBar.setVisibility(View.GONE);
            }
        }
        // Runs after inflation so subclasses can find their content views here.
        initContentView();
    }

    protected int getRightImageResource() {
        return com.yb.ballworld.baselib.R.mipmap.icon_close_web;
    }


    @Override
    protected void bindEvent() {
        // The share icon and its handler are set only for a non-empty URL. With the default empty
        // getWebUrl, the icon stays hidden.
        if (TextUtils.isEmpty(getWebUrl())) {
            iv_shore_web.setVisibility(View.GONE);
        } else {
            iv_shore_web.setVisibility(View.VISIBLE);
            iv_shore_web.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getWebUrl is read again at click time, so the current URL is shared and not
                    // the one seen during binding.
                    AppUtils.shareText(getWebUrl());
                }
            });
        }
    }

    protected String getWebUrl() {
        return "";
    }

    @Override
    protected void initData() {

    }

    /**
     * 按需设置状态栏高度
     */
    protected void setStatusBarHeight(View statusBarView, boolean isLight) {
        // The height is applied only when isLight is true; otherwise the view is left unchanged.
        if (isLight) {
            StatusBarUtils.setStatusBarHeight(statusBarView);
        }
    }

    protected int getLeftIcon() {
        return R.drawable.btn_u_return_n;
    }

    protected void setShowToolBar(boolean isShow) {
        if (isShow) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否重写整个页面 ，默认不重写
     */
    protected boolean isOverridePage() {
        return false;
    }

    /**
     * 是否自行设置状态栏高度 默认自行设置
     */
    protected boolean isSetStatusBarHeight() {
        return true;
    }

    /**
     * 设置是否显示状态栏，默认显示
     */
    protected boolean isShowStatus() {
        return true;
    }

    /**
     * 设置是否显示Ab,默认显示
     */
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * 设置是否显示返回按钮，默认显示
     */
    protected boolean isShowBackIcon() {
        return true;
    }

    /**
     * 设置是否响应返回文字点击，默认响应
     */
    protected boolean isShowBackTxt() {
        return true;
    }

    /**
     * 设置Activity 的 Title
     */
    protected void setPageTitle(String title) {
        // The title is stored as well as displayed, so later getPageTitle calls return it.
        this.title = title;
        titleTv.setText(title);
    }

    /**
     * 获取Activity Title
     */
    protected String getPageTitle() {
        return title;
    }

    /**
     * 设置是否显示操作按钮，默认显示，文字或图片，文字则按getRightText 否则按getRightImageResource
     */
    protected boolean isShowRight() {
        return true;
    }

    /**
     * 获取menu资源文件ID
     */
    protected int getMenuResID() {
        return 0;
    }

    /**
     * 设置是否显示右侧按钮，默认不显示
     */
    protected boolean isShowRightButton() {
        return false;
    }

    /**
     * 设置ab 右侧 文字
     */
    protected String getRightText() {
        return "";
    }

    protected void onBackClick() {
        if (getActivity() != null) {
            // The null check covers a fragment that is no longer attached to an activity.
            getActivity().finish();
        }
    }

    /**
     * 设置右侧点击事件
     */
    protected void rightClick() {
    }

    /**
     * 获取当前的 Activity
     */
    protected Activity getPageActivity() {
        return getActivity();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 获取内容初始化的布局ID
     */
    protected int getContentResID() {
        return 0;
    }


    /**
     * 初始化内容视图
     */
    protected void initContentView() {

    }

    /**
     * 设置选中ABItem 回调
     */
    protected boolean onMenuItemSelected(int itemId) {
        return true;
    }


}
