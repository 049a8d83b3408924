/*
 * Wraps the report endpoints. getReportReason fetches the reason list for a numeric reason type,
 * and reportAuthorOrPost posts the chosen reason's text and id together with the reported id and
 * its type. Reason lists arrive on the main thread through observeOn with no lifecycle binding,
 * while the report request is bound to the LifecycleCallback's owner through RxLife. The personal
 * community lookup forwards to ZonePersonalHttApi.
 */
package com.renralia.ballworld.information.http;

import com.rxjava.rxlife.RxLife;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * 举报: 举报原因列表, 举报作者/帖子/评论
 */
public class PersonalHttpApi extends BaseHttpApi {

    private static final String REPORT_REASON_LIST = "/qiutx-news/app/report/reason/list";//举报原因
    private static final String REPORT = "/qiutx-news/app/report";//举报

    //原因类型: 资讯评论
    private static final int REASON_TYPE_INFORMATION_COMMENT = 3;
    //原因类型: 帖子 (话题)
    private static final int REASON_TYPE_TOPIC = 2;

    /**
     * Selects reason type 3, while the topic variant below selects 2; both share getReportReason
     * and differ only in this number.
     */
    public Disposable getReportReasonOfInformationComment(ApiCallback<List<ReportAuthorReason>> callback) {
        return getReportReason(REASON_TYPE_INFORMATION_COMMENT, callback);
    }

    public Disposable getReportReasonOfTopic(ApiCallback<List<ReportAuthorReason>> callback) {
        return getReportReason(REASON_TYPE_TOPIC, callback);
    }

    /**
     * type is sent as a query parameter, and failures reach onFailed with the server's code and
     * message.
     */
    private Disposable getReportReason(int type, ApiCallback<List<ReportAuthorReason>> callback) {
        return getApi(RxHttp.get(REPORT_REASON_LIST))
                .add("type", type)
                .asResponseList(ReportAuthorReason.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 举报
     *
     * @param reason   原因文字
     * @param quoteId  被举报的作者/帖子/评论 id
     * @param reasonId 原因 id
     * @param idType   quoteId 的类型 (3 资讯评论)
     */
    public Disposable reportAuthorOrPost(String reason, String quoteId, String reasonId, int idType,
                                         LifecycleCallback<Response> callback) {
        // postJson sends the four fields as a JSON body, and the callback receives the parsed
        // Response on the main thread, bound to the callback's owner.
        return getApi(RxHttp.postJson(REPORT))
                .add("reason", reason)
                .add("quoteId", quoteId)
                .add("reasonId", reasonId)
                .add("idType", idType)
                .asOrignResponse(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * 个人社区信息 (是否编辑等), 与个人空间同一接口
     */
    public Disposable getPersonalCommunityInfo(String userId, LifecycleCallback<PersonalInfo> callback) {
        // Creates a new ZonePersonalHttApi on each call and returns its Disposable as is.
        return new ZonePersonalHttApi().getPersonalInfo(userId, callback);
    }
}
