/*
 * Wraps the community endpoints as RxHttp calls that deliver results to the given callbacks on the
 * main thread. Calls taking a ScopeCallback or LifecycleCallback are bound to the callback's owner
 * through RxLife, so they end with that owner; calls taking an ApiCallback are not bound and
 * return a Disposable the caller is responsible for disposing. The hot list and the recommendation
 * keep a JSON copy in SpUtil: with isFromCache set, a non-empty cached string is parsed off the
 * main thread and no request is made, and a failed parse deletes that copy.
 */
package com.renralia.ballworld.information.ui.community;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.renralia.ballworld.information.ui.community.data.CommunityBlockData;
import com.renralia.ballworld.information.ui.community.data.CommunityPostBean;
import com.renralia.ballworld.information.ui.community.data.CommunityRecommendBean;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * 社区接口: 最热/关注帖子, 推荐, 发帖与回复, 点赞, 投票, 屏蔽, 删除, 视频分片上传
 * <p>
 * 最热帖子与推荐的第一页缓存在 SpUtil 中 (与 CircleApi 的圈子列表相同); 读缓存时命中即不再请求网络。
 */
public class CommunityHttpApi extends BaseHttpApi {

    private static final String COMMUNITY_HOT_LIST = "/qiutx-news/app/post/hot/list";//最热帖子
    private static final String COMMUNITY_FOLLOW_LIST = "/qiutx-news/app/post/focus/list";//关注的人的帖子
    private static final String COMMUNITY_RECOMMEND = "/qiutx-news/app/post/recommend";//最佳帖子(推荐)
    private static final String COMMUNITY_FREEZE_STATE = "/qiutx-news/app/post/freezeStatus";//冻结状态
    private static final String COMMUNITY_POSTING = "/qiutx-news/app/post/posting";//发帖/回复
    /**
     * The %s placeholder is filled with the post id by String.format, e.g. id 42 gives
     * .../like/42.
     */
    private static final String COMMUNITY_LIKE = "/qiutx-news/app/post/like/%s";//帖子点赞
    private static final String COMMUNITY_VOTE = "/qiutx-news/app/post/vote";//投票
    private static final String COMMUNITY_BLOCK_LIST = "/qiutx-news/app/post/block/list";//屏蔽记录
    private static final String COMMUNITY_BLOCK_POPUP = "/qiutx-news/app/post/block/popup";//屏蔽弹窗 (是否已屏蔽)
    private static final String COMMUNITY_BLOCK = "/qiutx-news/app/post/block";//屏蔽/取消屏蔽用户
    private static final String COMMUNITY_DELETE = "/qiutx-news/app/post/delete/%s";//删除帖子
    private static final String UPLOAD_ID = "/oss/file/multipart/init";//分片上传 id
    private static final String UPLOAD_PART_SUCCESS = "/oss/file/multipart/complete";//分片上传完成

    /**
     * SpUtil keys for the cached first page of the hot list and the last recommendation response;
     * each is written on the network path and removed when parsing it fails.
     */
    private static final String CACHE_HOT_LIST = "community_hot_list";
    private static final String CACHE_RECOMMEND = "community_recommend";

    /**
     * Shared by the cache writes and reads; reads parse on the io scheduler, while writes run in
     * the success callback on the main thread.
     */
    private final Gson gson = new Gson();

    // ------------------------------------------------------------ 最热

    public void getHotCommunityPost(boolean isFromCache, Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        // An empty or absent cached value falls through to the network, so a first launch with
        // isFromCache still loads data.
        if (isFromCache) {
            String cacheValue = SpUtil.getString(CACHE_HOT_LIST);
            if (!TextUtils.isEmpty(cacheValue)) {
                // Returning here means a cache hit sends no request; the caller has to ask again
                // with isFromCache false to get fresh data.
                getCommunityListCache(cacheValue, callback);
                return;
            }
        }
        getCommunityListFromNet(params, callback);
    }

