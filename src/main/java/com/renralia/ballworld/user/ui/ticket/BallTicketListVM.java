/*
 * Loads a user's wallet records page by page for a chosen year and month, and publishes every
 * outcome through the walletFlow LiveData. Call setParameters first, because year and month stay 0
 * until it runs. freshWalletFlow then restarts at page 1, and loadMoreWalletFlow asks for the next
 * page. The page counter, the load-more flag and the reset flag are shared by these calls and by
 * the response callback, which updates them when each reply arrives.
 */
package com.renralia.ballworld.user.ui.ticket;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.data.WalletFlowV1;
import com.renralia.ballworld.user.data.WalletRecordDetail;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class BallTicketListVM extends BaseViewModel {
    /**
     * These are the result codes placed on LiveDataResult: REFRESH marks the first reply after a
     * refresh, NODATA an empty later page, and NOMORE a load-more request made after the last
     * page.
     */
    public static final int REFRESH = 100;
    public static final int NODATA = 101;
    public static final int NOMORE = 102;
    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> walletFlow = new MutableLiveData<>();

    private UserHttpApi api = new UserHttpApi();
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * This becomes true only after a non-empty page arrives, so load-more stays off until a
     * refresh has returned data and some pages are still left.
     */
    private boolean isEnableLoadMore = false;
    private boolean isReset = false;
    private int year = 0;
    private int month = 0;

    public BallTicketListVM(@NonNull Application application) {
        super(application);
    }

    public void setParameters(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void freshWalletFlow() {
        resentLoadMoreStatus();
        getWalletFlow(year, month);
    }

    public void loadMoreWalletFlow() {
        // When no further page exists, no request is sent; the observer just gets a NOMORE error.
        if (isEnableLoadMore) {
            getWalletFlow(year, month);
        } else {
            LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
            result.setError(NOMORE, "已加载全部");
            walletFlow.setValue(result);
        }
    }

    private void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    private void getWalletFlow(int year, int month) {
        onScopeStart(api.getWalletFlow(year, month, pageNum + "", pageSize + "", new ApiCallback<WalletFlowV1>() {
            @Override
            public void onSuccess(WalletFlowV1 walletFlowV1) {
                LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
                if (walletFlowV1 != null) {
                    if (walletFlowV1.getList() != null && !walletFlowV1.getList().isEmpty()) {
                        // This is checked before pageNum is incremented: with pageNum 2 and 3
                        // total pages, loading more stays enabled and pageNum becomes 3; the reply
                        // for page 3 turns it off.
                        isEnableLoadMore = pageNum < walletFlowV1.getTotalPage();
                        pageNum++;
                        result.setData(walletFlowV1.getList());
                        if(isReset){
                            result.setErrorCode(REFRESH);
                        }
                    } else {
                        // An empty page after a refresh reports success tagged REFRESH, so the
                        // list can be cleared; on load-more it reports NODATA instead.
                        result.setSuccessed(true);
                        if(isReset) {
                            result.setErrorCode(REFRESH);
                        } else {
                            result.setError(NODATA, "暂无数据");
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if(isReset) {
                        result.setErrorCode(REFRESH);
                    } else {
                        result.setError(NODATA, "暂无数据");
                    }
                }
                walletFlow.setValue(result);
                // The flag is cleared after each reply, so only the first response after
                // freshWalletFlow carries REFRESH.
                isReset = false;
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
                // The server code is passed through, and an empty message is replaced by a default
                // network-error text.
                result.setError(code, TextUtils.isEmpty(error) ? "网络异常" : error);
                walletFlow.setValue(result);
                isReset = false;
            }
        }));
    }
}
