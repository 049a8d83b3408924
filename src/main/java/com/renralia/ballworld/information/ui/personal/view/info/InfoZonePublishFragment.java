/*
 * Shows one user's published info items in a refreshable, pageable list, with likes, an image
 * gallery, video autoplay, and a publish button for editors. initView reads the arguments and
 * builds the adapter, and initData turns userId and type into load parameters and calls
 * mPresenter.refresh. Results then come back through the refreshData and loadMoreData observers,
 * which fill the adapter. After each refresh, a Count with the presenter's total and this
 * fragment's index is posted on a bus key that ends in parentHashCode. getSelfUserInfo sets
 * isShowPublishBt, and the scroll listener reads it to decide whether btPublish may reappear.
 */
package com.renralia.ballworld.information.ui.personal.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.information.http.PersonalHttpApi;
import com.renralia.ballworld.information.ui.auth.SpecialAuthActivity;
import com.renralia.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.renralia.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.renralia.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.renralia.ballworld.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.renralia.ballworld.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.renralia.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.renralia.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.renralia.ballworld.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.renralia.ballworld.information.widget.GoodView;
import com.renralia.ballworld.information.widget.listener.OnElementClickListener2;
import com.renralia.ballworld.micro_video.bean.Count;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.InfoPublishPopView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 发表界面
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment {

    /**
     * Bundle key for the shown user's id: newInstance writes it and initView reads it back into
     * userId.
     */
    private static final String PERSONAL_ID = "personal_user_id";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private InfoZonePublishPresenter mPresenter;
    private InfoZonePublishAdapter adapter;
    private PlaceholderView placeholder;
    private AutoPlayPresenter playPresenter;
    /**
     * Position given by the creator; it is sent back unchanged inside every Count posted after a
     * refresh.
     */
    private int index;
    private String userId;
    /**
     * Suffix of the bus key "KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, so only the listener
     * that built this fragment with the same value gets its counts.
     */
    private int parentHashCode;
    /**
     * Read from the "isHomePageJump" argument; newInstance never writes that key, so it is false
     * for fragments made there. When true, btPublish stays hidden whatever the editor check says.
     */
    private boolean isHomePageJump;

    /**
     * When type equals this value, the list loads with content param "1", and both the editor
     * check and the scroll listener are skipped.
     */
    public static final int KEY_TYPE_VIDEO = 100;

    private int type;

    private GoodView goodView;
    private Button ktBt;
    private InfoPublishPopView popupWindow;
    /**
     * Uid the cached popupWindow was built for; each publish click compares the current uid with
     * it.
     */
    private String popupUid;
    /**
     * Sends like requests from the like listener in bindEvent; the praise helper set up there gets
     * its own separate presenter.
     */
    private ItemPraisePresenter praisePresenter = new ItemPraisePresenter();

    /**
     * 发布是否显示
     */
    private boolean isShowPublishBt;
    /**
     * Publish button; initView hides it on home-page jumps, and getSelfUserInfo and the scroll
     * listener switch it.
     */
    private ImageView btPublish;

    /**
     * Sets no arguments, so userId stays null and initData shows the empty page without loading.
     */
    public static InfoZonePublishFragment newInstance() {
        return new InfoZonePublishFragment();
    }

    /**
     * Stores every value in the bundle for initView; type 100 (KEY_TYPE_VIDEO) selects the video
     * list.
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode) {
        final InfoZonePublishFragment infoZonePublishFragment = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();

        try {
            bundle.putString(PERSONAL_ID, userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        infoZonePublishFragment.setArguments(bundle);
        return infoZonePublishFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_publish;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initData, onRefreshData and the observers all call mPresenter, so it must be set before
        // they run.
        mPresenter = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void initView() {
        // With no arguments, the fields keep their defaults: userId null, type, index and
        // parentHashCode 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString(PERSONAL_ID);
            type = arguments.getInt("type");
            index = arguments.getInt("index");
            parentHashCode = arguments.getInt("parentHashCode");
            isHomePageJump = arguments.getBoolean("isHomePageJump", false);
        }
        // bindEvent attaches listeners to ktBt, btPublish, placeholder and adapter, so it depends
        // on these lookups having run here first.
        ktBt = findView(R.id.bt_kt);
        btPublish = findView(R.id.iv_publish);
        if (isHomePageJump) {//主页点击跳转需要 隐藏
            btPublish.setVisibility(View.GONE);
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        findView(R.id.lyPlaceView).setVisibility(View.GONE);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list; only the presenter observers fill it.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false, userId);
        recyclerView.setAdapter(adapter);
        // Floating "+1" view shown over a tapped like button; the praise helper in bindEvent also
        // receives it.
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // The editor check runs only for a logged-in user viewing their own list.
        if (LoginManager.isLogin()) {//资讯未登录不显示
            if (isSelf(userId)) {
                getSelfUserInfo();//获取自己的检查身份
            }
        }
    }

    @Override
    protected void initData() {
        // An empty userId ends here, so playPresenter stays null and both play clicks and
        // visibility handling do nothing.
        if (TextUtils.isEmpty(userId)) {
            // 显示空数据界面
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            return;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // playPresenter is created only on this path, which is why every later use checks it
            // for null.
            playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
            playPresenter.init(getActivity(), recyclerView);
            // 初始化
            InfoPublishLoadParams infoPublishLoadParams = new InfoPublishLoadParams(userId,
                    KEY_TYPE_VIDEO == type ? "1" : "",
                    isSelf(userId) ? "" : "2"
            );
            mPresenter.setLoadParams(infoPublishLoadParams);
            mPresenter.refresh();
        }
    }


    /**
     * 网络请求完成
     */
    private void onDataLoadComplete() {
        // Both observers call this first, so the loading view and both spinners stop even when the
        // result is null.
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onRefreshData() {
        // Reloads the list and re-runs the editor check; the REFRESH_MISSION_AUTHOR_LIST event
        // also lands here.
        mPresenter.refresh();

        if (LoginManager.isLogin()) {//资讯未登录不显示
            if (isSelf(userId)) {
                getSelfUserInfo();//获取自己的检查身份
            }
        }
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Must be registered before results arrive; bindEvent calls it as its first step.
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, (LiveDataResult<List<InfoNews>> result) -> {
                    //关闭加载dialog
                    onDataLoadComplete();
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccessed()) {
                        List<InfoNews> data = result.getData();
                        // When a successful page is empty, the adapter keeps whatever it held, and
                        // the load-more check below is made on that content.
                        if (data != null && data.size() > 0) {
                            //刷新Item显示未查看
                            for (int i = 0, size = data.size(); i < size; i++) {
                                // Every item fetched by a refresh is marked not gray (not yet
                                // viewed) before it is shown.
                                data.get(i).setGray(false);
                            }
                            adapter.setNewData(data);
                        }
                        // Load more is enabled only when the adapter holds items; with 0 items it
                        // is disabled and the empty placeholder shows.
                        boolean enableLoadMore = adapter.getData() != null && adapter.getData().size() > 0;
                        enableLoadMore(enableLoadMore);
                        if (!enableLoadMore) {
                            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                        }

                    } else {
                        // Error code Integer.MIN_VALUE is handled the same way as any error while
                        // the network is up: clear the list, stop paging, and show the empty page.
                        // Only when offline does the error page with the message appear.
                        if (result.getErrorCode() == Integer.MIN_VALUE) {

                            adapter.setNewData(new ArrayList<>());
                            enableLoadMore(false);
                            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));

                        } else if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {//网络正常

                            adapter.setNewData(new ArrayList<>());
                            enableLoadMore(false);
                            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));

                        } else {
                            showPageError(result.getErrorMsg());

                        }
                    }
                    // Posted after every non-null refresh result, whether it succeeded or failed.
                    LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                            .post(new Count(mPresenter.getTotalCount(), index));
                }
        );

        // Appends the next page; a null result returns after the spinners stop.
        mPresenter.loadMoreData.observe(this, (LiveDataResult<List<InfoNews>> result) -> {
                    onDataLoadComplete();
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccessed()) {
                        List<InfoNews> data = result.getData();
                        if (data != null && data.size() > 0) {
                            for (int i = 0, size = data.size(); i < size; i++) {
                                data.get(i).setGray(false);
                            }
                            // When the adapter has no list, the page replaces it; otherwise the
                            // items are added to the existing list and the whole list is redrawn.
                            if (adapter.getData() == null) {
                                adapter.replaceData(data);
                            } else {
                                adapter.getData().addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // Integer.MAX_VALUE ends paging with the no-more-data footer; any other
                        // error only stops the spinner.
                        if (result.getErrorCode() == Integer.MAX_VALUE) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
        );
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        //刷新列表
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        onRefreshData();
                    }
                });
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        // For the first item whose id matches, the count from getCommentCount is raised by one and
        // only that row is redrawn; the break stops at that match.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, collectedId -> {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                List<InfoNews> data = adapter.getData();

                for (int i = 0, size = data.size(); i < size; i++) {
                    InfoNews item = data.get(i);
                    String id = item.getId();
                    int collectionCount = item.getCommentCount();
                    if (collectedId.equals(id)) {
                        item.setCommentCount(collectionCount + 1);
                        try {
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        // Retry reloads only the list and does not re-run the editor check.
        placeholder.setPageErrorRetryListener(view ->
                mPresenter.refresh());

        // Paging starts off; the refresh observer's enableLoadMore call turns it on once items
        // exist.
        smartRefreshLayout.setEnableLoadMore(false);

        // The helper gets a new ItemPraisePresenter rather than the praisePresenter field.
        ItemPraiseAdapterHelper.initPublishPraise(adapter, new ItemPraisePresenter(), goodView);
        // Marks the first matching item as liked without changing its like count.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, likedId -> {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                List<InfoNews> data = adapter.getData();

                for (int i = 0, size = data.size(); i < size; i++) {
                    InfoNews item = data.get(i);
                    String id = item.getId();
                    if (likedId.equals(id)) {
                        item.setIsLike(true);
                        try {
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {

            @Override
            public void onElementClick(InfoNews item, String type, int position, int index, List<String> imgs) {
                try {
                    // Opens the gallery at the tapped image, using a share title built from the
                    // content and passing the web share url twice.
                    NavigateToDetailUtil.navigateToGalleryActivity(
                            getContext(), imgs, index,
                            ShareTextUitl.getShareTitle(item.getContent()), item.getWebShareUrl(),
                            item.getContent(), item.getWebShareUrl(), item.getId(), "1");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnElementLikeClickListener(new InfoZonePublishAdapter.OnElementLikeClickListener() {

            @Override
            public void onLikeViewClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (!(item instanceof InfoNews)) {
                    return;
                }

                // Only taps on the rlLike view are handled; other child views fall through.
                if (view.getId() != R.id.rlLike) {
                    return;
                }
                // With no logged-in user, the login screen opens and no like is sent.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getContext());
                    return;
                }
                InfoNews infoNews = (InfoNews) item;
                String id = infoNews.getId();
                // Despite its name, programId holds the item's current like count.
                int programId = infoNews.getLikeCount();
                boolean like = infoNews.isIsLike();
                ImageView imageView = view.findViewById(R.id.ivLike);
                if (imageView == null) return;
                // Updates the item before the request is sent: for example, count 5 becomes 6 and
                // the row shows as liked. An item that is already liked does nothing, so no unlike
                // happens here. The callbacks below are empty, so the local state stays as set
                // whatever the server answers.
                if (!like) {
                    infoNews.setLikeCount(programId + 1);
                    infoNews.setIsLike(true);//固定点赞成功入参结果
                    adapter.notifyItemChanged(position);
                    ToastUtils.showToast(AppUtils.getString(R.string.info_prize_success));
                    goodView.show(view);
                    praisePresenter.loadData(id, 0, new PraiseCallbackListener() {
                        @Override
                        public void onPraiseSuccess(Response response) {

                        }

                        @Override
                        public void onPraiseFail(String errMsg) {

                        }
                    });
                }
            }
        });


        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // Null when initData returned early for an empty userId.
                if (playPresenter == null) return;
                playPresenter.startPlay(position);
            }
        });

        // Logged-out users go to login; logged-in users open the special-auth screen.
        ktBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                SpecialAuthActivity.launch(getActivity());
            }
        });

        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                // The popup is built once per logged-in uid and then reused while that user stays
                // logged in.
                final UserInfo userInfo = LoginManager.getUserInfo();
                final String uid = userInfo.getUid() + "";
                if (popupWindow == null || !uid.equals(popupUid)) {
                    popupWindow = new InfoPublishPopView(getActivity(), uid);
                    popupUid = uid;
                }
                popupWindow.showPop(view);
            }
        });
        // Re-checks editor status on login when the shown list is the logged-in user's own.
        // getSelfUserInfo always queries the logged-in user's uid.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (isSelf(userId)) {
                    getSelfUserInfo();
                }
            }
        });

        // Only non-video lists get the scroll listener. It hides btPublish while dragging and
        // shows it again when idle, and only for editors (isShowPublishBt) outside home-page
        // jumps. Settling changes nothing.
        if (type != KEY_TYPE_VIDEO) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (isHomePageJump) {
                        return;
                    }
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE: //空闲状态
                            // 显示发布按钮
                            if (isShowPublishBt) {
                                btPublish.setVisibility(View.VISIBLE);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING: //惯性滚动中

                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: //拖动中
                            // 隐藏发布按钮
                            if (isShowPublishBt) {
                                btPublish.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            });
        }
        // A successful special-auth flow re-runs the editor check on the user's own list, so ktBt
        // and the publish button can switch at once.
        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (isSelf(userId)) {
                    getSelfUserInfo();
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onPause() {
        // Leaving the screen releases the video view through onVisibility.
        super.onPause();
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden releases the video view; becoming visible does nothing here, and
        // playback starts again only through play clicks.
        onVisibility(isVisibleToUser);
    }

    /**
     * 获取自己的信息
     */
    private void getSelfUserInfo() {
        if (type == KEY_TYPE_VIDEO) return;
        final UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) return;

        PersonalHttpApi personalHttpApi = new PersonalHttpApi();
        personalHttpApi.getPersonalCommunityInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (personalInfo == null) return;

                if (personalInfo.getIsEditor() == 1) {
                    ktBt.setVisibility(View.GONE);
                    if (!isHomePageJump) {
                        btPublish.setVisibility(View.VISIBLE);
                    }
                    isShowPublishBt = true;
                } else {//非编辑不显示出来
                    ktBt.setVisibility(View.VISIBLE);

                    btPublish.setVisibility(View.GONE);
                    isShowPublishBt = false;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 是否是自己
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        final long uid = LoginManager.getUid();
        if (uid == 0) return false;
        return String.valueOf(uid).equals(userId);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Only the hidden case acts; a null playPresenter is skipped.
     */
    private void onVisibility(boolean isVisibleToUser) {
        // 不可见
        if (playPresenter != null && !isVisibleToUser) {
            playPresenter.releaseVideoView();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the player, which exists only if initData reached its loading branch.
        super.onDestroy();
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }
}
