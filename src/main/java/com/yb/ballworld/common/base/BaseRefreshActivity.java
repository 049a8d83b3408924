/*
 * Activity base that sets up the SmartRefreshLayout returned by getSmartRefreshLayout.
 * initRefreshView installs the header and footer when they are non-null and sends pull-down and
 * pull-up gestures to onRefreshData and onLoadMoreData. Every method first checks the layout for
 * null, so with the default null layout each one does nothing. Unlike the fragment version, it
 * leaves the load-more switches unchanged and adds stopRefresh(boolean) and autoLoadMore.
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

public abstract class BaseRefreshActivity extends SystemBarActivity {
    /**
     * Subclasses call this after their layout view exists and getSmartRefreshLayout can return it.
     */
    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            RefreshHeader refreshHeader = getRefreshHeader();
            // An override returning null keeps whatever header the layout already has; the footer
            // below follows the same rule.
            if (refreshHeader != null) {
                getSmartRefreshLayout().setRefreshHeader(refreshHeader);
            }
            RefreshFooter footer = getRefreshFooter();
            if (footer != null) {
                getSmartRefreshLayout().setRefreshFooter(footer);
            }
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

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    protected RefreshHeader getRefreshHeader() {
        // The header hides its last-update time, and DynamicTimeFormat receives a pattern whose %s
        // is filled with the time.
        CustomClassicsHeader classicsHeader = new CustomClassicsHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        return classicsHeader;
    }

    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(this);
    }

    public void enableRefresh(boolean refresh) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(refresh);
        }
    }

    public void enableLoadMore(boolean loadMore) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(loadMore);
        }
    }

    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    /**
     * Passes the success flag to the layout, which uses it to end the refresh as a success or a
     * failure.
     */
    public void stopRefresh(boolean isSuccess) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh(isSuccess);
        }
    }

    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    public void autoLoadData(){
        if(getSmartRefreshLayout() != null){
            getSmartRefreshLayout().autoRefresh();
        }
    }

    public void autoLoadMore(){
        if(getSmartRefreshLayout() != null){
            getSmartRefreshLayout().autoLoadMore();
        }
    }

    /**
     * A null message is ignored, and only a CustomClassicsFooter receives the text; other footers
     * are left unchanged.
     */
    public void setFooterNoMoreDataMsg(String msg){
        if(getSmartRefreshLayout() != null && msg != null){
            RefreshFooter footer = getSmartRefreshLayout().getRefreshFooter();
            if(footer != null && footer instanceof CustomClassicsFooter){
                ((CustomClassicsFooter)footer).setTextNothing(msg);
            }
        }
    }


    /**
     * Empty hooks that the gesture listeners call; subclasses override them to request data.
     */
    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }
}
