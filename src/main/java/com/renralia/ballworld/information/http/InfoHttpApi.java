/*
 * Wraps the news module's REST endpoints on RxHttp through BaseHttpApi.getApi, and delivers
 * results either through RxLife bound to the callback's owner or through observeOn on the Android
 * main thread. The four news list families (hot, category, video, tab) share getNewsList. It hands
 * each page to the caller and then writes a non-empty page 1 into the Room NewsDao table under a
 * listKey built from the path and filters. The matching *Cache methods read that table back
 * through readCache and fromCache. Failures end in inline lambdas or the static on*Error helpers
 * that pass code and message to onFailed.
 */
package com.renralia.ballworld.information.http;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.information.data.InfoNews;

import android.text.TextUtils;

import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.AppDatabase;
import com.yb.ballworld.common.data.dao.NewsDao;
import com.yb.ballworld.common.data.entity.NewsEntity;
import com.yb.ballworld.information.data.InfoNewsListBean;
import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.information.data.SonCommentList;
import com.renralia.ballworld.information.ui.home.bean.PublishCommentResBean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * 资讯接口: 首页资讯/视频列表, 分类与标签, 详情, 点赞, 评论, 发布
 * <p>
 * 各列表的第一页成功后缓存在 Room (NewsDao) 中; *Cache 方法交出缓存 (没有缓存时 onFailed),
 * 首次进入或网络请求失败时由调用方使用。
 */
public class InfoHttpApi extends BaseHttpApi {

    /**
     * Paths containing %s get an id inserted with String.format; the rest carry their arguments as
     * query or form parameters. The four list paths also feed listKey, so changing one means rows
     * cached under the old key are no longer found as that list's own page.
     */
    private static final String INFO_INDEX_HOT = "/qiutx-news/app/news/index/hot";//首页热门资讯
    private static final String INFO_INDEX_NO_HOT = "/qiutx-news/app/news/index/list";//首页分类资讯
    private static final String INFO_INDEX_VIDEO = "/qiutx-news/app/news/index/video";//首页视频资讯
    private static final String INFO_TAB_DATA = "/qiutx-news/app/news/tab/list";//资讯 tab 下的列表
    private static final String INFO_DETAIL = "/qiutx-news/app/news/detail/%s";//资讯详情
    private static final String INFO_PRAISE = "/qiutx-news/app/news/like/%s";//资讯点赞
    private static final String POST_PRAISE = "/qiutx-news/app/post/like/%s";//帖子点赞
    private static final String MATERIAL_SUBSCRIBE_LIST = "/qiutx-news/app/material/subscribe/list";//订阅的有料
    private static final String MATERIAL_CONSUME_LIST = "/qiutx-news/app/material/consume/list";//购买的有料
    private static final String INFO_CATEGORY_LIST = "/qiutx-news/app/news/category/list";//资讯分类
    private static final String INFO_LABEL_GROUP = "/qiutx-news/app/label/list/group";//标签 (分组)
    private static final String INFO_LABEL_LETTER = "/qiutx-news/app/label/list/letter";//标签 (字母)
    private static final String INFO_COMMENT_LIST = "/qiutx-news/app/news/comment/list";//最新评论
    private static final String INFO_COMMENT_SAVE = "/qiutx-news/app/news/comment";//发表评论/回复
    private static final String INFO_COMMENT_REPLY_LIST = "/qiutx-news/app/news/comment/reply/list";//一条评论及其回复
    private static final String INFO_COMMENT_LIKE = "/qiutx-news/app/news/comment/like/%s";//评论点赞
    private static final String INFO_PUBLISH = "/qiutx-news/app/news/publish";//发布文章/视频
    private static final String INFO_ADD_FRIEND = "/qiutx-news/app/post/attention/%s";//关注作者
    private static final String INFO_CANCEL_FRIEND = "/qiutx-news/app/post/attention/%s/cancel";//取消关注作者

    /**
     * Starts every paged list request's parameter map. LinkedHashMap keeps insertion order, so
     * pageNum and pageSize are added before the filters. The ints are autoboxed to Integer, which
     * getNewsList relies on when it compares params.get("pageNum") with Integer.valueOf(1).
     */
    private static Map<String, Object> pageParams(int pageNum, int pageSize) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * Looks up the DAO through AppDatabase.getInstance on each call rather than holding a field,
     * so the main-thread read in readCache and the io-thread write in writeCache share the same
     * lookup.
     */
    private static NewsDao newsDao() {
        return AppDatabase.getInstance(AppContext.getAppContext()).newsDao();
    }