    private void getCommunityListCache(String cacheValue, ScopeCallback<CommunityPostBean> callback) {
        // Parsing runs on the io scheduler and the result arrives on the main thread; a parse
        // failure goes to the singleton CommunityListCacheErrorHandler, which holds no callback,
        // so the caller is not told of it.
        Observable.fromCallable(() -> gson.fromJson(cacheValue, CommunityPostBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, CommunityListCacheErrorHandler.INSTANCE);
    }

    /**
     * params is sent as query parameters; the caller chooses the page through pageNum.
     */
    private void getCommunityListFromNet(Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        getApi(RxHttp.get(COMMUNITY_HOT_LIST))
                .add(params)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                    // 只缓存第一页
                    if ("1".equals(params.get("pageNum")) && bean != null && bean.list != null && !bean.list.isEmpty()) {
                        // Reached only when pageNum is the string "1" and the page has posts, e.g.
                        // a refresh returning 20 posts overwrites the cache, while pageNum "2", a
                        // missing pageNum or an empty first page leaves the old copy in place.
                        SpUtil.put(CACHE_HOT_LIST, gson.toJson(bean));
                    }
                }, new CommunityListFromNetErrorHandler(callback));
    }

    // ------------------------------------------------------------ 关注

    public void getFollowCommunityPost(Map<String, String> params, ScopeCallback<CommunityPostBean> callback) {
        // No cache here: this method always goes to the network.
        getApi(RxHttp.get(COMMUNITY_FOLLOW_LIST))
                .add(params)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new FollowCommunityPostErrorHandler(callback));
    }

    // ------------------------------------------------------------ 推荐

    public void getCommunityRecommend(boolean isFromCache, ScopeCallback<CommunityRecommendBean> callback) {
        if (isFromCache) {
            String cacheValue = SpUtil.getString(CACHE_RECOMMEND);
            if (!TextUtils.isEmpty(cacheValue)) {
                getCommunityRecommendCache(cacheValue, callback);
                return;
            }
        }
        getCommunityRecommendFromNet(callback);
    }

    private void getCommunityRecommendCache(String cacheValue, ScopeCallback<CommunityRecommendBean> callback) {
        // As with the hot list, the cache error handler is a singleton without the callback, so a
        // parse failure never reaches the caller.
        Observable.fromCallable(() -> gson.fromJson(cacheValue, CommunityRecommendBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, CommunityRecommendCacheErrorHandler.INSTANCE);
    }

    private void getCommunityRecommendFromNet(ScopeCallback<CommunityRecommendBean> callback) {
        getApi(RxHttp.get(COMMUNITY_RECOMMEND))
                .asResponse(CommunityRecommendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> {
                    callback.onSuccess(bean);
                    if (bean != null) {
                        // Unlike the hot list, any non-null response is cached, including one
                        // whose postRecommends is empty or null.
                        SpUtil.put(CACHE_RECOMMEND, gson.toJson(bean));
                    }
                }, new CommunityRecommendFromNetErrorHandler(callback));
    }

    // ------------------------------------------------------------ 冻结状态

    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        // Not bound to a lifecycle: the response is only moved to the main thread, and the
        // returned Disposable is the only way to cancel it.
        return getApi(RxHttp.postForm(COMMUNITY_FREEZE_STATE))
                .asResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new JudgeUserFreezeErrorHandler(callback));
    }

    // ------------------------------------------------------------ 发帖/回复

    /**
     * 发帖; post.replyId 不为空时是对该帖的回复。成功后广播 key_author_replay_tie, 列表据此插入新帖
     */
    public Disposable communityPost(CommunityPost post, LifecycleCallback<CommunityPost> callback) {
        return posting(post)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityPostErrorHandler(callback));
    }

    /**
     * Sends the same request as communityPost; only the callback type and its error handler
     * differ.
     */
    public Disposable communityPostComment(CommunityPost reply, ScopeCallback<CommunityPost> callback) {
        return posting(reply)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityPostCommentErrorHandler(callback));
    }

    private Observable<CommunityPost> posting(CommunityPost post) {
        // Builds one JSON body: content, imgUrl, postImgLists and videoUrl are always added, even
        // when null, and type is always 1, while replyId, circleId and vote are added only when
        // set.
        RxHttp rxHttp = getApi(RxHttp.postJson(COMMUNITY_POSTING))
                .add("content", post.content)
                .add("imgUrl", post.imgUrl)
                .add("postImgLists", post.postImgLists)
                .add("videoUrl", post.videoUrl)
                .add("type", 1);
        if (!TextUtils.isEmpty(post.replyId)) {
            rxHttp.add("replyId", post.replyId);
        }
        // A circleId of 0 or below means no circle, so the key is left out instead of being sent
        // as 0.
        if (post.circleId > 0L) {
            rxHttp.add("circleId", post.circleId);
        }
        if (post.vote != null) {
            rxHttp.add("vote", post.vote);
        }
        return rxHttp.asResponse(CommunityPost.class);
    }

    // ------------------------------------------------------------ 点赞/投票

    public Disposable communityLike(String postId, LifecycleCallback<String> callback) {
        // The post id goes into the path, so no form fields are added here.
        return getApi(RxHttp.postForm(String.format(COMMUNITY_LIKE, postId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityLikeErrorHandler(callback));
    }

    /**
     * 投票, 返回投票后的结果
     */
    public Disposable communityVote(String postId, List<String> optionIds, LifecycleCallback<Vote> callback) {
        // optionIds goes out as a JSON array, so several options can be sent in one call.
        return getApi(RxHttp.postJson(COMMUNITY_VOTE))
                .add("postId", postId)
                .add("optionIds", optionIds)
                .asResponse(Vote.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityVoteErrorHandler(callback));
    }

    // ------------------------------------------------------------ 屏蔽

    public Disposable getCommunityBlockList(String userId, String pageNum, String pageSize, ScopeCallback<CommunityBlockData> callback) {
        // The paging values are passed through as strings unchanged; the response's page.totalPage
        // tells the caller when to stop paging.
        return getApi(RxHttp.get(COMMUNITY_BLOCK_LIST))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(CommunityBlockData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityBlockListErrorHandler(callback));
    }

    /**
     * 屏蔽弹窗: 当前用户是否已屏蔽 blockUserId
     */
    public Disposable getCommunityBlockPopup(String blockUserId, LifecycleCallback<Boolean> callback) {
        return getApi(RxHttp.get(COMMUNITY_BLOCK_POPUP))
                .add("blockUserId", blockUserId)
                .asResponse(Boolean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CommunityBlockPopupErrorHandler(callback));
    }

    /**
     * 屏蔽 (block 为 true) 或取消屏蔽用户; 被屏蔽用户的帖子不再出现在列表中
     */
    public Disposable postCommunityBlock(String blockUserId, boolean block, LifecycleCallback<String> callback) {
        // status is 1 to block and 0 to unblock; one endpoint does both.
        return getApi(RxHttp.postForm(COMMUNITY_BLOCK))
                .add("blockUserId", blockUserId)
                .add("status", block ? 1 : 0)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new PostCommunityBlockErrorHandler(callback));
    }

    // ------------------------------------------------------------ 删除

    public Disposable postCommunityDelete(String postId, LifecycleCallback<String> callback) {
        // As in communityLike, the post id is formatted into the path.
        return getApi(RxHttp.postForm(String.format(COMMUNITY_DELETE, postId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new PostCommunityDeleteErrorHandler(callback));
    }

    // ------------------------------------------------------------ 分片上传

    public Disposable getUpLoadId(String fileName, ApiCallback<String> callback) {
        // First step of a multipart upload: goes through getUploadApi and the upload base URL
        // instead of getApi, and delivers the upload id for fileName.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + UPLOAD_ID))
                .add("fileName", fileName)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new UpLoadIdErrorHandler(callback));
    }

    /**
     * Last step of a multipart upload: expects the uploadId that getUpLoadId delivered and the
     * same fileName.
     */
    public Disposable uploadPartSucessful(String uploadId, String fileName, ApiCallback<String> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + UPLOAD_PART_SUCCESS))
                .add("uploadId", uploadId)
                .add("fileName", fileName)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new UploadPartSucessfulErrorHandler(callback));
    }

    // ------------------------------------------------------------ 错误处理 (由 *ErrorHandler 调用)

    static void onGetCommunityRecommendFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        // The network-error hooks pass the error code and message straight to onFailed and leave
        // the caches untouched.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetUpLoadIdError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onUploadPartSucessfulError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 缓存解析失败: 忽略 (下一次刷新走网络并重写缓存)
     */
    static void onGetCommunityRecommendCacheError(ErrorInfo errorInfo) {
        // Deletes the unreadable recommendation copy, so the next read with isFromCache finds
        // nothing and goes to the network, whose success writes a fresh copy.
        SpUtil.remove(CACHE_RECOMMEND);
    }

    static void onGetFollowCommunityPostError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCommunityListFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCommunityListCacheError(ErrorInfo errorInfo) {
        // Same for the hot list, except that a fresh copy is written only when a non-empty first
        // page arrives.
        SpUtil.remove(CACHE_HOT_LIST);
    }

    static void onCommunityLikeError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCommunityPostError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onJudgeUserFreezeError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCommunityPostCommentError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCommunityVoteError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCommunityBlockListError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCommunityBlockPopupError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPostCommunityBlockError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPostCommunityDeleteError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
