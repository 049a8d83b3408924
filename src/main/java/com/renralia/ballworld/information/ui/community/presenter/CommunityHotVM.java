/*
 * Builds the hot community feed from three requests: hot circles, recommended best posts and a
 * page of hot posts through the base paging. refresh sets a counter to 3 and fires all three; each
 * response, success or failure, calls onDataResultCallback, which decrements it and at zero sorts
 * the collected sections by item type (0 circles, 1 best posts, 2 posts) and posts them on
 * refreshHotData. init must be called with a lifecycle owner first, because hot posts reach the
 * feed only through its refreshData observer. judgeUserFreeze separately publishes whether the
 * user is frozen.
 */
package com.renralia.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.circle.model.api.CircleApi;
import com.renralia.ballworld.circle.model.entity.CircleHotItemBean;
import com.renralia.ballworld.information.ui.community.CommunityBestPost;
import com.renralia.ballworld.information.ui.community.data.CommunityBestPostList;
import com.renralia.ballworld.information.ui.community.data.CommunityHotCircle;
import com.renralia.ballworld.information.ui.community.data.CommunityRecommendBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommunityHotVM extends CommunityBaseVM {

    private static final int CODE_SUCCESS = 200;
    private CircleApi circleApi = new CircleApi();
    //用户是否被冻结
    public LiveDataWrap<Boolean> hasFrozenData = new LiveDataWrap<>();
    /**
     * Sections collected during one refresh; replaced with a new list at the start of each
     * refresh.
     */
    private List<MultiItemEntity> multiItemData = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> refreshHotData = new MutableLiveData<>();
    /**
     * Passed to the hot-posts and recommendation requests.
     */
    private boolean isFromCache = false;
    /**
     * Number of responses still outstanding for the current refresh.
     */
    private int count = 0;
    /**
     * Blocks a second refresh while one is running, which would otherwise reset the counter and
     * list mid-flight.
     */
    private boolean isLoading = false;
    public CommunityHotVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 初始化
     * @param owner
     */
    public void init(LifecycleOwner owner) {
        setOwner(owner);
        // A null or failed posts event still counts as one response: with a network connection it
        // is reported with the success code so the other two sections can still fill the feed,
        // without one as -1 with the network-error text.
        refreshData.observe(getOwner(), event -> {
            if(event == null || !event.isSuccessed()){
                if(NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    onDataResultCallback(CODE_SUCCESS, "");
                }else {
                    onDataResultCallback(-1, AppUtils.getString(R.string.info_net_error));
                }
            }else {
                List<CommunityPost> list = event.getData();
                if (list != null){
                    ifShowCircleJc(list);
                    for (CommunityPost communityPost : list){
                        // Type 2 places posts after the circle section (0) and the best-post
                        // section (1) when sorted.
                        communityPost.setItemViewType(2);
                        multiItemData.add(communityPost);
                    }
                }
                onDataResultCallback(CODE_SUCCESS, "");
            }
        });

    }

    @Override
    protected void load() {
        //最热
        api.getHotCommunityPost(isFromCache,getParams(),getScopeCallback());
    }

    @Override
    public void refresh() {
        if(isLoading){//如果正在加载中，下拉刷新无效
            return;
        }
        isLoading = true;
        multiItemData = new ArrayList<>();
        // 3个接口
        count = 3;
        //获取最热圈子和最佳帖子
        loadCircleAndBest();
        //刷新
        super.refresh();
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    //最热圈子和最佳帖子
    private void loadCircleAndBest() {
        //最热圈子
        circleApi.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this ) {
            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                // A null or empty list adds no section but still counts down as a successful
                // response.
                if (data != null && !data.isEmpty() ) {
                    if(!IndexCommunityConfig.isShowCircleJc()){
                        try {
                            Iterator<CircleHotItemBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean next = iterator.next();
                                //圈子是竞猜的不显示
                                if(next != null && !TextUtils.isEmpty(next.circleName)
                                        && next.circleName.contains(AppUtils.getString(R.string.info_guess))){
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    CommunityHotCircle circle = new CommunityHotCircle();
                    circle.setHotCircleList(data);
                    circle.setItemViewType(0);
                    multiItemData.add(circle);
                }
                onDataResultCallback(CODE_SUCCESS, "");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                    // A failure counts down too, carrying its own code and message.
                    onDataResultCallback(errorCode, errorMsg);
            }
        });

        //最佳帖子(更新推荐)
        api.getCommunityRecommend(isFromCache, new ScopeCallback<CommunityRecommendBean>(this ) {
            @Override
            public void onSuccess(CommunityRecommendBean data) {

                // Without recommendations no best-post section is added, but the response still
                // counts down.
                if (data != null && data.postRecommends != null) {

                    List<CommunityBestPost> list = data.postRecommends;
                    if (!IndexCommunityConfig.isShowCircleJc()) {
                        try {
                            Iterator<CommunityBestPost> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                CommunityBestPost next = iterator.next();
                                //圈子是竞猜的不显示
                                if (next != null && !TextUtils.isEmpty(next.circleName)
                                        && next.circleName.contains(AppUtils.getString(R.string.info_guess))) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    CommunityBestPostList communityPostList = new CommunityBestPostList();
                    communityPostList.setBestPosts(list);
                    communityPostList.setItemViewType(1);
                    multiItemData.add(communityPostList);
                }
                onDataResultCallback(CODE_SUCCESS, "");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onDataResultCallback(errorCode, errorMsg);
            }
        });
    }


    private void onDataResultCallback(int code, String msg) {
        // E.g. after refresh count is 3: circles succeed (2), recommendations fail (1), posts
        // arrive (0) and the result is published. Only the code and message of the last response
        // decide the error when nothing was collected: a last code of 200 gives a no-data error
        // with Integer.MIN_VALUE, otherwise that code with its message or the network-error text.
        count --;
        if(count == 0){
            isLoading = false;
            LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
            if(multiItemData.isEmpty()){//如果没有数据
                if(CODE_SUCCESS == code){//如果是没数据
                    result.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.info_place_holder_no_data));
                }else {//如果是网络原因
                    result.setError(code, TextUtils.isEmpty(msg) ?
                            AppUtils.getString(R.string.info_net_error) : msg);
                }
            }else {//请求成功
                //根据类型，对数据升序排序
                Collections.sort(multiItemData, (o1, o2) -> Integer.compare(o1.getItemType(), o2.getItemType()));
                result.setData(multiItemData);
            }
            refreshHotData.setValue(result);
        }
    }

    //判断用户是否被冻结了
    public void judgeUserFreeze() {
        // A failed check is ignored and hasFrozenData keeps its previous value.
        api.judgeUserFreeze(new ScopeCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean data) {
                hasFrozenData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

}
