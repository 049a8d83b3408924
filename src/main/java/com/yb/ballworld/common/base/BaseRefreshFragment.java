/*
 * Fragment base that sets up the SmartRefreshLayout returned by getSmartRefreshLayout, which is
 * null by default, so every helper does nothing until a subclass overrides it. initRefreshView
 * always installs the default header and footer, switches load-more off and auto load-more on, and
 * sends pull-down and pull-up gestures to onRefreshData and onLoadMoreData. The other helpers
 * toggle, finish or trigger the refresh and load-more states, and each one checks the layout for
 * null first.
 */
package com.yb.ballworld.common.base;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.common.smartrefresh.CustomClassicsHeader;
import com.yb.ballworld.common.utils.DynamicTimeFormat;

public abstract class BaseRefreshFragment extends BaseFragment {
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    protected RefreshHeader getRefreshHeader() {
        // getContext() is only non-null while the fragment is attached, so this should run during
        // view setup.
        CustomClassicsHeader classicsHeader = new CustomClassicsHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        return classicsHeader;
    }

    protected RefreshFooter getRefreshFooter() {
        // Built with the host activity as context, so this also needs the fragment to be attached.
        return new CustomClassicsFooter(getActivity());
    }

    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            // Unlike the activity version, header and footer are installed without a null check.
            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            // Load-more starts off, so subclasses call enableLoadMore(true) once further pages can
            // be requested.
            enableLoadMore(false);
            enableAutoLoadMore(true);
            getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });
            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    /**
     * Empty hooks that the gesture listeners call; BaseRcvFragment, for example, forwards them to
     * its own abstract methods.
     */
    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }


    public void enableRefresh(boolean refresh) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(refresh);
        }
    }

    //加载更多的监听：触发条件为Footer的视图完全显示
    public void enableLoadMore(boolean loadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(loadMore);
        }
    }

    //打开自动加载功能
    public void enableAutoLoadMore(boolean loadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableAutoLoadMore(loadMore);
        }
    }

    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    /**
     * Starts a refresh in code, which shows the header and ends in the same onRefreshData call
     * that a pull-down makes.
     */
    public void autoLoadData(){
        if(getSmartRefreshLayout() != null){
            getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * Only a CustomClassicsFooter receives the text, and a null message is ignored.
     */
    public void setFooterNoMoreDataMsg(String msg){
        if(getSmartRefreshLayout() != null && msg != null){
            RefreshFooter footer = getSmartRefreshLayout().getRefreshFooter();
            if(footer != null && footer instanceof CustomClassicsFooter){
                ((CustomClassicsFooter)footer).setTextNothing(msg);
            }
        }
    }
}
