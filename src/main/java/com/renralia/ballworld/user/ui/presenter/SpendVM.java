/*
 * A wallet-flow pager for one year and month, set through setParams before the first refresh. The
 * shared counter pageNum is the next page to request. It moves forward only when a page comes back
 * with at least one item, and totalPage is updated from that same page. refresh and loadMore share
 * one request routine and differ only in the LiveData the result goes to.
 */
package com.renralia.ballworld.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.data.WallSpendData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费记录：按年月分页拉取钱包消费流水。refresh 的结果发到 refreshData，loadMore 的发到 loadMoreData；
 * 没有更多时 loadMoreData 的错误码为 Integer.MAX_VALUE。
 */
public class SpendVM extends BaseViewModel {
    /**
     * Sent as pageSize with every request.
     */
    private static final int PAGE_SIZE = 15;

    public MutableLiveData<LiveDataResult<List<WallSpendData.WallSpendListData>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<WallSpendData.WallSpendListData>>> loadMoreData = new MutableLiveData<>();

    private final UserHttpApi httpApi = new UserHttpApi();
    /**
     * year and month stay 0 until setParams is called, and they are sent as "0" if refresh runs
     * first.
     */
    private int year;
    private int month;
    /**
     * Page numbers start at 1. After a page is loaded, this holds the number of the next page, not
     * the one just shown.
     */
    private int pageNum = 1;
    /**
     * Starts at 1 so that a loadMore before any data still requests page 1.
     */
    private int totalPage = 1;

    public SpendVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void refresh() {
        // Only pageNum is reset; totalPage keeps the value from the last non-empty page until a
        // new page replaces it.
        pageNum = 1;
        load(refreshData);
    }

    public void loadMore() {
        // For example, with totalPage 3, loading pages 1 to 3 leaves pageNum at 4. Because 4 > 3,
        // the end is reported with code Integer.MAX_VALUE and no request is sent.
        if (pageNum > totalPage) {
            LiveDataResult<List<WallSpendData.WallSpendListData>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "没有更多数据");
            loadMoreData.setValue(result);
            return;
        }
        load(loadMoreData);
    }

    private void load(MutableLiveData<LiveDataResult<List<WallSpendData.WallSpendListData>>> target) {
        Map<String, String> map = new HashMap<>();
        map.put("year", String.valueOf(year));
        map.put("month", String.valueOf(month));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        onScopeStart(httpApi.getWalletFlow(map, new ApiCallback<WallSpendData>() {
            @Override
            public void onSuccess(WallSpendData data) {
                LiveDataResult<List<WallSpendData.WallSpendListData>> result = new LiveDataResult<>();
                // An empty or missing list does not advance pageNum. loadMore reports it as the
                // end, and refresh reports it as a success with null data.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    totalPage = data.getTotalPage();
                    pageNum++;
                    result.setData(data.getList());
                } else if (target == loadMoreData) {
                    result.setError(Integer.MAX_VALUE, "没有更多数据");
                } else {
                    result.setData(null);
                }
                target.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // pageNum is left unchanged, so a retry asks for the same page again.
                LiveDataResult<List<WallSpendData.WallSpendListData>> result = new LiveDataResult<>();
                result.setError(code, errorMsg);
                target.setValue(result);
            }
        }));
    }
}
