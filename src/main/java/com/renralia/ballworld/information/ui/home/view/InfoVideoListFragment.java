/*
 * Shows a paged list of video news items for one tab, category, sport and media filter, and
 * auto-plays videos inside the list. Every load path first calls setLoadParams to rebuild the
 * request from the argument fields and targetId, then asks InfoVideoListVM to refresh or load
 * more. The view model's refreshData and loadMoreData results fill the adapter and stop the
 * refresh layout. HomeAutoPlayPresenter plays list rows, and itemPos records which row to resume:
 * after onResume, after returning from the detail screen, or after scrolling back to the top.
 * Event-bus messages update counts and gray state, reload after login or logout, and jump to the
 * top on tab reselection, while isVisible from onResume and onPause gates playback.
 */
package com.renralia.ballworld.information.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.information.ui.community.bean.InfoPlayInfoCache;
import com.renralia.ballworld.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.renralia.ballworld.information.ui.home.adapter.InfoVideoListAdapter;
import com.renralia.ballworld.information.ui.home.bean.InfoListParam;
import com.renralia.ballworld.information.ui.home.listener.PraiseResultListener;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.renralia.ballworld.information.ui.home.vm.InfoPraisePresenter;
import com.renralia.ballworld.information.ui.home.vm.InfoVideoListVM;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

public class InfoVideoListFragment extends BaseRefreshFragment {
    /**
     * Bundle keys under which newInstance stores the four filter values and from which
     * initArguments reads them back.
     */
    private static final String TAB_ID = "TAB_ID";
    private static final String CATEGORYID = "CATEGORYID";
    private static final String SPORTTYPE = "SPORTTYPE";
    private static final String MEDIATYPE = "MEDIATYPE";
    private String tabId;
    private String categoryId;
    private String sportType;
    private String mediaType;
    private InfoVideoListAdapter videoAdapter;
    /**
     * Id of the first item from the last refresh that returned items, starting empty; every
     * InfoListParam built afterwards carries it, for both refresh and load-more requests.
     */
    private String targetId = "";
    private InfoVideoListVM infoVideoListVM;
    private LinearLayoutManager layoutManager;
    /**
     * True only until the first setLoadParams call, so only the first request this fragment builds
     * passes true to setFromCache.
     */
    private boolean initLoad = true;

    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onLoadMoreData to the last index before the new page: with 10 items it becomes 9, and
     * playback restarts there once the page arrives.
     */
    private int posBeforeLoadMore;//加载更多前的位置
    //是否处于播放页面及其他
    private boolean isVisible;
    /**
     * Adapter position of the row to resume playing, 0 at first; written by the presenter's
     * playing callback, navigateToDetail and scroll-to-top, and read by onVisibility and
     * onActivityResult.
     */
    private int itemPos = 0;

    private HomeAutoPlayPresenter playPresenter;
    private InfoPraisePresenter praisePresenter;

