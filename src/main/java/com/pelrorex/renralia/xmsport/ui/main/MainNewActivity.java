/*
 * Hosts the five tab pages in one container and switches between them with hide and show
 * transactions. Each page is created the first time its tab is chosen and is tagged with its
 * index, so it can be found again after the activity is recreated. currentTab remembers the page
 * on screen, so a second tap on it posts a refresh event instead of switching. initData shows tab
 * 0, runs the update, dialog, push-jump and check-in checks, and reports the app open. While the
 * activity is resumed, a handler posts a 30-second tick on the event bus, and events from the bus
 * can log the user out or jump to a named tab.
 */
package com.pelrorex.renralia.xmsport.ui.main;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq15.app.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.renralia.xmsport.entity.MainTab;
import com.renralia.ballworld.information.MatchLibFragment;
import com.renralia.ballworld.information.ui.home.view.InfoHomeFragment;
import com.pelrorex.renralia.xmsport.httpapi.MainHttpApi;
import com.pelrorex.renralia.xmsport.ui.adapter.MainTabAdapter;
import com.pelrorex.renralia.xmsport.ui.adapter.MainTabAdapterNews;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.base.MissionManager;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.common.update.SQDialogManager;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.main.liveroom.fragment.LiveHomeFragment;
import com.yb.ballworld.score.ui.match.MatchHomeFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 主页面: the five bottom tabs (match, news, live, material, user), each hosting its page.
 */
public class MainNewActivity extends SystemBarActivity {

    /**
     * This order sets each tab's index: position i is the selector item, fragments[i] and the case
     * i of createPage, so all three must agree.
     */
    private final List<MainTab> tabs = Arrays.asList(MainTab.match, MainTab.news, MainTab.anchor, MainTab.material, MainTab.user);
    /**
     * Pages by tab index; an entry stays null until the page is created, or is found by its tag
     * after recreation.
     */
    private final Fragment[] fragments = new Fragment[tabs.size()];
    private TabSelector<MainTab> tabSelector;
    /**
     * -1 means no page is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;
    private static final long TIMER_MILLIS = 30_000;
    /**
     * Bound to the main looper, so the tick is posted on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // the pages that refresh every 30 seconds listen for this
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
            // Reposting itself after each run makes a repeating 30-second tick; removing it in
            // onPause ends the chain.
            handler.postDelayed(this, TIMER_MILLIS);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initView() {
        tabSelector = findView(R.id.main_tab_selector);
        // a skin in force (SkinUpdateManager keeps its type) draws the tabs from the skin's icons
        TabAdapter<MainTab> adapter = SpUtil.getInt("switchIconType", 0) != 0 ? new MainTabAdapterNews(this) : new MainTabAdapter();
        adapter.setData(tabs);
        tabSelector.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        tabSelector.setOnItemClickListener((tab, position) -> {
            if (position == currentTab) {
                // a tap on the shown tab takes its list back to the top and refreshes it
                LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
            } else {
                showTab(position);
            }
        });
        // the server ended the session (HTTP 9527, DomainProviderInterceptor)
        LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).observe(this, expired -> {
            // The local logout comes first, then the two posts tell the other screens; the
            // observed value itself is not read.
            LoginManager.logout();
            LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).post("");
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).post(new LogoutEvent());
        });
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observe(this, event -> {
            // Compares the event's tab name with each tab's name and selects and shows the match;
            // with no match the current tab stays.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getName().equals(event.getTabName())) {
                    tabSelector.setSelectItem(i);
                    showTab(i);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The selector highlight and the page are set separately, both to tab 0.
        tabSelector.setSelectItem(0);
        showTab(0);
        UpdateManager.getInstance().check(UpdateManager.FROM_HOME);
        SQDialogManager.check(this);
        // opened from a push (through the splash, or brought back by the receiver): the bundle
        // names the match, live room or news to open
        JPushJumpUtils.forwardBiz(this, getIntent().getBundleExtra(BaseCommonConstant.Android_Launch_Intent_Name));
        // the daily check-in, while logged in: the first start of a day opens the check-in dialog
        MissionManager.getInstance().init(this);
        MissionManager.getInstance().check();
        MainHttpApi mainHttpApi = new MainHttpApi();
        mainHttpApi.postOpenApp();
        if (!SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS", false)) {
            // the first start after the install reports its channel and the activation
            mainHttpApi.postChannelNum(OpenInstallUtils.getI().getChannelId());
            mainHttpApi.upLoadBehavior("APP_ACTIVE_NEW");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new chain 30 s later; the removal in onPause keeps two chains from
        // running at once.
        handler.postDelayed(timer, TIMER_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(timer);
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The shown page is hidden first and then every other page, so only the chosen page can
        // end up visible.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After recreation the array is empty, but the fragment manager has restored the
                // pages under their index tags, so they are found here instead of being added a
                // second time.
                fragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = createPage(position);
            // A null page is not added and its entry stays null, so the next showTab for this tab
            // tries to create it again.
            if (fragments[position] != null) {
                transaction.add(R.id.main_container, fragments[position], String.valueOf(position));
            }
        } else {
            transaction.show(fragments[position]);
        }
        // Committing now applies the change at once, so the next showTab sees the added page; the
        // state-loss variant allows the call after the state is saved, at the cost that the change
        // may not be kept.
        transaction.commitNowAllowingStateLoss();
        currentTab = position;
    }

    /**
     * The page of each tab.
     */
    private Fragment createPage(int position) {
        switch (position) {
            case 0:
                return MatchHomeFragment.newInstance();
            case 1:
                return InfoHomeFragment.newInstance();
            case 2:
                return LiveHomeFragment.newInstance();
            case 3:
                return MatchLibFragment.newInstance();
            case 4:
                // The user page is fetched from ARouter by its path and cast to Fragment; if the
                // route returns another type, the cast fails at run time.
                return (Fragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            default:
                return null;
        }
    }
}
