/*
 * Pages through a user's block list and publishes each result as a LiveDataResult on blockList.
 * freshBlockList resets to page 1 and marks the next response as a refresh; loadMoreBlockList
 * requests the next page only if the last response reported more pages, otherwise it posts NOMORE
 * at once. The REFRESH, NODATA and NOMORE codes travel in the result's error code so the observer
 * can tell a first page, an empty list and the end of paging apart.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renralia.ballworld.information.ui.community.CommunityHttpApi;
import com.renralia.ballworld.information.ui.community.data.CommunityBlockBean;
import com.renralia.ballworld.information.ui.community.data.CommunityBlockData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.R;

import java.util.List;

public class CommunityBlockHistoryVM extends BaseViewModel {

    /**
     * REFRESH marks the response to a refresh even when it carries data, so the observer replaces
     * rather than appends.
     */
    public static final int REFRESH = 100;
    public static final int NODATA = 101;
    public static final int NOMORE = 102;

    private CommunityHttpApi api = new CommunityHttpApi();
    public MutableLiveData<LiveDataResult<List<CommunityBlockBean>>> blockList = new MutableLiveData<>();
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean isEnableLoadMore = false;
    /**
     * True from a refresh until its response arrives, so that response, and only that one, is
     * tagged REFRESH.
     */
    private boolean isReset = false;
    /**
     * Must be set before loading; it is sent to the request unchanged.
     */
    private String userId;

    public CommunityBlockHistoryVM(@NonNull Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void freshBlockList() {
        resentLoadMoreStatus();
        getBlockList();
    }

    public void loadMoreBlockList() {
        if(isEnableLoadMore) {
            getBlockList();
        }else{
            LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
            result.setError(NOMORE, AppUtils.getString(R.string.info_had_load_all));
            blockList.setValue(result);
        }
    }

    private void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    private void getBlockList() {
        // Page number and size are sent as strings; pageNum advances only after a non-empty page
        // arrives.
        onScopeStart(api.getCommunityBlockList(userId, pageNum+"", pageSize + "", new ScopeCallback<CommunityBlockData>(this) {
            @Override
            public void onSuccess(CommunityBlockData data) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                if (data != null ){
                    CommunityBlockData.PageBean page = data.getPage();
                    // An empty page on refresh is a success tagged REFRESH so the observer can
                    // clear the list; on load-more it becomes a NODATA error. isEnableLoadMore
                    // keeps its value, so after an empty refresh it stays false.
                    if(page == null || page.getList() == null || page.getList().isEmpty() ){
                        result.setSuccessed(true);
                        if(isReset){
                            result.setErrorCode(REFRESH);
                        }else {
                            result.setError(NODATA, AppUtils.getString(R.string.info_place_holder_no_data));
                        }
                    }else {
                        // E.g. totalPage 3: page 1 sets the flag true and pageNum 2, page 2 sets
                        // true and 3, page 3 sets false and 4, after which load-more posts NOMORE.
                        isEnableLoadMore = pageNum < page.getTotalPage();
                        pageNum += 1;

                        result.setData(page.getList());
                        if(isReset){
                            result.setErrorCode(REFRESH);
                        }
                    }

                }else {
                    result.setSuccessed(true);
                    if(isReset){
                        result.setErrorCode(REFRESH);
                    }else {
                        result.setError(NODATA, AppUtils.getString(R.string.info_place_holder_no_data));
                    }
                }
                blockList.setValue(result);
                // Cleared after every response, success or failure, so later load-more results are
                // not tagged REFRESH.
                isReset = false;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                // An empty server message falls back to the generic network-error text.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.info_net_error) : errorMsg);
                blockList.setValue(result);
                isReset = false;
            }
        }));
    }
}
