/*
 * Loads the detail page of one comment: the replies under it, page by page, sorted by time or by
 * heat, plus liking a reply and reporting it. The screen sets newsId, commentId, targetId and
 * heatSort, then calls initLoad for the first page and pullUp for each later page. Both go through
 * load, which updates pageNum, hasMore and totalcount and pushes the response to commentData,
 * tagged with whether it replaces or appends. Like and report requests only show a toast with the
 * outcome and leave the paging state alone.
 */
package com.renralia.ballworld.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.information.data.SonCommentList;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.http.PersonalHttpApi;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.bfw.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 一条评论的详情页: 主评论与回复 (分页, 按时间/热度), 回复点赞, 举报
 */
public class InfoCommentVM extends BaseViewModel {

    /**
     * Number of replies requested per page.
     */
    private static final int PAGE_SIZE = 15;

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private final PersonalHttpApi personalHttpApi = new PersonalHttpApi();

    /**
     * tag 为 Boolean: true 为第一页 (替换), false 为加载更多 (追加)
     */
    public LiveDataWrap<SonCommentList> commentData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasonData = new LiveDataWrap<>();

    private String newsId;
    /**
     * Stays -1 until the screen sets it, and is passed to the request unchanged, like targetId
     * below.
     */
    private int commentId = -1;
    private int targetId = -1;
    private boolean fristPage = true;
    private boolean heatSort;
    /**
     * The next page to request. It starts at 1 and advances only when a page brings rows.
     */
    private int pageNum = 1;
    private boolean hasMore;
    private int totalcount;

    public InfoCommentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载第一页
     */
    public void initLoad() {
        // Only the page number is reset. hasMore and totalcount keep their old values until the
        // response arrives.
        pageNum = 1;
        load(true);
    }

    /**
     * 加载下一页
     */
    public void pullUp() {
        // Requests pageNum as the last success left it. After a failed page pageNum is unchanged,
        // so the next pullUp asks for the same page again.
        load(false);
    }

    private void load(boolean isRefresh) {
        infoHttpApi.getCommentReplies(newsId, commentId, targetId, heatSort, pageNum, PAGE_SIZE, new ScopeCallback<SonCommentList>(this) {
            @Override
            public void onSuccess(SonCommentList data) {
                CommitBeanList sons = data == null ? null : data.getSonComments();
                if (sons != null) {
                    totalcount = sons.getTotalcount();
                    // Compared before the increment. Page 2 of 3 gives true and pageNum becomes 3;
                    // page 3 then gives 3 < 3, which is false.
                    hasMore = pageNum < sons.getTotalPage();
                    if (sons.getList() != null && !sons.getList().isEmpty()) {
                        // An empty page leaves pageNum as it was, so the next pullUp requests the
                        // same page again.
                        pageNum++;
                    }
                } else {
                    // A response without sonComments ends paging, and totalcount keeps its
                    // previous value.
                    hasMore = false;
                }
                // The data is forwarded even when it is null; the Boolean tag tells observers
                // whether to replace or append.
                commentData.setData(data, isRefresh);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                commentData.setError(errCode, errMsg, isRefresh);
            }
        });
    }

    public boolean hasPullUpMore() {
        return hasMore;
    }

    /**
     * 回复点赞; 界面先显示点赞, 失败时提示
     */
    public void addCommitLike(int id) {
        // Success is ignored because the screen has already shown the like; only a failure
        // produces a toast.
        onScopeStart(infoHttpApi.commentLike(id, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        }));
    }

    /**
     * 举报原因 (资讯评论)
     */
    public void getReasonForReport() {
        onScopeStart(personalHttpApi.getReportReasonOfInformationComment(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reportReasonData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                reportReasonData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * 举报评论 id
     */
    public void report(ReportAuthorReason reason, String id) {
        // A null reason sends no request.
        if (reason == null) {
            return;
        }
        onScopeStart(personalHttpApi.reportAuthorOrPost(reason.getReason(), id, reason.getId(), 3,
                new LifecycleCallback<Response>(getOwner()) {
                    @Override
                    public void onSuccess(Response data) {
                        ToastUtils.showToast("举报成功");
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                }));
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public boolean isFristPage() {
        return fristPage;
    }

    public void setFristPage(boolean fristPage) {
        this.fristPage = fristPage;
    }

    public void setHeatSort(boolean heatSort) {
        this.heatSort = heatSort;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