    /**
     * 列表的缓存键: 地址与筛选条件
     */
    private static String listKey(String url, String... filters) {
        // Arrays.toString appends the filters in brackets and writes null as "null". For example,
        // listKey(INFO_INDEX_HOT) gives "/qiutx-news/app/news/index/hot[]", and a tab with tabId
        // "1", categoryId null, sportType "1" and mediaType "2" gives
        // "/qiutx-news/app/news/tab/list[1, null, 1, 2]". Filter order is part of the key, so the
        // read and write sites must pass the filters in the same order.
        return url + Arrays.toString(filters);
    }

    /**
     * 交出缓存 (NewsDao) 中 listKey 那个列表最近一次缓存的一页; 它没有缓存时, 交出最近一次缓存的别的列表里
     * 合乎 categoryId/mediaType 的资讯; 都没有时回调 onFailed(Integer.MIN_VALUE)。须在主线程调用
     */
    private void readCache(String listKey, String categoryId, String mediaType, ScopeCallback<InfoNewsListBean> callback, OnError onError) {
        // loadAll returns LiveData, and LiveData.observeForever must be attached on the main
        // thread, which is why this method has to be called there. The observer is not tied to any
        // lifecycle.
        LiveData<List<NewsEntity>> all = newsDao().loadAll();
        all.observeForever(new Observer<List<NewsEntity>>() {
            @Override
            public void onChanged(List<NewsEntity> entities) {
                // Detaching on the first emission makes this a one-shot read. Left attached, every
                // later change to the table would call the callback again, including the
                // writeCache that follows a successful first page.
                all.removeObserver(this);
                // A null list is treated as empty, which ends in onFailed. Observable.just has no
                // scheduler here, so fromCache and the callback run synchronously inside onChanged
                // on the main thread. An exception thrown in fromCache goes to onError instead of
                // the callback.
                Observable.just(entities == null ? new ArrayList<NewsEntity>() : entities)
                        .map(list -> fromCache(list, listKey, categoryId, mediaType))
                        .subscribe(bean -> {
                            // An empty table and a table with no rows passing the filters both
                            // reach the caller as onFailed(Integer.MIN_VALUE, ""), never as a
                            // success with an empty list.
                            if (bean.list.isEmpty()) {
                                callback.onFailed(Integer.MIN_VALUE, "");
                            } else {
                                callback.onSuccess(bean);
                            }
                        }, onError);
            }
        });
    }

    /**
     * Works in two passes. The first keeps rows that pass the categoryId and mediaType filters (a
     * null or empty filter passes everything) and records the newest cacheTime among them and
     * among those of listKey. The second rebuilds only the rows stamped with the chosen time.
     * Example: rows of listKey at times 100 and 200 plus another list's rows at 300 give
     * ownCacheTime 200, so only the 200 page comes back. With no rows of listKey, the 300 page is
     * used instead; with no matching rows at all, the result is empty.
     */
    private static InfoNewsListBean fromCache(List<NewsEntity> entities, String listKey, String categoryId, String mediaType) {
        long cacheTime = -1;
        long ownCacheTime = -1;
        List<NewsEntity> matching = new ArrayList<>();
        for (NewsEntity entity : entities) {
            if (!TextUtils.isEmpty(categoryId) && !categoryId.equals(entity.getCategoryId())) continue;
            // Entities store mediaType as an int, so the filter is compared as text. A filter of
            // "2" matches a stored 2, while a stored 0 (from an unparseable value) matches only
            // "0".
            if (!TextUtils.isEmpty(mediaType) && !mediaType.equals(String.valueOf(entity.getMediaType()))) continue;
            matching.add(entity);
            cacheTime = Math.max(cacheTime, entity.getCacheTime());
            if (listKey.equals(entity.getListKey())) ownCacheTime = Math.max(ownCacheTime, entity.getCacheTime());
        }
        // 一次写入的整页同一 cacheTime: 有本列表的缓存就交出本列表最近的那页
        if (ownCacheTime != -1) cacheTime = ownCacheTime;
        InfoNewsListBean bean = new InfoNewsListBean();
        bean.list = new ArrayList<>();
        // loadAll 按 id 倒序, 写入时倒着插入, 所以这里就是列表原来的顺序
        for (NewsEntity entity : matching) {
            // Keeping a single timestamp stops rows from separate writes, including older rows of
            // the same list, from being merged into one page.
            if (entity.getCacheTime() != cacheTime) continue;
            InfoNews news = new InfoNews();
            news.setId(entity.getNewsId());
            news.setTitle(entity.getTitle());
            news.setPreview(entity.getPreview());
            news.setContent(entity.getContent());
            news.setImgUrl(entity.getImgUrl());
            news.setPlayUrl(entity.getPlayUrl());
            news.setMediaType(String.valueOf(entity.getMediaType()));
            news.setCategoryId(entity.getCategoryId());
            news.setCreatedDate(entity.getCreatedDate());
            news.setLikeCount(entity.getLikeCount());
            news.setCommentCount(entity.getCommentCount());
            news.setPageViews(entity.getPageViews());
            news.setIsLike(entity.isLike());
            news.setIsFavorites(entity.isFavorites());
            news.setWebShareUrl(entity.getWebShareUrl());
            InfoNews.User user = new InfoNews.User();
            // writeCache stores user ids as int, so a non-numeric id such as "abc" comes back here
            // as "0".
            user.setId(String.valueOf(entity.getUserId()));
            user.setNickname(entity.getNickName());
            user.setHeadImgUrl(entity.getHeadImgUrl());
            news.setUser(user);
            bean.list.add(news);
        }
        // A cached result always presents itself as one complete page whose totalCount equals its
        // row count; for example, 20 rows give totalCount 20 and totalPage 1.
        bean.totalPage = 1;
        bean.totalCount = bean.list.size();
        return bean;
    }

