/*
 * Wraps the personal-space endpoints: profile, author application, collections, published news,
 * comments and footprints. Each method builds an RxHttp request on a path constant through the
 * inherited getApi, parses the response, subscribes, and returns the Disposable so the caller can
 * cancel it. Every call except collectionDelete is bound to the callback's owner with
 * RxLife.asOnMain, so results are delivered on the main thread and stop when that lifecycle ends.
 * Errors are treated as OnError and forwarded to onFailed as an error code and a message.
 */
package com.yb.ballworld.information.api;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.renralia.ballworld.information.data.CommitBeanList;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.information.data.InfoNewsListBean;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * 个人空间 (作者主页) 接口
 */
public class ZonePersonalHttApi extends BaseHttpApi {

    //个人空间信息, 路径后接用户 id
    private static final String AUTHOR_SPACE = "/qiutx-news/app/post/author/space/";
    //申请成为作者
    private static final String SPECIAL_AUTH = "/qiutx-news/app/post/special/auth";
    //我的收藏
    private static final String COLLECT_LIST = "/qiutx-news/app/news/collection/list";
    //取消收藏
    private static final String COLLECT_CANCEL = "/qiutx-news/app/news/collection/cancel/%s";
    //个人空间: 发表的评论
    private static final String SPACE_COMMENT = "/qiutx-news/app/post/space/comment";
    //个人空间: 足迹 (看过的资讯)
    private static final String SPACE_FOOTPRINT = "/qiutx-news/app/post/space/footprint";
    //个人空间: 发表的资讯
    private static final String SPACE_PUBLISH = "/qiutx-news/app/post/space/publish";

    /**
     * 个人空间信息: 昵称头像、粉丝关注数、作品数、管理员身份
     */
    public Disposable getPersonalInfo(String userId, LifecycleCallback<PersonalInfo> callback) {
        // The user id is appended directly to a path that already ends in a slash, so userId 42
        // requests /qiutx-news/app/post/author/space/42. The body is parsed as PersonalInfo.
        return getApi(RxHttp.get(AUTHOR_SPACE + userId))
                .asResponse(PersonalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 主播申请用: 同一接口, 取其中的主播身份 (isAnchor)
     */
    public Disposable getAnchorApplyInfo(String userId, LifecycleCallback<PersonalInfo> callback) {
        // Sends exactly the same request as getPersonalInfo, so any change to that request also
        // changes the anchor application flow.
        return getPersonalInfo(userId, callback);
    }

    /**
     * 用户发表的资讯 (分页); mediaType "1" 只要视频, status "2" 只要已审核通过的
     */
    public Disposable getPublishList(String userId, String mediaType, String status, Map<String, String> pageParams,
                                     ScopeCallback<InfoNewsListBean> callback) {
        // The three-argument add includes a parameter only when its condition is true. A null or
        // empty mediaType or status is therefore left out of the query rather than sent empty. For
        // example, mediaType "" with status "2" sends userId and status=2 plus the page keys.
        // pageParams are added last.
        return getApi(RxHttp.get(SPACE_PUBLISH))
                .add("userId", userId)
                .add("mediaType", mediaType, mediaType != null && !mediaType.isEmpty())
                .add("status", status, status != null && !status.isEmpty())
                .add(pageParams)
                .asResponse(InfoNewsListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 申请成为作者 (专栏认证)
     */
    public Disposable applySpecialAuth(String intro, LifecycleCallback<String> callback) {
        // postForm sends intro as a form field, and the result is parsed as a String.
        return getApi(RxHttp.postForm(SPECIAL_AUTH))
                .add("intro", intro)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 当前用户收藏的资讯 (分页); isIndex 为首页入口
     */
    public Disposable getCollectList(boolean isIndex, Map<String, String> pageParams, ScopeCallback<InfoNewsListBean> callback) {
        // The flag is sent as 1 or 0 rather than true or false.
        return getApi(RxHttp.get(COLLECT_LIST))
                .add("isIndex", isIndex ? 1 : 0)
                .add(pageParams)
                .asResponse(InfoNewsListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 取消收藏; 回调整个返回的 json 文本 ({code, msg, data})
     */
    public Disposable collectionDelete(String newsId, ApiCallback<String> callback) {
        // newsId fills the %s in COLLECT_CANCEL, so id 7 posts to
        // /qiutx-news/app/news/collection/cancel/7. asObject(String.class) returns the whole body
        // text. No lifecycle binding is applied, so the caller must dispose the returned
        // Disposable if the result should not arrive later.
        return getApi(RxHttp.postForm(String.format(COLLECT_CANCEL, newsId)))
                .asObject(String.class)
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 用户发表的评论 (分页)
     */
    public Disposable getUserComments(String userId, int pageNum, int pageSize, LifecycleCallback<CommitBeanList> callback) {
        // Paging here uses explicit pageNum and pageSize instead of a pageParams map, and the
        // result is parsed as CommitBeanList.
        return getApi(RxHttp.get(SPACE_COMMENT))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(CommitBeanList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 用户的足迹: 看过的资讯 (分页)
     */
    public Disposable getFootprintList(String userId, Map<String, String> pageParams, ScopeCallback<InfoNewsListBean> callback) {
        // Same shape as getPublishList but without filters: userId plus the caller's paging keys.
        return getApi(RxHttp.get(SPACE_FOOTPRINT))
                .add("userId", userId)
                .add(pageParams)
                .asResponse(InfoNewsListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }
}
