/*
 * Shows the followed-posts list on top of the shared community list base class, getting its pages
 * from CommunityFollowVM. refresh and loadMore only ask the view model. Results come back through
 * its refreshData and loadMoreData LiveData, whose observers fill mAdapter, switch load-more on or
 * off and pick the empty or error page. Login and logout bus events both trigger a refresh, so the
 * list follows the current account, and the publish button is hidden on this tab.
 */
package com.renralia.ballworld.information.ui.community.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.community.CommunityFollowAdapter;
import com.renralia.ballworld.information.ui.community.CommunityHotAdapter;
import com.renralia.ballworld.information.ui.community.presenter.CommunityFollowVM;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends CommunityBaseFragment {

    private CommunityFollowVM followVM;//关注的vm

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data_attention);
    }

    @Override
    protected void initVM() {
        super.initVM();

        // followVM is assigned here, and refresh, loadMore and initDataObserver all read it, so
        // initVM must run before any of them.
        followVM = getViewModel(CommunityFollowVM.class);
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        // Each call builds a new, empty adapter; the observers below mark every row with item view
        // type 2 before it reaches the adapter.
        return new CommunityFollowAdapter(new ArrayList<>());
    }

    @Override
    public void refresh() {
        followVM.refresh();
    }

    @Override
    public void loadMore() {
        followVM.loadMore();
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        btnPublish.setVisibility(View.GONE);

        // 登陆成功通知
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                refresh();
            }
        });

        // A logout runs the same refresh as a login, so the list is reloaded from the view model
        // rather than cleared locally.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                refresh();
            }
        });
    }

    @Override
    public void initDataObserver() {
        /*刷新数据观察 成功、失败自己处理*/
        followVM.refreshData.observe(this, (LiveDataResult<List<CommunityPost>> result) -> {
            // This is called before the null check, so the loading indicator stops even when a
            // null result arrives.
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<CommunityPost> list1 = result.getData();
                followVM.ifShowCircleJc(list1);//是否要显示竞彩
                int size = list1.size();
                // Every post is given item view type 2 here, and the load-more path below does the
                // same.
                for (int i = 0; i < size; i++) {
                    list1.get(i).setItemViewType(2);
                }

                mAdapter.replaceData(list1);
                // Load-more stays enabled only when the refreshed list has at least one row; a
                // refresh that returns no rows disables it and shows the empty page.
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
        followVM.loadMoreData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }    /* 成功、失败要区分开 自己处理*/
            if (result.isSuccessed()) {
                List<CommunityPost> list = result.getData();
                if (list != null && list.size() > 0) {
                    followVM.ifShowCircleJc(list);//是否要显示竞彩
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setItemViewType(2);
                    }
                    // When the adapter has no list yet, the page becomes its data. Otherwise the
                    // page is appended in place and the whole list rebinds through
                    // notifyDataSetChanged.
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
}