    /**
     * The filter values travel as fragment arguments; any of them may be null and is passed
     * unchanged into InfoListParam.
     */
    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, tabId);
        bundle.putString(CATEGORYID, categoryId);
        bundle.putString(MEDIATYPE, mediaType);
        bundle.putString(SPORTTYPE, sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Arguments are read before views are set up, so the filter fields are filled before any
        // request is built.
        initArguments();
        initViews();
    }

    @Override
    protected void initData() {
        // The parameters must be set before refresh, so the view model has the current filters and
        // cache flag; every other load path keeps the same order.
        setLoadParams();
        infoVideoListVM.refresh();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // Without arguments all four filter fields stay null.
        if (bundle == null) {
            return;
        }

        tabId = bundle.getString(TAB_ID);
        categoryId = bundle.getString(CATEGORYID);
        sportType = bundle.getString(SPORTTYPE);
        mediaType = bundle.getString(MEDIATYPE);
    }

    private void initViews() {
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefreshView();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        videoAdapter = new InfoVideoListAdapter(new ArrayList<>());
        recyclerView.setAdapter(videoAdapter);

        // The presenter is bound to this RecyclerView, and its callback keeps itemPos in step with
        // the row actually playing, so playback can later resume on the same row.
        playPresenter = new HomeAutoPlayPresenter(new InfoPlayInfoCache());
        playPresenter.init(getActivity(), recyclerView);
        playPresenter.setCurrentPlayingObserver(new HomeAutoPlayPresenter.CurrentPlayingObserver() {
            @Override
            public void onCurrentPlayingItem(int pos) {
                itemPos = pos;
            }
        });
    }

    /**
     * Both result observers call this first, so the loading state and both spinners stop whatever
     * the outcome, including a null result.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    protected void onRefreshData() {
        // Reset so that a load-more over an empty list restarts playback at 0 rather than at an
        // index from an earlier, longer list.
        posBeforeLoadMore = 0;
        setLoadParams();
        infoVideoListVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        // With an empty adapter list the value from the previous load-more or refresh is kept.
        if (videoAdapter != null && videoAdapter.getData().size() >= 1) {
            posBeforeLoadMore = videoAdapter.getData().size() - 1;
        }
        setLoadParams();
        infoVideoListVM.loadMore();
    }

    private void setLoadParams() {
        // A fresh param object is built on each call, so a targetId set by the last refresh is
        // picked up by the next request.
        InfoListParam infoListParam = new InfoListParam(tabId, categoryId, sportType, targetId, mediaType);
        infoVideoListVM.setLoadParams(infoListParam);
        infoVideoListVM.setFromCache(initLoad);
        // Cleared after the first call, so later refreshes and load-mores pass false to
        // setFromCache.
        initLoad = false;
    }

    private void initDataObserver() {
        // A successful refresh with items replaces the whole list; a success with no items leaves
        // the old rows in the adapter but shows the empty page.
        infoVideoListVM.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                boolean hasData = false;
                List<InfoNews> newsList = result.getData();
                if (newsList != null && newsList.size() > 0) {
                    // Stored for later requests; in a refresh that returns items, the first item's
                    // id becomes the new targetId.
                    targetId = newsList.get(0).getId();
                    videoAdapter.setNewData(newsList);
                    hasData = true;
                }
                // Load-more stays enabled only when this refresh returned at least one item.
                smartRefreshLayout.setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                // Error code Integer.MIN_VALUE, and any other failure while the network is
                // connected, clear the list and show the empty page; only a failure while offline
                // keeps the old rows and shows the error page with the result's message.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    videoAdapter.setNewData(new ArrayList<>());
                    smartRefreshLayout.setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else if(NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    videoAdapter.setNewData(new ArrayList<>());
                    smartRefreshLayout.setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }else {
                    showPageError(result.getErrorMsg());
                }
            }
            // After any non-null refresh result, playback restarts at row 0, but only while the
            // fragment is resumed.
            if (null != playPresenter && isVisible){
                playPresenter.startPlay(0);
            }
        });
        // Load-more results are appended to the adapter's existing list in place and every row is
        // redrawn; a success with an empty page changes nothing.
        infoVideoListVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                //加载更多成功 设置数据
                List<InfoNews> raidersMoreEntities = result.getData();
                if (raidersMoreEntities != null && raidersMoreEntities.size() > 0) {
                    if (videoAdapter.getData() == null) {
                        videoAdapter.setNewData(raidersMoreEntities);
                    } else {
                        videoAdapter.getData().addAll(raidersMoreEntities);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                // Error code Integer.MAX_VALUE switches the footer to its no-more-data state;
                // other failures only stop the spinner.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Unlike the refresh observer, this restarts playback without checking isVisible, at
            // the index saved in onLoadMoreData.
            if (null != playPresenter) {
                playPresenter.startPlay(posBeforeLoadMore);
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The data observers are registered first, so results from the view model reach the
        // adapter before the other listeners act on it.
        initDataObserver();
        initReLoadEvent();
        initObserverEvent();
        initAdapterEvent();
    }

    private void initAdapterEvent() {
        // Created here, before the click listener that uses it is set.
        praisePresenter = new InfoPraisePresenter(getActivity());
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                List<InfoNews> list = videoAdapter.getData();
                InfoNews infoNewsEntity = list.get(position);
                if (view.getId() == R.id.rl_praise_root) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    // With no logged-in user the login route opens and the item's like state is
                    // left unchanged.
                    if (userInfo == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                    } else {
                        //点赞
                        boolean connected = NetWorkUtils.isNetConnected(AppContext.getAppContext());
                        if (!connected) {
                            ToastUtils.showToast(getString(R.string.info_un_connect_net));
                            return;
                        }
                        String id = infoNewsEntity.getId();
                        boolean like = infoNewsEntity.isIsLike();
                        int likeCount = infoNewsEntity.getLikeCount();
                        // Likes only go one way: tapping an item that is already liked does not
                        // unlike it.
                        if (!like) {
                            // The model is updated before the request is sent, so a count of 5
                            // becomes 6 at once. A row whose view holder is on screen is updated
                            // in place through changeLike; otherwise notifyItemChanged rebinds it
                            // when it is shown.
                            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(position);
                            likeCount++;
                            infoNewsEntity.setLikeCount(likeCount);
                            infoNewsEntity.setIsLike(true);
                            if (vh != null) {
                                videoAdapter.changeLike((BaseViewHolder) vh, infoNewsEntity);
                            } else {
                                adapter.notifyItemChanged(position);
                            }
                            NavigateToDetailUtil.setAnim(AppContext.getAppContext(), view.findViewById(R.id.iv_praise_icon));
                            //点赞 - 点赞一次
                            praisePresenter.loadData(id, new PraiseResultListener() {
                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        } else {
                            if (view.getId() == R.id.ll_root_view_video) {
                                navigateToDetail(infoNewsEntity.getId(), 1, position);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a stale position beyond the list, is printed and the
                // click is dropped.
                e.printStackTrace();
            }
        });
        videoAdapter.setOnPlayItemChildClickListener(position -> {
            // Tapping a row's play area starts playback on that row.
            if (null != playPresenter) {
                playPresenter.startPlay(position);
            }
        });
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Opens the detail screen with play type 1; a position outside the list
                    // throws, and the exception is ignored.
                    String newsId = videoAdapter.getData().get(position).getId();
                    navigateToDetail(newsId, 1, position);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initObserverEvent() {
        // Adds one to the comment count of the first item whose id matches, for example 3 to 4,
        // and redraws only that row; an empty id or an empty list does nothing.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String newsId) {
                try {
                    if (TextUtils.isEmpty(newsId)) {
                        return;
                    }

                    if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                        return;
                    }
                    List<InfoNews> list = videoAdapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews infoNews = list.get(i);
                        String id = infoNews.getId();
                        int commentCount = infoNews.getCommentCount();
                        if (!newsId.equals(id)) {
                            continue;
                        }
                        commentCount++;
                        infoNews.setCommentCount(commentCount);
                        videoAdapter.notifyItemChanged(i);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Adds one to the like count of the first matching item and marks it liked. Each event
        // adds one, even when the item is already liked.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String newsId) {
                try {
                    if (TextUtils.isEmpty(newsId)) {
                        return;
                    }

                    if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                        return;
                    }
                    List<InfoNews> list = videoAdapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews infoNews = list.get(i);
                        String id = infoNews.getId();
                        int likeCount = infoNews.getLikeCount();
                        if (!newsId.equals(id)) {
                            continue;
                        }
                        likeCount++;
                        infoNews.setLikeCount(likeCount);
                        infoNews.setIsLike(true);
                        videoAdapter.notifyItemChanged(i);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A successful login reloads the list from the first request with fresh parameters; a null
        // payload, or a view model not yet created, is ignored.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                if (infoVideoListVM == null) {
                    return;
                }
                setLoadParams();
                infoVideoListVM.refresh();
            }
        });
        // A logout reloads the list the same way as a login does.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(@Nullable LogoutEvent loginResultBean) {
                if (loginResultBean == null) {
                    return;
                }
                if (infoVideoListVM == null) {
                    return;
                }
                setLoadParams();
                infoVideoListVM.refresh();
            }
        });
        // Marks the first item with the given id as gray and redraws all rows. A null id throws
        // inside equals and is caught and printed.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, newsId -> {
            try {
                if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() < 1) {
                    return;
                }
                List<InfoNews> list = videoAdapter.getData();
                int position = -1;
                for (int i = 0; i < list.size(); i++) {
                    String id = list.get(i).getId();
                    if (newsId.equals(id)) {
                        position = i;
                        break;
                    }
                }

                if (position == -1 || position >= list.size()) {
                    return;
                }

                InfoNews news = list.get(position);
                news.setGray(true);
                videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // On tab reselection while resumed, a list that is not already at the top jumps there,
        // restarts playback at row 0 and resets itemPos. The refresh then runs whether or not the
        // list scrolled.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean stringObserverEvent) {
                if (!isVisible) {
                    return;
                }
                try {
                    if (recyclerView != null) {
                        boolean canScrollUp = recyclerView.canScrollVertically(-1);
                        boolean canScrollDown = recyclerView.canScrollVertically(1);
                        if (canScrollUp) {
                            recyclerView.scrollToPosition(0);
                            if (null != playPresenter) {
                                playPresenter.startPlay(0);
                            }
                            itemPos = 0;
                        }
                        smartRefreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same behaviour as the home-tab reselection; the tab index in the payload is not used.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                if (!isVisible) {
                    return;
                }
                if (recyclerView != null) {
                    try {
                        boolean canScrollUp = recyclerView.canScrollVertically(-1);
                        if (canScrollUp) {
                            recyclerView.scrollToPosition(0);
                            if (null != playPresenter) {
                                playPresenter.startPlay(0);
                            }
                            itemPos = 0;
                        }
                        smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initReLoadEvent() {
        // Retry from the error page shows the loading state, then runs the same refresh path as
        // initData.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            setLoadParams();
            infoVideoListVM.refresh();
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        // Layout that must contain the placeholder, recyclerView and smartRefreshLayout ids looked
        // up in initViews.
        return R.layout.fragment_info;
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to opt into the base class's lazy-data behaviour.
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Hands the placeholder found in initViews to the base class; it is null until initViews
        // runs.
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Hands the refresh layout found in initViews to the base class.
        return smartRefreshLayout;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model is stored here; setLoadParams, the observers and every refresh path use
        // it.
        infoVideoListVM = getViewModel(InfoVideoListVM.class);
    }

    /**
     * Remembers the tapped row so playback can resume there on return. It also passes the current
     * playback position so the detail screen can continue from it; play type 1 maps to true.
     */
    public void navigateToDetail(String newsId, int playType, int itemPos) {
        this.itemPos = itemPos;
        NavigateToDetailUtil.navigateToDetail(this, newsId, playType == 1, getVideoPlayPosition(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code Integer.MAX_VALUE with data is handled; a missing position extra
        // defaults to -1.
        if (resultCode == Integer.MAX_VALUE && data != null) {
            try {
                long videoPosition = data.getLongExtra("CurrentPosition", -1L);
                String playUrl = data.getStringExtra("KEY_PLAYER_URL_");
                String newsId = data.getStringExtra("KEY_PLAYER_NEWS_ID");
                if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(newsId)) {
                    return;
                }

                // The list may have changed while the detail screen was open, so playback resumes
                // only if itemPos is still in range and the row there has the returned news id.
                if (videoAdapter == null || itemPos == -1 || itemPos >= videoAdapter.getData().size()) {
                    return;
                }
                InfoNews news = videoAdapter.getData().get(itemPos);
                if (news == null) {
                    return;
                }
                String id = news.getId();
                if (TextUtils.isEmpty(id) || !newsId.equals(id)) {
                    return;
                }
                if (playPresenter != null) {
                    // Restarts the same row at the position reported by the detail screen.
                    playPresenter.startPlay(itemPos, videoPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private long getVideoPlayPosition() {
        // Without a presenter the detail screen is told to start at 0.
        if (playPresenter == null) {
            return 0;
        }
        long playPosition = playPresenter.getCurrentPosition();
        return playPosition;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming marks the fragment visible and restarts playback at itemPos.
        onVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks the fragment hidden and releases the video view, so nothing plays in the
        // background.
        onVisibility(false);
    }

    @Override
    public void onDestroy() {
        if (null != playPresenter) {
            // The presenter is destroyed before the base fragment tears down.
            playPresenter.onDestroy();
        }
        super.onDestroy();
    }

    private void onVisibility(boolean visible) {
        // isVisible also gates the refresh observer and both tab-reselection handlers.
        isVisible = visible;
        if (null != playPresenter) {
            if (!visible) {
                playPresenter.releaseVideoView();
            } else {
                playPresenter.startPlay(itemPos);
            }
        }
    }
}
