/*
 * Feeds pages of InfoNews to LoadMoreVM through the callback from getScopeCallback. isReset marks
 * a refresh of the first page, while pageNum and pageSize come from the base class. For each page,
 * load decides between the cache, the network, or both. Both sources use the same filters,
 * loadParams, which stay all-null until setLoadParams supplies a non-null set.
 */
package com.renralia.ballworld.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.home.bean.InfoListParam;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsListBean;

/**
 * 资讯 tab 列表 (图文/视频)。首次加载先用缓存; 刷新失败时也退回到缓存的第一页。
 */
public class InfoVideoListVM extends LoadMoreVM<InfoNews> {

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    /**
     * All-null filters until setLoadParams gives a real set.
     */
    private InfoListParam loadParams = new InfoListParam(null, null, null, null, null);
    /**
     * Consulted only on reset loads, and stays set until changed, so every refresh reads the cache
     * first while it is true.
     */
    private boolean fromCache;

    public InfoVideoListVM(@NonNull Application application) {
        super(application);
    }

    public void setLoadParams(InfoListParam loadParams) {
        // A null argument is ignored, keeping the previous filters.
        if (loadParams != null) {
            this.loadParams = loadParams;
        }
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    protected void load() {
        ScopeCallback<InfoNewsListBean> callback = getScopeCallback();
        // A reset with fromCache reads the cache, then the network on a miss. A reset without it
        // uses the network, then the cache on failure. Later pages use the network only, and its
        // errors go straight to the callback.
        if (isReset && fromCache) {
            // 首次加载先用缓存, 没有缓存时再请求
            readCache(new ScopeCallback<InfoNewsListBean>(this) {
                @Override
                public void onSuccess(InfoNewsListBean data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    // This is still a reset, so if the network also fails, the cache is read once
                    // more before the error is reported.
                    loadFromNet(callback);
                }
            });
            return;
        }
        loadFromNet(callback);
    }

    private void loadFromNet(ScopeCallback<InfoNewsListBean> callback) {
        // Captured at request time so the failure handler uses this value rather than whatever
        // isReset holds when the answer arrives.
        boolean refresh = isReset;
        infoHttpApi.getInfoTabDataFromNet(loadParams.getTabId(), loadParams.getCategoryId(), loadParams.getSportType(),
                loadParams.getMediaType(), loadParams.getTargetId(), pageNum, pageSize, new ScopeCallback<InfoNewsListBean>(this) {
                    @Override
                    public void onSuccess(InfoNewsListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (!refresh) {
                            callback.onFailed(errCode, errMsg);
                            return;
                        }
                        // 刷新失败 (如服务不可用) 时显示上次缓存的列表
                        readCache(new ScopeCallback<InfoNewsListBean>(InfoVideoListVM.this) {
                            @Override
                            public void onSuccess(InfoNewsListBean data) {
                                callback.onSuccess(data);
                            }

                            @Override
                            public void onFailed(int cacheCode, String cacheMsg) {
                                // Reports the network error, not the cache error, so the caller
                                // sees why the refresh failed.
                                callback.onFailed(errCode, errMsg);
                            }
                        });
                    }
                });
    }

    private void readCache(ScopeCallback<InfoNewsListBean> callback) {
        // The cache request takes no targetId, page number or page size, only the four category
        // filters.
        infoHttpApi.getInfoTabDataCache(loadParams.getTabId(), loadParams.getCategoryId(),
                loadParams.getSportType(), loadParams.getMediaType(), callback);
    }
}
