/*
 * Shows the current user's blocked users as a paged list and lets each one be unblocked. initVM
 * gives the logged-in uid to CommunityBlockHistoryVM. initData and pull-to-refresh call
 * freshBlockList, load-more calls loadMoreBlockList, and every page comes back through the VM's
 * blockList LiveData into onBlockList. Unblocking calls CommunityHttpApi directly instead of going
 * through the VM, and on success it removes the row locally without reloading. The adapter's data
 * is the only list state, so the empty-page checks read it after each change.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.renralia.ballworld.information.ui.community.data.CommunityBlockBean;
import com.renralia.ballworld.information.ui.community.presenter.CommunityBlockHistoryVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽记录: 当前用户屏蔽的用户 (分页), 可解除屏蔽
 */
public class CommunityBlockHistoryActivity extends BaseRefreshActivity {

    private CommunityBlockHistoryVM blockHistoryVM;
    private final CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> adapter;

    /**
     * A null context is ignored silently, so nothing is started.
     */
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, CommunityBlockHistoryActivity.class));
        }
    }

    @Override
    protected void initVM() {
        blockHistoryVM = getViewModel(CommunityBlockHistoryVM.class);
        blockHistoryVM.setUserId(String.valueOf(LoginManager.getUid()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_block_history;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. Each row's cancel button is registered as a child
        // click, which bindEvent routes to unblock with the row's position.
        adapter = new BaseQuickAdapter<CommunityBlockBean, BaseViewHolder>(R.layout.item_community_block, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {
                helper.setText(R.id.tv_block_nickname, item.getNickname())
                        .setText(R.id.tv_block_date, item.getCreatedDate());
                ImgLoadUtil.loadWrapAvatar(CommunityBlockHistoryActivity.this, item.getHeadImgUrl(), helper.getView(R.id.iv_block_avatar));
                helper.addOnClickListener(R.id.tv_block_cancel);
            }
        };
        recyclerView.setAdapter(adapter);
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error page reruns initData, so the full-page loader shows again rather
        // than the pull header.
        placeholder.setPageErrorRetryListener(v -> initData());
        adapter.setOnItemChildClickListener((a, view, position) -> unblock(position));
        blockHistoryVM.blockList.observe(this, this::onBlockList);
    }

    private void onBlockList(LiveDataResult<List<CommunityBlockBean>> result) {
        // The page loader, refresh header and load-more footer are all stopped before anything
        // else, so every outcome clears them, even a null result.
        hidePageLoading();
        stopRefresh();
        stopLoadMore();
        if (result == null) {
            return;
        }
        // The result's error code also marks the request kind: REFRESH replaces the list and any
        // other code appends to it.
        boolean refresh = result.getErrorCode() == CommunityBlockHistoryVM.REFRESH;
        if (result.isSuccessed()) {
            // Null data is treated as an empty page. A refresh that returns null therefore clears
            // the adapter and ends on the empty page.
            List<CommunityBlockBean> list = result.getData() == null ? new ArrayList<>() : result.getData();
            if (refresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // Load-more stays on only while the last page brought rows; an empty page turns it
            // off.
            enableLoadMore(!list.isEmpty());
            if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.info_place_holder_no_data));
            }
        } else if (result.getErrorCode() == CommunityBlockHistoryVM.NOMORE
                || result.getErrorCode() == CommunityBlockHistoryVM.NODATA) {
            // Reached for NOMORE or NODATA: the rows already shown stay and only paging stops.
            enableLoadMore(false);
        } else if (adapter.getData().isEmpty()) {
            // Other failures show the error page only when nothing is listed, so a failed
            // load-more keeps the existing rows.
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * 解除屏蔽, 成功后从列表移除
     */
    private void unblock(int position) {
        // The row's bean is captured now. The success callback finds it again by identity, because
        // positions can shift while the request runs.
        CommunityBlockBean bean = adapter.getItem(position);
        if (bean == null) {
            return;
        }
        communityHttpApi.postCommunityBlock(bean.getBlockUserId(), false, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // indexOf gives the bean's current index at the moment of removal rather than the
                // position that was tapped.
                adapter.remove(adapter.getData().indexOf(bean));
                ToastUtils.showToast("已解除屏蔽");
                // Removing the last row switches to the empty page.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Only the first load shows the full-page loader; onRefreshData skips it because the pull
        // header already shows progress.
        blockHistoryVM.freshBlockList();
    }

    @Override
    protected void onRefreshData() {
        blockHistoryVM.freshBlockList();
    }

    @Override
    protected void onLoadMoreData() {
        blockHistoryVM.loadMoreBlockList();
    }

    /**
     * Empty because every click here is handled by listeners set in bindEvent.
     */
    @Override
    protected void processClick(View view) {
    }
}
