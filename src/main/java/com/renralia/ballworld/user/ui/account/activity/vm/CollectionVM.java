/*
 * Loads paged favorites (news, posts, micro-videos) and browsing history (news, posts) for a user,
 * and cancels a favorite. Each public query method records a type number in lastType, then hands
 * its endpoint, result class and target LiveData to the generic query. query sends userId, pageNum
 * and the shared pagesize, and posts either the data or the error code and message into that
 * LiveData, wrapped in a LiveDataResult. removeConcerns reuses lastType as the type sent with the
 * cancel request, so it follows whichever query ran most recently. Requests are registered through
 * onScopeStart, and their callbacks are bound to the lifecycle owner given to the constructor.
 */
package com.renralia.ballworld.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bfw.util.ToastUtils;
import com.renralia.ballworld.user.entity.CollectionNewsData;
import com.renralia.ballworld.user.entity.CollectionPostData;
import com.renralia.ballworld.user.entity.CollectionVideoData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏（头条、帖子、微视频）与浏览记录（头条、帖子）的分页数据，以及取消收藏。
 */
public class CollectionVM extends BaseViewModel {
    // the news collection and the read news: the paths of ZonePersonalHttApi (COLLECT_LIST, SPACE_FOOTPRINT)
    private static final String NEWS_FAVORITES = "/qiutx-news/app/news/collection/list";
    private static final String POST_FAVORITES = "/qiutx-news/app/post/favorites/list";
    private static final String VIDEO_FAVORITES = "/qiutx-news/app/video/favorites/list";
    private static final String NEWS_FOOTPRINT = "/qiutx-news/app/post/space/footprint";
    private static final String POST_FOOTPRINT = "/qiutx-news/app/post/footprint/list";
    private static final String FAVORITES_CANCEL = "/qiutx-news/app/favorites/cancel";

    /**
     * Page size sent with every query. It is public and read when each request is built, so a
     * change applies from the next request on.
     */
    public int pagesize = 15;
    /**
     * One LiveData per list. Observers tell success from failure by whether the LiveDataResult
     * carries data or an error.
     */
    public MutableLiveData<LiveDataResult<CollectionNewsData>> news = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<CollectionPostData>> post = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<CollectionVideoData>> microVideo = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<CollectionNewsData>> recordNews = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<CollectionPostData>> recordPost = new MutableLiveData<>();

    /**
     * Owner passed to every LifecycleCallback, so each response is tied to its lifecycle.
     */
    private final LifecycleOwner lifecycleOwner;
    private final FragmentManager fragmentManager;
    /**
     * 1 头条、2 帖子、3 微视频（收藏）；4、5 为浏览记录
     */
    private int lastType;

    public CollectionVM(@NonNull Application application, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        super(application);
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
    }

    public void queryNews(int page, long userId) {
        // Each query records its type before sending, and removeConcerns sends that value. For
        // example, after queryMicroVideo a cancel goes out with type 3.
        lastType = 1;
        query(NEWS_FAVORITES, page, userId, CollectionNewsData.class, news);
    }

    public void querySpace(int page, long userId) {
        lastType = 2;
        query(POST_FAVORITES, page, userId, CollectionPostData.class, post);
    }

    public void queryMicroVideo(int page, long userId) {
        lastType = 3;
        query(VIDEO_FAVORITES, page, userId, CollectionVideoData.class, microVideo);
    }

    public void queryNewsRecord(int page, long userId) {
        lastType = 4;
        query(NEWS_FOOTPRINT, page, userId, CollectionNewsData.class, recordNews);
    }

    public void queryPostRecord(int page, long userId) {
        lastType = 5;
        query(POST_FOOTPRINT, page, userId, CollectionPostData.class, recordPost);
    }

    /**
     * 取消收藏
     */
    public void removeConcerns(String id, int position) {
        // The request carries id and lastType. The list is not changed here; only a toast reports
        // the outcome.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", lastType);
        onScopeStart(baseHttpApi.getRequest(FAVORITES_CANCEL, params, String.class, new LifecycleCallback<String>(lifecycleOwner) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("已取消收藏");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        }));
    }

    /**
     * Shared by all five queries. T ties the response class to the LiveData it fills, so a
     * CollectionNewsData response can only reach a LiveData of CollectionNewsData results. The
     * page value is passed through unchanged as pageNum.
     */
    private <T> void query(String url, int page, long userId, Class<T> clazz, MutableLiveData<LiveDataResult<T>> target) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", page);
        params.put("pageSize", pagesize);
        onScopeStart(baseHttpApi.getRequest(url, params, clazz, new LifecycleCallback<T>(lifecycleOwner) {
            @Override
            public void onSuccess(T data) {
                // A fresh LiveDataResult is built per response. It is delivered with setValue,
                // which LiveData only allows on the main thread.
                LiveDataResult<T> result = new LiveDataResult<>();
                result.setData(data);
                target.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<T> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                target.setValue(result);
            }
        }));
    }
}
