/*
 * Runs paged list loading for a subclass that supplies load(). refresh() resets paging and then
 * loads, while loadMore() loads only while more pages remain and otherwise reports a
 * had-loaded-all result at once. Subclasses build request parameters with getParams() and report
 * through the callback from getScopeCallback(). That callback advances pageNum, works out
 * isEnableLoadMore from totalPage, and sends each result to refreshData or loadMoreData depending
 * on isReset. refresh sets isReset and every response clears it, so only the first response after
 * a reset reaches refreshData.
 */
package com.yb.ballworld.common.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动处理分页停止逻辑的mVM
 */
public abstract class LoadMoreVM<M> extends BaseViewModel {
    /**
     * 刷新数据回调
     */
    public MutableLiveData<LiveDataResult<List<M>>> refreshData = new MutableLiveData<>();
    /**
     * 加载更多回调
     */
    public MutableLiveData<LiveDataResult<List<M>>> loadMoreData = new MutableLiveData<>();
    /**
     * 页码
     */
    protected int pageNum = 1;
    /**
     * 分页大小
     */
    protected int pageSize = 15;
    /**
     * 是否允许加载更多
     */
    protected boolean isEnableLoadMore;
    /**
     * 是否是重新加载数据
     */
    protected boolean isReset;
    /**
     * 列表总条数
     */
    protected int totalCount;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载列表数据
     */
    public void loadMore() {
        // isEnableLoadMore starts false and is set only by a non-empty successful response, so
        // calling loadMore before any refresh only yields the had-loaded-all result.
        if (isEnableLoadMore) {
            load();
        } else {
            LiveDataResult<List<M>> result = new LiveDataResult<>();
            // This result carries error code Integer.MAX_VALUE with the had-loaded-all message;
            // setValue must run on the main thread, unlike postValue in the callbacks.
            result.setError(Integer.MAX_VALUE, BaseCommonConstant.Had_Load_All);
            loadMoreData.setValue(result);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        //参数归零
        resentLoadMoreStatus();
        // The reset must come before load() so getParams sends pageNum 1 and the response is sent
        // to refreshData.
        load();
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // pageNum is the page to request next; it rises only after a non-empty successful
        // response, so a failed or empty load repeats the same page.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        return params;
    }

    /**
     * Clearing isEnableLoadMore means loadMore calls made while a refresh is in flight get the
     * had-loaded-all result instead of starting a second request.
     */
    protected void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    /**
     * Subclasses issue the request here; paging state and result delivery change only if the
     * request reports through the callback from getScopeCallback().
     */
    protected abstract void load();

    protected <T extends ResponseListBean<M>> ScopeCallback<T> getScopeCallback() {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T bean) {
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                if (bean != null && bean.list != null && !bean.list.isEmpty()) {
                    // The comparison runs before the increment, so it tests the page just
                    // received: with pageNum 1 and totalPage 3 it gives true and pageNum becomes
                    // 2; at pageNum 3 it gives false, so later loadMore calls stop early.
                    isEnableLoadMore = pageNum < bean.totalPage;
                    pageNum++;
                    totalCount=bean.totalCount;
                    result.setData(bean.list);
                } else {
                    // A null or empty response gives an empty list with the no-data message and
                    // leaves pageNum and isEnableLoadMore unchanged; after a refresh, load-more
                    // stays disabled.
                    result.setData(new ArrayList<>());
                    result.setErrorMsg(BaseCommonConstant.Have_No_Data);
                }
                // postValue can be called from any thread; observers receive the value later on
                // the main thread.
                if (isReset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                // Because the flag is cleared after every response, any further response goes to
                // loadMoreData until the next refresh.
                isReset = false;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // An empty or null server message is replaced by the connection-failed constant;
                // paging state is not touched, so a retry asks for the same page.
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : errMsg);
                if (isReset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                isReset = false;
            }
        };
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        // This changes the next requested page, but refresh sets it back to 1.
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