    /**
     * 第一页写入 listKey 那个列表的缓存: 该列表里同一 newsId 的旧行先删去, 整页同一 cacheTime, 倒着插入
     */
    private static void writeCache(String listKey, List<InfoNews> list) {
        // The timestamp is taken once, before scheduling, so every row of the page shares it;
        // fromCache depends on this equality to regroup the page.
        long cacheTime = System.currentTimeMillis();
        // The Room work runs on the io scheduler because getNewsList calls this from its
        // main-thread success path. The write is fire-and-forget, and its outcome is not passed to
        // any callback.
        Schedulers.io().scheduleDirect(() -> {
            NewsDao dao = newsDao();
            // Walking from the end inserts a page [a, b, c] as c, b, a, which is the order
            // fromCache's reading order depends on.
            for (int i = list.size() - 1; i >= 0; i--) {
                InfoNews news = list.get(i);
                // The previous row for this news id is read before the delete so that its read
                // flag carries into the new row; with no previous row, the flag starts false.
                NewsEntity old = dao.loadById(news.getId());
                // Only this list's row for the news id is removed; copies held by other lists
                // stay. Rows of this list for news missing from the new page are left as well, and
                // fromCache skips them because their cacheTime is older.
                dao.delete(news.getId(), listKey);
                NewsEntity entity = new NewsEntity(news.getId(), old != null && old.isRead(), cacheTime);
                entity.setListKey(listKey);
                entity.setTitle(news.getTitle());
                entity.setPreview(news.getPreview());
                entity.setContent(news.getContent());
                entity.setImgUrl(news.getImgUrl());
                entity.setPlayUrl(news.getPlayUrl());
                // A null or unparseable media type is stored as 0 through parseInt.
                entity.setMediaType(parseInt(news.getMediaType()));
                entity.setCategoryId(news.getCategoryId());
                entity.setCreatedDate(news.getCreatedDate());
                entity.setLikeCount(news.getLikeCount());
                entity.setCommentCount(news.getCommentCount());
                entity.setPageViews(news.getPageViews());
                entity.setLike(news.isIsLike());
                entity.setFavorites(news.isIsFavorites());
                entity.setWebShareUrl(news.getWebShareUrl());
                // Without a user object, the author fields keep NewsEntity's defaults.
                if (news.getUser() != null) {
                    entity.setUserId(parseInt(news.getUser().getId()));
                    entity.setNickName(news.getUser().getNickname());
                    entity.setHeadImgUrl(news.getUser().getHeadImgUrl());
                }
                dao.insert(entity);
            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric and out-of-range
     * text alike, so all of these map to 0. For example, "12" gives 12, while "" and "99999999999"
     * give 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 取一页列表; 第一页成功后写入缓存
     */
    private void getNewsList(String url, String listKey, Map<String, Object> params, ScopeCallback<InfoNewsListBean> callback,
                             OnError onError) {
        // The page goes to the caller first and to the cache second. RxLife.asOnMain delivers on
        // the main thread and disposes the request when the callback's owner ends, so a page
        // arriving after that is neither delivered nor cached.
        getApi(RxHttp.get(url))
                .add(params)
                .asResponse(InfoNewsListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                    // Only a non-empty page 1 is cached, so later pages never replace the stored
                    // first page and an empty refresh keeps the old one. The check uses equals on
                    // the boxed value: pageParams stores an Integer, so page 1 matches, whereas a
                    // Long 1 would not.
                    if (Integer.valueOf(1).equals(params.get("pageNum")) && data != null && data.list != null && !data.list.isEmpty()) {
                        writeCache(listKey, data.list);
                    }
                }, onError);
    }

    // ------------------------------------------------------------ 首页热门

    public void getIndexInfoHotCache(ScopeCallback<InfoNewsListBean> callback) {
        // With no filters, fromCache's fallback can return the newest page of any other cached
        // list when the hot list has none of its own.
        readCache(listKey(INFO_INDEX_HOT), null, null, callback, IndexInfoHotCacheError.INSTANCE);
    }

    public void getIndexInfoHotFromNet(int pageNum, int pageSize, ScopeCallback<InfoNewsListBean> callback) {
        getNewsList(INFO_INDEX_HOT, listKey(INFO_INDEX_HOT), pageParams(pageNum, pageSize), callback,
                new IndexInfoHotNetError(callback));
    }

    // ------------------------------------------------------------ 首页分类

    public void getIndexInfoNoHotCache(String categoryId, ScopeCallback<InfoNewsListBean> callback) {
        // The fallback here is limited to rows with the same categoryId; with a null or empty
        // categoryId it behaves like the hot cache.
        readCache(listKey(INFO_INDEX_NO_HOT, categoryId), categoryId, null, callback, IndexInfoNoHotCacheError.INSTANCE);
    }

    public void getIndexInfoNoHotFromNet(String categoryId, int pageNum, int pageSize, ScopeCallback<InfoNewsListBean> callback) {
        Map<String, Object> params = pageParams(pageNum, pageSize);
        params.put("categoryId", categoryId);
        getNewsList(INFO_INDEX_NO_HOT, listKey(INFO_INDEX_NO_HOT, categoryId), params, callback,
                new IndexInfoNoHotNetError(callback));
    }

    // ------------------------------------------------------------ 首页视频

    public void getIndexInfoVideoCache(String categoryId, ScopeCallback<InfoNewsListBean> callback) {
        // Filters on the text "2", matching the int 2 that the network call sends as mediaType, so
        // the fallback only takes rows whose stored mediaType is 2.
        readCache(listKey(INFO_INDEX_VIDEO, categoryId), categoryId, "2", callback, IndexInfoVideoCacheError.INSTANCE);
    }

    public void getIndexInfoVideoFromNet(String categoryId, int pageNum, int pageSize, ScopeCallback<InfoNewsListBean> callback) {
        Map<String, Object> params = pageParams(pageNum, pageSize);
        params.put("categoryId", categoryId);
        params.put("mediaType", 2);
        getNewsList(INFO_INDEX_VIDEO, listKey(INFO_INDEX_VIDEO, categoryId), params, callback,
                new IndexInfoVideoNetError(callback));
    }

    // ------------------------------------------------------------ tab 列表

    public void getInfoTabDataCache(String tabId, String categoryId, String sportType, String mediaType,
                                    ScopeCallback<InfoNewsListBean> callback) {
        // sportType is part of the key but not a fallback filter. When this tab has no page of its
        // own, rows from any sport that match categoryId and mediaType can be returned.
        readCache(listKey(INFO_TAB_DATA, tabId, categoryId, sportType, mediaType), categoryId, mediaType, callback, InfoTabDataCacheError.INSTANCE);
    }

    /**
     * targetId: 上次刷新第一条的 id, 服务端据此排重
     */
    public void getInfoTabDataFromNet(String tabId, String categoryId, String sportType, String mediaType,
                                      String targetId, int pageNum, int pageSize, ScopeCallback<InfoNewsListBean> callback) {
        // targetId is sent but kept out of listKey, so refreshes with different targetId values
        // share one cache entry.
        Map<String, Object> params = pageParams(pageNum, pageSize);
        params.put("tabId", tabId);
        params.put("categoryId", categoryId);
        params.put("sportType", sportType);
        params.put("mediaType", mediaType);
        params.put("targetId", targetId);
        getNewsList(INFO_TAB_DATA, listKey(INFO_TAB_DATA, tabId, categoryId, sportType, mediaType), params, callback,
                new InfoTabDataNetError(callback));
    }

    // ------------------------------------------------------------ 详情

    public Disposable getNewsDetail(String newsId, ScopeCallback<InfoNews> callback) {
        // Detail responses are not cached; errors map inline to onFailed with the server's code
        // and message.
        return getApi(RxHttp.get(String.format(INFO_DETAIL, newsId)))
                .asResponse(InfoNews.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // ------------------------------------------------------------ 点赞

    public Disposable praiseInfo(String newsId, OnUICallback<String> callback) {
        // Sets no lifecycle binding and no observeOn here, so cancelling is left to the returned
        // Disposable, and the callback runs on whichever thread getApi's chain emits on.
        return getApi(RxHttp.postForm(String.format(INFO_PRAISE, newsId)))
                .asResponse(String.class)
                .subscribe(callback::onSuccess, new PraiseInfoError(callback));
    }

    /**
     * 点赞, 回调整个返回 (code/msg); type 0 资讯, 其他为帖子
     */
    public Disposable praise(String id, int type, ApiCallback<Response> callback) {
        // Example: type 0 with id "15" posts to /qiutx-news/app/news/like/15, while type 1 or any
        // other non-zero value posts to /qiutx-news/app/post/like/15.
        String url = type == 0 ? String.format(INFO_PRAISE, id) : String.format(POST_PRAISE, id);
        // observeOn moves the callback to the main thread, but nothing ties this request to a
        // lifecycle, so the caller must dispose the returned Disposable itself.
        return getApi(RxHttp.postForm(url))
                .asObject(Response.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    // ------------------------------------------------------------ 有料: 订阅与购买记录

    /**
     * userId 订阅的作者发布的有料 (分页)
     */
    public Disposable getMaterialSubscribeList(String userId, int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback) {
        return getMaterialList(MATERIAL_SUBSCRIBE_LIST, userId, pageNum, pageSize, callback);
    }

    /**
     * userId 购买过的有料 (分页)
     */
    public Disposable getMaterialConsumeList(String userId, int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback) {
        return getMaterialList(MATERIAL_CONSUME_LIST, userId, pageNum, pageSize, callback);
    }

    /**
     * Shared by the subscribe and consume lists, which differ only in path. It sends userId,
     * pageNum and pageSize, and nothing from these lists is cached.
     */
    private Disposable getMaterialList(String url, String userId, int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback) {
        return getApi(RxHttp.get(url))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(InfoNewsListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    // ------------------------------------------------------------ 分类与标签

    public Disposable getCategoryList(ScopeCallback<List<Map>> callback) {
        // Categories arrive as raw Maps, so the caller reads the field names itself; the two label
        // requests below work the same way.
        return getApi(RxHttp.get(INFO_CATEGORY_LIST))
                .asResponseList(Map.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CategoryListError(callback));
    }

    public Disposable getLableListGroup(ScopeCallback<List<Map>> callback) {
        return getApi(RxHttp.get(INFO_LABEL_GROUP))
                .asResponseList(Map.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new LableListGroupError(callback));
    }

    public Disposable getLableListLetter(ScopeCallback<List<Map>> callback) {
        return getApi(RxHttp.get(INFO_LABEL_LETTER))
                .asResponseList(Map.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new LableListLetterError(callback));
    }

    // ------------------------------------------------------------ 评论

    /**
     * 资讯的最新评论 (主评论, 分页)
     */
    public Disposable getNewComments(String newsId, int pageNum, int pageSize, ApiCallback<CommitBeanList> callback) {
        // Delivered via observeOn without a lifecycle binding, so the caller owns the returned
        // Disposable. Replies to a single comment come from getCommentReplies instead.
        return getApi(RxHttp.get(INFO_COMMENT_LIST))
                .add("newsId", newsId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(CommitBeanList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new NewCommentsError(callback));
    }

    /**
     * 发表评论; replyId 为空时是对资讯的评论, 否则是对该评论的回复
     */
    public Disposable saveComment(String newsId, String content, String replyId, ApiCallback<PublishCommentResBean> callback) {
        // RxHttp's three-argument add sends replyId only when the flag is true, so a null or ""
        // replyId posts a top-level comment with no replyId field at all.
        return getApi(RxHttp.postForm(INFO_COMMENT_SAVE))
                .add("newsId", newsId)
                .add("content", content)
                .add("replyId", replyId, replyId != null && !replyId.isEmpty())
                .asResponse(PublishCommentResBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new SaveCommentApiError(callback));
    }

    /**
     * Sends the same request as the ApiCallback overload, but delivers through RxLife bound to the
     * callback's owner and fails through SaveCommentScopeError.
     */
    public Disposable saveComment(String newsId, String content, String replyId, ScopeCallback<PublishCommentResBean> callback) {
        return getApi(RxHttp.postForm(INFO_COMMENT_SAVE))
                .add("newsId", newsId)
                .add("content", content)
                .add("replyId", replyId, replyId != null && !replyId.isEmpty())
                .asResponse(PublishCommentResBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new SaveCommentScopeError(callback));
    }

    /**
     * 一条主评论 (commentId) 及其回复; heatSort 为 true 时按热度排序, 否则按时间。
     * targetId 大于 0 时为要定位到的回复
     */
    public Disposable getCommentReplies(String newsId, int commentId, int targetId, boolean heatSort, int pageNum, int pageSize,
                                        ScopeCallback<SonCommentList> callback) {
        // Example: a targetId of 0 or below omits that parameter, and heatSort false sends
        // sort=time; newsId, commentId, pageNum and pageSize are always sent.
        return getApi(RxHttp.get(INFO_COMMENT_REPLY_LIST))
                .add("newsId", newsId)
                .add("commentId", commentId)
                .add("targetId", targetId, targetId > 0)
                .add("sort", heatSort ? "heat" : "time")
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(SonCommentList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    public Disposable commentLike(int commentId, ApiCallback<String> callback) {
        // String.format writes the int commentId into the path in decimal; for example, 42 gives
        // /qiutx-news/app/news/comment/like/42.
        return getApi(RxHttp.postForm(String.format(INFO_COMMENT_LIKE, commentId)))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    // ------------------------------------------------------------ 发布

    public Disposable publishArticleOrVideo(Map<String, Object> params, ScopeCallback<String> callback) {
        // postJson sends the caller's map as a JSON body, passing its keys and value types through
        // without checking or changing them.
        return getApi(RxHttp.postJson(INFO_PUBLISH))
                .add(params)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new PublishArticleOrVideoError(callback));
    }

    // ------------------------------------------------------------ 关注作者

    public Disposable getAddFriend(String userId, ScopeCallback<String> callback) {
        // Also reached through InfoHttpAPIProviderImpl.followUser, which passes the int user id as
        // text.
        return getApi(RxHttp.postForm(String.format(INFO_ADD_FRIEND, userId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new AddFriendError(callback));
    }

    public Disposable getCancelFriend(String userId, ScopeCallback<String> callback) {
        // Failures map inline to onFailed with the error's code and message.
        return getApi(RxHttp.postForm(String.format(INFO_CANCEL_FRIEND, userId)))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    // ------------------------------------------------------------ 错误处理 (由 *Error 调用)

    static void onSaveCommentScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        // Each of these helpers forwards the error's code and message unchanged. The callback
        // parameters are raw types, so a callback of any data type can be passed.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPraiseInfoError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetIndexInfoHotFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetIndexInfoNoHotFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetIndexInfoVideoFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetInfoTabDataFromNetError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 缓存读取失败不影响随后的网络请求, 忽略
     */
    static void onGetInfoTabDataCacheError(ErrorInfo errorInfo) {
    }

    /**
     * Empty like the tab variant: a cache read that ends here calls neither onSuccess nor onFailed
     * on the caller's callback.
     */
    static void onGetIndexInfoHotCacheError(ErrorInfo errorInfo) {
    }

    static void onGetIndexInfoNoHotCacheError(ErrorInfo errorInfo) {
    }

    static void onGetIndexInfoVideoCacheError(ErrorInfo errorInfo) {
    }

    static void onGetLableListLetterError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetLableListGroupError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPublishArticleOrVideoError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetCategoryListError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The ApiCallback variants forward errors exactly like the ScopeCallback ones; the callback
     * type only changes how the request was delivered.
     */
    static void onGetNewCommentsError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onSaveCommentApiError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetAddFriendError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
