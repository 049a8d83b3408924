/*
 * Runs a three-tab mission screen in a ViewPager: a new-user list, a daily list and a creator
 * page, with one loader per tab. Each time a tab is shown, onSelected asks the MissionVM for that
 * tab's data. The observers in bindEvent then fill the matching fragment, set the cash total, or
 * switch to an empty or error view. Taps on list items come back through itemTapped. clickItem
 * turns their business type and group ids into a view-model request, a navigation or a
 * TaskIntegralEvent posted on LiveEventBus. bindEvent reads mPresenter and fragmentAdapter, so
 * initVM and initView must run before it.
 */
package com.yb.ballworld.mission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.MainTab;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * ARouter can open this screen by this path, with the tab passed as the string extra "mediatype".
 */
@Route(path = "/BASE/MissionDetailsActivity")
public class MissionDetailsActivity extends BaseRefreshActivity implements MissionListDelegate {

    /**
     * View model that runs the requests; its LiveData fields are observed in bindEvent, and every
     * request passes this activity in.
     */
    private MissionVM mPresenter;
    private CommonTitleBar commonTitleBar;
    private FrameLayout frameMoney;
    private LinearLayout llMainLayout;
    private TextView tvMoneys;
    private SlidingTabLayout tabLayout;
    private ViewPager missionViewPager;
    private List<Fragment> mFragments;
    private CommonFragmentAdapter fragmentAdapter;
    /**
     * Tab indices; they must match the order in which setupMissionTabs adds fragments and titles,
     * and the 0..2 range check in getIntentData.
     */
    private static final int MISSION_NEWS = 0;
    private static final int MISSION_DAYS = 1;
    private static final int MISSION_CREATOR = 2;
    private static final String NEWS_TITLE = "新手任务";
    private static final String DAYS_TITLE = "每日任务";
    private static final String CREATOR_TITLE = "创作者";
    /**
     * Created once in initView and reused, so goOther can check isShowing and skip a second code
     * request while the dialog is up.
     */
    private MissionAddFriendDialog addFriendDialog;

    private PlaceholderView placeholderView;

    /**
     * 0 新手任务 1 每日任务 2 创作者
     */
    private int index_pos = MISSION_NEWS;
    /**
     * Honoured only when the screen opens on the daily tab; autoShowQRCodeDialog clears it after
     * its first use.
     */
    private boolean isShowQRCode;

