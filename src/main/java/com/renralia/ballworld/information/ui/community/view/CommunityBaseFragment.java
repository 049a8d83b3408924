/*
 * Shares the post-feed behaviour of the hot and followed tabs: subclasses supply the adapter and
 * the refresh, load-more and data-observer logic, and this class wires the list, pull-to-refresh,
 * placeholder and post actions. initView builds the adapter before bindEvent attaches listeners to
 * it, and initData shows the loading page and calls refresh. Taps on a post's like, vote, follow
 * and block views arrive through one child-click listener, which requires login and then sends the
 * matching request, updating the post in place or removing the author's posts.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.community.CommunityHotAdapter;
import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.renralia.ballworld.information.ui.community.presenter.CommunityBaseVM;
import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.data.bean.VoteItem;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 社区帖子列表 (热门/关注) 的公共部分: 列表、下拉刷新/上拉加载、占位图、发帖按钮,
 * 以及帖子上的点赞、投票、关注作者、屏蔽作者。
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment {

    protected PlaceholderView placeholderView;
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView mListView;
    protected View btnPublish;
    protected CommunityHotAdapter mAdapter;

    /**
     * One instance of each request helper is reused for every action on this page.
     */
    private final CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private final InfoHttpApi infoHttpApi = new InfoHttpApi();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        mListView = findView(R.id.recyclerView);
        btnPublish = findView(R.id.iv_publish);
        initRefreshView();
        enableRefresh(true);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getAdapter is called once here; bindEvent's click setup and the post actions all use
        // this stored mAdapter, so it must be set before them.
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        initClickListener();
        initDataObserver();
        initBusObserver();
    }

    @Override
    protected void initData() {
        // The full-page loading view stays up until onDataLoadComplete hides it, which subclasses
        // call when loading ends.
        showPageLoading();
        refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        refresh();
    }

    @Override
    protected void onLoadMoreData() {
        loadMore();
    }

    public abstract CommunityHotAdapter getAdapter();

    /**
     * Subclasses load the first page and then call onDataLoadComplete, on success or failure, so
     * the loading view and refresh header are closed.
     */
    public abstract void refresh();

    public abstract void loadMore();

    public abstract void initDataObserver();

    /**
     * 无数据时的提示
     */
    public abstract String showEmptyMsg();

    /**
     * 出错时的提示
     */
    protected String showErrorMsg() {
        return getString(R.string.info_net_error);
    }

    protected void initBusObserver() {
    }

    protected void initClickListener() {
        // Retry from the error page repeats the initial load: loading view first, then refresh.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            refresh();
        });
        mAdapter.setOnItemChildClickListener(this::onPostChildClick);
    }

    @Override
    public void showPageEmpty() {
        showPageEmpty(showEmptyMsg());
    }

    /**
     * 每次加载结束 (成功或失败) 调用, 关闭占位加载、上拉和下拉
     */
    protected void onDataLoadComplete() {
        hidePageLoading();
        stopLoadMore();
        stopRefresh();
    }

    protected void setEnableLoadMore(boolean enable) {
        enableLoadMore(enable);
    }

    protected void finishLoadMoreWithNoMoreData() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // ------------------------------------------------------------ 帖子操作

    private void onPostChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Non-post rows are ignored; only CommunityPost rows register these child views.
        if (!(item instanceof CommunityPost)) {
            return;
        }
        // Every action needs a logged-in user; without one the login page opens, if the fragment
        // is still attached, and no request is sent.
        if (LoginManager.getUserInfo() == null) {
            if (getActivity() != null) {
                NavigateToDetailUtil.toLogin(getActivity());
            }
            return;
        }
        CommunityPost post = (CommunityPost) item;
        int id = view.getId();
        if (id == R.id.rlLike) {
            like(post, position);
        } else if (id == R.id.layout_vote) {
            vote(post, position);
        } else if (id == R.id.tv_post_follow) {
            follow(post);
        } else if (id == R.id.tv_post_block) {
            block(post);
        }
    }

    private void like(CommunityPost post, int position) {
        // A post already marked as liked sends no request; the flag and count change only after
        // the server accepts.
        if (post.isLike) {
            return;
        }
        communityHttpApi.communityLike(post.id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                post.isLike = true;
                post.likeCount++;
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(getString(R.string.prompt_likeFailed));
            }
        });
    }

    private void vote(CommunityPost post, int position) {
        Vote vote = post.vote;
        // Nothing happens for a post without a vote, one already voted on, or one with no options.
        if (vote == null || vote.isVote() || vote.getOptionList() == null || vote.getOptionList().isEmpty()) {
            return;
        }
        List<VoteItem> options = vote.getOptionList();
        // Option texts in list order, so the dialog index which maps straight back to
        // options.get(which).
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getVoteOption();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(vote.getVoteTitle())
                .setItems(names, (dialog, which) -> communityHttpApi.communityVote(post.id,
                        Collections.singletonList(options.get(which).getId()), new LifecycleCallback<Vote>(this) {
                            @Override
                            public void onSuccess(Vote data) {
                                if (data != null) {
                                    post.vote = data;
                                }
                                // If the server returned nothing, the old vote, non-null by the
                                // check above, is kept and still marked voted, so the option
                                // dialog cannot open again.
                                post.vote.setVote(true);
                                mAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFailed(int errCode, String errMsg) {
                                ToastUtils.showToast(errMsg);
                            }
                        }))
                .show();
    }

    private void follow(CommunityPost post) {
        // Scoped to the CommunityBaseVM view model instead of the fragment; the post is not
        // changed, so the follow button stays visible after success.
        infoHttpApi.getAddFriend(post.userId, new ScopeCallback<String>(getViewModel(CommunityBaseVM.class)) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("关注成功");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * 屏蔽作者: 成功后列表中该作者的帖子全部移除
     */
    private void block(CommunityPost post) {
        String userId = post.userId;
        communityHttpApi.postCommunityBlock(userId, true, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Works on a copy and hands it to setNewData, so the adapter's list is replaced in
                // one step instead of being edited while shown.
                List<MultiItemEntity> list = new ArrayList<>(mAdapter.getData());
                Iterator<MultiItemEntity> iterator = list.iterator();
                while (iterator.hasNext()) {
                    MultiItemEntity entity = iterator.next();
                    // Removes every post by this author, not only the tapped one; a null userId
                    // removes nothing, and circle and best-post rows stay.
                    if (entity instanceof CommunityPost && userId != null && userId.equals(((CommunityPost) entity).userId)) {
                        iterator.remove();
                    }
                }
                mAdapter.setNewData(list);
                // The empty page shows only when no row of any kind is left.
                if (list.isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }
}
