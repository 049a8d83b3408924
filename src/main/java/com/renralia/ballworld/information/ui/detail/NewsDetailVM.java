/*
 * Backs a news detail screen: it loads the article and the first page of latest comments, likes
 * the article, and reports once that it was read. Each request writes its outcome to its own
 * LiveDataWrap (detailData, commentsData, praiseData, lookData), which the screen observes. The
 * calls are independent of one another. Only newsLook keeps state: a flag that limits the read
 * report to one per view model.
 */
package com.renralia.ballworld.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.AesUtil;
import com.yb.ballworld.information.data.InfoNews;

/**
 * 资讯详情 (图文/视频/有料): 取详情, 点赞, 读完上报 (阅读奖励)
 */
public class NewsDetailVM extends BaseViewModel {

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private final StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();

    public LiveDataWrap<InfoNews> detailData = new LiveDataWrap<>();
    public LiveDataWrap<String> praiseData = new LiveDataWrap<>();
    public LiveDataWrap<String> lookData = new LiveDataWrap<>();
    public LiveDataWrap<CommitBeanList> commentsData = new LiveDataWrap<>();

    /**
     * Set on the first newsLook call and never cleared.
     */
    private boolean looked;

    public NewsDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadDetail(String newsId) {
        infoHttpApi.getNewsDetail(newsId, new ScopeCallback<InfoNews>(this) {
            @Override
            public void onSuccess(InfoNews data) {
                detailData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                detailData.setError(errCode, errMsg);
            }
        });
    }

    /**
     * 最新评论 (第一页)
     */
    public void loadComments(String newsId) {
        // Always asks for page 1 with 20 items; no paging state is kept.
        onScopeStart(infoHttpApi.getNewComments(newsId, 1, 20, new ApiCallback<CommitBeanList>() {
            @Override
            public void onSuccess(CommitBeanList data) {
                commentsData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                commentsData.setError(errCode, errMsg);
            }
        }));
    }

    public void praise(String newsId) {
        onScopeStart(infoHttpApi.praiseInfo(newsId, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                // Publishes the newsId rather than the server's reply, so observers know which
                // article was liked.
                praiseData.setData(newsId);
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                praiseData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * 文章读完后上报一次 (阅读奖励), ciphertext 为 newsId + timestamp 的 AES 密文
     */
    public void newsLook(String newsId) {
        if (looked) {
            return;
        }
        // Set before the request is sent, so a failed report is not retried either.
        looked = true;
        // The same timestamp string is put into the ciphertext and also sent as its own field.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String ciphertext;
        try {
            ciphertext = AesUtil.aesEncrypt(newsId + timestamp);
        } catch (Exception e) {
            // An encryption error does not stop the report; the request is still sent.
            ciphertext = "";
        }
        onScopeStart(statisticsHttpApi.newsLook(newsId, ciphertext, timestamp, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lookData.postData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                lookData.postError(errCode, errMsg);
            }
        }));
    }
}
