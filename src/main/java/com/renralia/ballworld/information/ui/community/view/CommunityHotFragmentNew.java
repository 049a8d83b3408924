/*
 * Shows the hot community feed with a publish button, on top of the shared list base class.
 * refresh and loadMore go through CommunityHotVM, and the results arrive on refreshHotData and
 * loadMoreData, are filtered by handlerFilterData and then fill mAdapter. Each refresh also asks
 * the view model whether the user is frozen; the answer is stored in hasFrozen, which onClick
 * checks before opening the post editor. New posts received on the event bus are cloned and
 * inserted before the first row of item type 2.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.community.CommunityHotAdapter;
import com.renralia.ballworld.information.ui.community.presenter.CommunityHotVM;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 热门
 */
@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {
    private CommunityHotVM communityHotVM;
    /**
     * Stays true until the first refresh, which is the only refresh allowed to read from cache.
     */
    private boolean initLoad = true;
    /**
     * Set from hasFrozenData. It stays false until the first successful answer, and a failed check
     * keeps the previous value.
     */
    private boolean hasFrozen = false;
    @Override
    protected void initVM() {
        super.initVM();
        communityHotVM = getViewModel(CommunityHotVM.class);
        communityHotVM.init(this);
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    protected void initView() {
        super.initView();
        btnPublish.setVisibility(View.VISIBLE);

    }

    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    public void refresh() {
        // Example: the first refresh sends setFromCache(true) and then clears initLoad, so a later
        // pull-to-refresh sends false.
        communityHotVM.setFromCache(initLoad);
        communityHotVM.refresh();
        if (initLoad) {
            initLoad = false;
        }
        // The freeze check runs on every refresh, so hasFrozen is renewed together with the list.
        communityHotVM.judgeUserFreeze();
    }

    @Override
    public void loadMore() {
        // Load-more always bypasses the cache, even on the first page load.
        communityHotVM.setFromCache(false);
        communityHotVM.loadMore();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data);
    }

    @Override
    protected String showErrorMsg() {
        return super.showErrorMsg();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        btnPublish.setOnClickListener(this);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The button hides while the finger drags the list and comes back when scrolling
                // stops. SETTLING leaves it unchanged, so a fling keeps it hidden until the list
                // is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        btnPublish.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        btnPublish.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }

            }
        });
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(@NonNull View v) {
        if (R.id.iv_publish == v.getId()) {
            // A user who is not logged in is sent to login, and the method returns before
            // super.onClick, so the base class never sees that click.
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null) {
                    NavigateToDetailUtil.toLogin(getActivity());
                }
                return;
            }

            // A frozen user gets a toast instead of the post editor.
            if(!hasFrozen) {
                CommunityNewActivity.start(getContext());
            } else {
                ToastUtils.showToast("用户已冻结");
            }
        }
        super.onClick(v);
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        //监听新发帖子和评论，更新列表数据
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class)
                .observe(this, event -> {
                      if (event != null && mAdapter != null) {//发帖
                        // The event post is cloned and the copy is handled on the main thread; the
                        // copy, not the bus object, is marked and inserted.
                        CommunityPost.clone(event, new OnRxMainListener<CommunityPost>() {
                            @Override
                            public void onMainThread(@Nullable CommunityPost entity) {
                                if (entity != null) {
                                    entity.setItemViewType(2);
                                    final int index;
                                    if (mAdapter.getData().size() > 0) {
                                        int count = mAdapter.getData().size();
                                        // Finds the first row whose item type is 2. Example: two
                                        // rows of other types followed by posts give index 2, so
                                        // the new post goes to position 2, ahead of the older
                                        // posts, while the first two rows stay on top. With no
                                        // type-2 row, or an empty list, the post is appended at
                                        // the end.
                                        int winnerIndex = -1;
                                        for (int i = 0; i < count; i++) {
                                            if (2 == mAdapter.getData().get(i).getItemType()) {
                                                winnerIndex = i;
                                                break;
                                            }
                                        }
                                        index = winnerIndex;
                                    } else {
                                        index = -1;
                                    }

                                    if (index > -1) {
                                        mAdapter.addData(index, entity);
                                    } else {
                                        mAdapter.addData(entity);
                                    }
                                }
                            }
                        });

                    }
                });

    }

    @Override
    public void initDataObserver() {
        communityHotVM.hasFrozenData.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Only a successful result updates the flag; onFailed below does nothing.
                hasFrozen = aBoolean;
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        /*刷新数据观察 成功、失败自己处理*/
        communityHotVM.refreshHotData.observe(this, (LiveDataResult<List<MultiItemEntity>> result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // The filter removes items from result.getData() in place, so it has to run before
                // setNewData hands that same list to the adapter.
                handlerFilterData(result.getData());
                mAdapter.setNewData(result.getData());
                boolean hasData = mAdapter.getData() != null && mAdapter.getData().size() > 0;
                setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty();
                }
            } else {
                // 接口数据为空
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty();
                } else {
                    // 网络故障不需要修改数据
                    if(NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                        showPageEmpty();
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        communityHotVM.loadMoreData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }    /* 成功、失败要区分开 自己处理*/
            if (result.isSuccessed()) {
                List<CommunityPost> list = result.getData();
                // Filtering runs before the size check, so a page whose posts are all removed adds
                // nothing and does not end load-more.
                handlerFilterData(list);//过滤竞彩数据
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setItemViewType(2);
                    }
                    // With no adapter list, the page becomes the data. Otherwise it is appended in
                    // place and the whole list is redrawn.
                    if (mAdapter.getData() == null) {
                        mAdapter.replaceData(list);
                    } else {
                        mAdapter.getData().addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // 没有更多数据
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 处理数据的逻辑过滤
     */
    private void handlerFilterData(List list) {
        //过滤竞彩数据
        if (!IndexCommunityConfig.isShowCircleJc()) {
            // Removes, in place, every CommunityPost whose circleName contains the
            // R.string.info_guess text, but only when IndexCommunityConfig turns that circle off.
            // Other item types and posts with an empty circle name are kept. Any exception,
            // including one from a null list or a list that cannot remove through its iterator, is
            // printed, and the items removed before it stay removed.
            try {
                // 移除竞彩圈子的数据
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object cl = iterator.next();
                    if (cl != null && cl instanceof CommunityPost) {
                        CommunityPost temp = (CommunityPost) cl;
                        if (!TextUtils.isEmpty(temp.circleName) && temp.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                            iterator.remove();
                        }
                    }

                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }
}
