/*
 * Wraps the circle endpoints: the hot-circle list, a single circle's info, and the paged post list
 * of one circle. Each request is built through BaseHttpApi's getApi, bound to the callback owner's
 * lifecycle on the main thread, and routed to onSuccess or onFailed. The post list has two
 * overloads, one with explicit arguments and one with a raw parameter map. Both can first serve a
 * page cached as Gson JSON in SpUtil, and both write a successful first page back there.
 */
package com.renralia.ballworld.circle.model.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.renralia.ballworld.circle.model.entity.CircleHotItemBean;
import com.renralia.ballworld.information.ui.community.data.CommunityPostBean;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class CircleApi extends BaseHttpApi {

    private static final String CIRCLE_HOT_CIRCLE_LIST = "/qiutx-news/app/get/circle";

    public static final String CIRCLE_DETAIL_LIST = "/qiutx-news/app/circle/post/list";

    //    获取圈子信息
    public static final String CIRCLE_DETAIL_INFO = "/qiutx-news/app/post/circle/%s";

    /**
     * Maps each endpoint path to a label. The circle-info entry is the path prefix without the id,
     * which is what the formatted request path starts with.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(CIRCLE_HOT_CIRCLE_LIST, "热门圈子");
        map.put(CIRCLE_DETAIL_LIST, "圈子-帖子列表");
        map.put("/qiutx-news/app/post/circle/", "获取圈子信息");
        return map;
    }

    private Gson gson = new Gson();
    private static final int PAGE_SIZE = 15;

    /**
     * Errors reach the lambda typed as OnError, whose code and message are passed to onFailed. The
     * returned Disposable lets the caller cancel.
     */
    public Disposable getHotCircles(ScopeCallback<List<CircleHotItemBean>> callBack) {
        return getApi(RxHttp.get(CIRCLE_HOT_CIRCLE_LIST))
                .asResponseList(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callBack.getOwner()))
                .subscribe(callBack::onSuccess, (OnError) e-> callBack.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    public Disposable getCircleInfo(Long circleId, LifecycleCallback<CircleHotItemBean> callBack) {
        // The id is formatted into the path, so a circleId of 7 gives
        // /qiutx-news/app/post/circle/7. The request is a form POST with no fields.
        return getApi(RxHttp.postForm(String.format(CIRCLE_DETAIL_INFO, circleId)))
                .asResponse(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callBack.getOwner()))
                .subscribe(callBack::onSuccess, (OnError) e-> callBack.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 圈子列表，缓存 key: community_circle_list_circleId
     * @param useCache 是否先读缓存
     */
    public void getCommunityCircleList(boolean useCache, long circleId, String recommendStatus, String sort, int page, LifecycleCallback<CommunityPostBean> callBack) {
        // If a cached value parses, the callback gets it and no network request is made. An empty
        // cache or a Gson failure falls back to the network.
        if (useCache) {
            // The key holds only the circle id, so a cached read ignores page, recommendStatus and
            // sort.
            String cacheValue = SpUtil.getString("community_circle_list_"+circleId);
            if (!TextUtils.isEmpty(cacheValue)) {
                try {
                    callBack.onSuccess(gson.fromJson(cacheValue, CommunityPostBean.class));
                } catch (Exception e){
                    e.printStackTrace();
                    getCommunityCircleListFromNet(circleId, page, recommendStatus, sort, callBack);
                }
            } else {
                getCommunityCircleListFromNet(circleId, page, recommendStatus, sort, callBack);
            }
        } else {
            getCommunityCircleListFromNet(circleId, page, recommendStatus, sort, callBack);
        }
    }

    private void getCommunityCircleListFromNet(long circleId, int page, String recommendStatus, String sort, LifecycleCallback<CommunityPostBean> callBack) {
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .add("circleId", circleId)
                .add("recommendStatus", recommendStatus)
                .add("sort", sort)
                .add("pageNum", page)
                .add("pageSize",PAGE_SIZE)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callBack.getOwner()))
                .subscribe(s->{
                    callBack.onSuccess(s);
                    // Only page 1 is cached, so the stored value is always the start of the list.
                    // Later pages are delivered but not saved.
                    if (page == 1) {
                        cacheCirceDetailListData(s);
                    }
                }, (OnError) e-> callBack.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 圈子列表，缓存 key: community_circle_list_circleId
     * @param useCache 是否先读缓存
     */
    public void getCommunityCircleList(boolean useCache, Map<String, String> param, ScopeCallback<CommunityPostBean> callBack) {
        if (useCache) {
            // The key uses the map's circleId string, and a missing entry yields
            // community_circle_list_null.
            String cacheValue = SpUtil.getString("community_circle_list_"+param.get("circleId"));
            if (!TextUtils.isEmpty(cacheValue)) {
                try {
                    callBack.onSuccess(gson.fromJson(cacheValue, CommunityPostBean.class));
                } catch (Exception e){
                    e.printStackTrace();
                    getCommunityCircleListFromNet(param, callBack);
                }
            } else {
                getCommunityCircleListFromNet(param, callBack);
            }
        } else {
            getCommunityCircleListFromNet(param, callBack);
        }
    }

    private void getCommunityCircleListFromNet(Map<String, String> param, ScopeCallback<CommunityPostBean> callBack) {
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .add(param)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callBack.getOwner()))
                .subscribe(s->{
                    callBack.onSuccess(s);
                    // pageNum is compared as the exact string "1", so a value such as "01" is not
                    // cached.
                    if ("1".equals(param.get("pageNum")) ) {
                        cacheCirceDetailListData(s);
                    }
                }, (OnError) e-> callBack.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    private void cacheCirceDetailListData(CommunityPostBean bean) {
        try {
            // Null or empty lists are not stored, and the key's circle id comes from the first
            // post rather than from the request.
            if (bean != null && bean.list != null && bean.list.size() > 0) {
                SpUtil.put("community_circle_list_"+bean.list.get(0).getCircleId(), gson.toJson(bean));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