    /**
     * Starts the screen with no extras, so the tab is left to getIntentData's parsing and range
     * check.
     */
    public static void goActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, MissionDetailsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_details;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // The extra arrives as a string; an out-of-range value such as "5" or "-1" falls back
            // to the new-user tab (0).
            index_pos = StringParser.toInt(getIntent().getStringExtra("mediatype"));
            if (index_pos > 2 || index_pos < 0) {
                index_pos = MISSION_NEWS;
            }
            // The QR flag is read only for the daily tab, because only the daily observer calls
            // autoShowQRCodeDialog.
            if (index_pos == MISSION_DAYS){
                isShowQRCode = getIntent().getBooleanExtra("isShowQRCode",false);
            }

        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        frameMoney = findViewById(R.id.frame_money_layout);
        llMainLayout = findViewById(R.id.ll_main_mission_layout);
        tvMoneys = findViewById(R.id.tv_mission_get_money);
        tabLayout = (SlidingTabLayout) findView(R.id.mission_tab_layout);
        missionViewPager = findViewById(R.id.mission_list_view_pager);
        placeholderView = findViewById(R.id.placeholder);
        addFriendDialog = new MissionAddFriendDialog(mContext);
        // Must stay after the findViewById calls, since it attaches the adapter to
        // missionViewPager and tabLayout.
        setupMissionTabs();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Clicks are wired one by one in bindEvent, so nothing is routed through here.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Customer-service link result: jump type "1" opens the URL in an external browser, and
        // any other value opens it in-app in WebActivity; a failure shows the error message as a
        // toast.
        mPresenter.serviceBean.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> serviceList) {
                hideDialogLoading();
                if (serviceList.isSuccessed()) {
                    LineServiceData data = serviceList.getData();
                    if (data.getEchatJumpType().equals("1")) {
                        AppUtils.startBrowser(data.getEchatUrl());
                    } else {
                        WebActivity.start(getContext(), data.getEchatUrl(), "在线客服", true, false, 1);
                    }
                } else {
                    ToastUtils.showToast(serviceList.getErrorMsg());
                }
            }
        });
        // A true value opens the current user's personal homepage and closes this screen; false is
        // ignored.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refresh) {
                        if (refresh) {
                                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                                        .withString("userId", String.valueOf(LoginManager.getUid()))
                                        .withInt("type", 0)
                                        .navigation(MissionDetailsActivity.this, 0);
                                finish();
                        }
                    }
                });
        // Retry re-runs initData, which requests data again for whichever tab index_pos points at.
        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                initData();
            }
        });
        // Only title-bar action 2 is handled, by closing the screen.
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        // Each click asks the view model for the customer-service URL; the result arrives in the
        // serviceBean observer above.
        frameMoney.setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View v) {
                // One-second debounce: lastTime starts at 0, so the first click passes, but clicks
                // at 5000 ms and then 5600 ms let only the first through.
                long curTime = System.currentTimeMillis();
                if (curTime - lastTime < 1000) {
                    return;
                }

                lastTime = curTime;
                showDialogLoading();
                mPresenter.getEchatUrl(MissionDetailsActivity.this);
            }
        });

        // Every page change stores the new index and requests that tab's data again; earlier
        // results are not cached.
        missionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index_pos = position;
                onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Observed with fragment0 as the lifecycle owner, so LiveData delivers new-user results
        // only while that fragment is started.
        MissionListFragment fragment0 = (MissionListFragment) fragmentAdapter.getItem(MISSION_NEWS);
        mPresenter.newsData.observe(fragment0, new Observer<LiveDataResult<MissionListBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionListBean> result) {
                hidePageLoading();
                hideDialogLoading();
                boolean hasData = result != null && result.getData() != null;
                // "&&" binds tighter than "||". No mission means no data, or each list null or
                // empty.
                boolean notHasMission = !hasData ||
                        result.getData().getCashList() == null && result.getData().getConsumeList() == null ||
                        (result.getData().getCashList() == null || result.getData().getCashList().isEmpty()) && (result.getData().getConsumeList() == null || result.getData().getConsumeList().isEmpty());
                // Made visible on every result, which undoes the GONE set by showErrorPage after a
                // failed load.
                llMainLayout.setVisibility(View.VISIBLE);
                if (!notHasMission) {
                    fragment0.showDataLayout();

                    // Puts back the normal back icon that showErrorPage swapped out.
                    if (commonTitleBar.getLeftImageButton() != null) {
                        commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }

                    MissionListBean missionListBean = result.getData();
                    List<MissionAdapterUseDataBean> cashList = result.getData().getCashList();
                    boolean hasCashList = cashList != null && !cashList.isEmpty();
                    fragment0.updateMoneyList(hasCashList, cashList);
                    List<MissionItemBean> consume = result.getData().getConsume();
                    boolean hasConsume = consume != null && !consume.isEmpty();
                    fragment0.updateTicketList(hasConsume, missionListBean.getConsumeList());
                } else {
                    // If the fragment already shows tickets, an empty reply leaves its content and
                    // the cash text as they are, because it returns before setMoneyTextView.
                    if (fragment0.hasTickets()) {
                        return;
                    }
                    if (hasData) {
                        // showAllEmpty subtracts one, so MISSION_DAYS (1) marks fragment 0, the
                        // new-user list, as empty.
                        showAllEmpty(MISSION_DAYS);
                    } else {
                        showErrorPage();
                    }
                }
                // The cash label falls back to "0" when no data came back.
                setMoneyTextView(hasData ? result.getData().getMoney() : "0");
            }
        });
        MissionListFragment fragment1 = (MissionListFragment) fragmentAdapter.getItem(MISSION_DAYS);
        mPresenter.dayData.observe(fragment1, new Observer<LiveDataResult<MissionListBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionListBean> dayResult) {
                hidePageLoading();
                hideDialogLoading();
                boolean hasData = dayResult != null && dayResult.getData() != null;
                boolean notHasMission = !hasData ||
                        dayResult.getData().getCashList() == null && dayResult.getData().getConsumeList() == null ||
                        (dayResult.getData().getCashList() == null || dayResult.getData().getCashList().isEmpty()) && (dayResult.getData().getConsumeList() == null || dayResult.getData().getConsumeList().isEmpty());
                llMainLayout.setVisibility(View.VISIBLE);
                if (!notHasMission) {
                    MissionListFragment fragment0 = (MissionListFragment) fragmentAdapter.getItem(MISSION_NEWS);
                    fragment1.showDataLayout();

                    if (commonTitleBar.getLeftImageButton() != null) {
                        commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }
                    MissionListBean missionListBean = dayResult.getData();
                    List<MissionAdapterUseDataBean> cashList = missionListBean.getCashList();
                    boolean hasCashList = cashList != null && !cashList.isEmpty();
                    fragment1.updateMoneyList(hasCashList, cashList);

                    // Runs after the cash list is shown, and gets only the cash list, to look for
                    // the QR-code task.
                    autoShowQRCodeDialog(cashList);

                    List<MissionAdapterUseDataBean> ticketList = missionListBean.getConsumeList();
                    boolean hasTickets = ticketList != null && !ticketList.isEmpty();
                    fragment1.updateTicketList(hasTickets, ticketList);
                } else {
                    if (fragment1.hasTickets()) {
                        return;
                    }
                    if (hasData) {
                        // MISSION_CREATOR (2) minus one marks fragment 1, the daily list, as
                        // empty.
                        showAllEmpty(MISSION_CREATOR);
                    } else {
                        showErrorPage();
                    }
                }
                setMoneyTextView(hasData ? dayResult.getData().getMoney() : "0");
            }
        });
        // Creator results are handed to the author fragment as they are, without a success check;
        // only the loading dialog is hidden here.
        MissionAuthorFragment fragment2 = (MissionAuthorFragment) fragmentAdapter.getItem(MISSION_CREATOR);
        mPresenter.creatorNewsData.observe(fragment2, new Observer<LiveDataResult<List<MissionAuthorBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MissionAuthorBean>> newsResult) {
                hideDialogLoading();
                fragment2.dataChanged(newsResult.getData());
            }
        });
        // Reply to the group-15 request from goOther: the dialog is shown and then given the short
        // URL. A reply without data is ignored.
        mPresenter.addFriendData.observe(this, new Observer<LiveDataResult<MissionOtherBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionOtherBean> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                addFriendDialog.show();
                addFriendDialog.setCodeUrl(result.getData().getShortUrl());

            }
        });
        // Posts the anchor id on KEY_MISSION_EVENT. It skips failed or empty replies, and replies
        // that arrive after the screen has started finishing.
        mPresenter.randomAnchorInfoData.observe(this, new Observer<LiveDataResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(LiveDataResult<RandomAnchorInfo> randomAnchorInfoResult) {
                if (randomAnchorInfoResult == null || !randomAnchorInfoResult.isSuccessed()) {
                    return;
                }
                RandomAnchorInfo randomAnchorInfoBean = randomAnchorInfoResult.getData();
                if (randomAnchorInfoBean == null || isFinishing()) {
                    return;
                }
                LiveEventBus.get("KEY_MISSION_EVENT", String.class).post(randomAnchorInfoBean.getAnchorId());
            }
        });
    }

    /**
     * Writes the label only while it is empty or "0". After the first write it reads "已获得…现金", so
     * every later call returns early and the first total stays.
     */
    private void setMoneyTextView(String money) {
        if (!TextUtils.isEmpty(tvMoneys.getText()) && !tvMoneys.getText().equals("0")) {
            return;
        }
        // Money is handled in hundredths: "1234" parses to 1234.0, and 1234 / 100 gives 12.34,
        // which goes through splitNumber.
        float balance = StringParser.toFloat(money);
        tvMoneys.setText("已获得" + DefaultV.splitNumber(balance / 100 + "")+ "现金");
    }

    /**
     * nextPosition is one past the tab to mark, so the index is nextPosition - 1, the tab whose
     * reply came back empty.
     */
    private void showAllEmpty(int nextPosition) {
        MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(nextPosition - 1);
        fragment.showEmpty();
    }

    /**
     * Hides the mission content, shows the shared error page and switches the back icon; the next
     * list result that arrives turns the content back on.
     */
    private void showErrorPage() {
        llMainLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (commonTitleBar.getLeftImageButton() != null) {
            commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.an_dd);
        }
    }

    /**
     * Dispatch on business type: "1" goes to the match tab, "2" to info and "4" to community. "3"
     * defers to goAnchorInfo and "6" to goOther, while "5" and unknown ids post nothing.
     */
    private void clickItem(MissionAdapterUseDataBean item) {
        String businessTypeId = item.getBusinessTypeId();
        String groupId = item.getGroupId();
        String taskTypeId = item.getTaskTypeId();
        TaskIntegralEvent taskIntegralEvent = null;
        if (businessTypeId.equals("1")) {
            taskIntegralEvent = new TaskIntegralEvent(MainTab.MATCH.getName());
        } else if (businessTypeId.equals("2")) {
            //资讯
            taskIntegralEvent = new TaskIntegralEvent(MainTab.INFO.getName());
        } else if (businessTypeId.equals("3")) {
            taskIntegralEvent = goAnchorInfo(groupId, taskTypeId);
        } else if (businessTypeId.equals("4")) {
            //社区
            taskIntegralEvent = new TaskIntegralEvent(MainTab.COMMU.getName());
        } else if (businessTypeId.equals("5")) {
        } else if (businessTypeId.equals("6")) {
            //此处需要跳转页面或调用接口
            taskIntegralEvent = goOther(groupId);
        }
        // Only a non-null event is posted; it carries the name of the main tab to switch to.
        if (taskIntegralEvent != null) {
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT",
                    TaskIntegralEvent.class).post(taskIntegralEvent);
        }
    }

    /**
     * Fragment order here fixes the tab indices 0..2, and the titles list follows the same order.
     * Only the two list fragments get this activity as their delegate.
     */
    private void setupMissionTabs() {
        mFragments = new ArrayList<>();
        MissionListFragment fragment0 = new MissionListFragment();
        fragment0.setDelegate(this);
        mFragments.add(fragment0);

        MissionListFragment fragment1 = new MissionListFragment();
        fragment1.setDelegate(this);
        mFragments.add(fragment1);
        MissionAuthorFragment fragment2 = new MissionAuthorFragment();
        mFragments.add(fragment2);

        List<String> missionType = new ArrayList<>();
        missionType.add(NEWS_TITLE);
        missionType.add(DAYS_TITLE);
        missionType.add(CREATOR_TITLE);

        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments);
        missionViewPager.setAdapter(fragmentAdapter);
        // The current page is set before the tab strip is attached; onPageSelected then moves the
        // strip's indicator to the same index.
        missionViewPager.setCurrentItem(index_pos);
        tabLayout.setViewPager(missionViewPager, missionType);
        tabLayout.onPageSelected(index_pos);
    }


    /**
     * Group "15" asks for the add-friend code URL (type 9, current uid) unless the dialog is
     * already showing. Group "5" opens the wallet and closes this screen. It returns null in every
     * case, so clickItem posts no tab event for business type 6.
     */
    private TaskIntegralEvent goOther(String groupId) {
        if (groupId.equals("15")) {
            if (addFriendDialog.isShowing()) {
                return null;
            }
            mPresenter.getCodeUrl(9, LoginManager.getUid() + "", this);
        } else if (groupId.equals("5")) {
            ARouter.getInstance().build("/USER/WalletActivity")
                    .navigation(mContext);
            finish();
        }
        return null;
    }

    /**
     * Anchor tasks: with task type "1", groups 3, 4 and 7 fetch a random anchor, and otherwise
     * groups 3, 7, 8 and 14 do; those branches return null and leave the rest to the
     * randomAnchorInfoData observer.
     */
    private TaskIntegralEvent goAnchorInfo(String groupId, String taskTypeId) {
        if (taskTypeId.equals("1")) {
            if (groupId.equals("3")
                    || groupId.equals("4")
                    || groupId.equals("7")) {
                mPresenter.getRandomAnchorInfo(this);
                return null;
            } else if (groupId.equals("16")) {
                // nextInt(3) yields 0, 1 or 2, each covered below, so group 16 lands on match,
                // info or community with equal chance and never reaches the LIVE fallback.
                Random random = new Random();
                int randomNumber = random.nextInt(3);
                if (randomNumber == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (randomNumber == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (randomNumber == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        } else {
            if (groupId.equals("3")
                    || groupId.equals("7")
                    || groupId.equals("8")
                    || groupId.equals("14")) {
                mPresenter.getRandomAnchorInfo(this);
                return null;
            } else if (groupId.equals("16")) {
                Random random = new Random();
                int randomNumber = random.nextInt(3);
                if (randomNumber == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (randomNumber == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (randomNumber == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        }
        // Any group not matched above sends the user to the live tab.
        return new TaskIntegralEvent(MainTab.LIVE.getName());
    }

    @Override
    protected void initData() {
        // The first load and every retry fetch data for the tab in index_pos.
        onSelected(index_pos);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        // mPresenter is assigned here; bindEvent and onSelected dereference it.
        mPresenter = getViewModel(MissionVM.class);
    }

    @Override
    public void itemTapped(MissionAdapterUseDataBean item) {
        // A finished task, where step equals stepSum (for example 3 of 3), ignores taps, and so
        // does a null item.
        if (item == null || item.getStep() == item.getStepSum()) {
            return;
        }
        clickItem(item);
    }

    /**
     * New-user and daily tabs request mission list types 1 and 2; the creator tab requests the
     * author list for the current uid. The loading dialog shown here is hidden by the matching
     * observer.
     */
    private void onSelected(int position) {
        switch (position) {
            case MISSION_NEWS:
                showDialogLoading();
                mPresenter.getMissionList(1, this);
                break;
            case MISSION_DAYS:
                showDialogLoading();
                mPresenter.getMissionList(2, this);
                break;
            case MISSION_CREATOR:
                showDialogLoading();
                String uid = String.valueOf(LoginManager.getUid());
                mPresenter.getMissionAuthorList(uid, this);
                break;
        }

    }

    /**
     * 触发分享二维码
     */
    private void autoShowQRCodeDialog(List<MissionAdapterUseDataBean> list){
        // The flag is cleared before the list is checked, so the automatic QR prompt is tried
        // once, even if the list has no matching item.
        if (isShowQRCode){
            isShowQRCode = false ;
            if (list != null && !list.isEmpty()){
                MissionAdapterUseDataBean qrCodeData = null ;
                for (MissionAdapterUseDataBean item : list){

                    if (item == null){
                        continue;
                    }
                    String businessTypeId = item.getBusinessTypeId();
                    String groupId = item.getGroupId();

                    // The first item with business type "6" and group "15" is replayed through
                    // clickItem, which reaches goOther's code request and then the add-friend
                    // dialog.
                    if ("6".equals(businessTypeId) && "15".equals(groupId)){
                        qrCodeData = item ;
                        break;
                    }
                }
                if (qrCodeData != null){
                    clickItem(qrCodeData);
                }
            }
        }
    }


}
