/*
 * Shows one text news item. The news id comes from the intent, and NewsDetailVM is asked for both
 * the detail and the latest comments. Its LiveData observers render each answer as it arrives. A
 * shown detail fills the header views and loads the HTML body; once that page finishes loading, a
 * read report (newsLook) is sent. The praise, comment-list and publish-result paths share the news
 * field and newsId, so praise is possible only after a detail has been shown.
 */
package com.renralia.ballworld.information.ui.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.information.data.CommitBean;
import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.information.ui.home.view.PublishCommentActivity;
import com.renralia.ballworld.information.widget.NewsDetailBottomLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.webview.HtmlWebView;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文资讯详情: 标题、作者与正文 (HtmlWebView), 点赞, 最新评论与写评论; 正文加载完即为读完, 上报阅读奖励
 * <p>
 * extra: NEWS_ID
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends SystemBarActivity {

    /**
     * Null or empty when the NEWS_ID extra is absent; initData then shows the empty page and
     * requests nothing.
     */
    protected String newsId;
    protected NewsDetailVM detailVM;

    private PlaceholderView placeholder;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvDate;
    private TextView tvPraise;
    private HtmlWebView webView;
    private RecyclerView rvComments;
    private NewsDetailBottomLayout bottomLayout;
    private InforCommentQuickAdapter commentAdapter;
    /**
     * Set only by showNews when a non-null detail arrives, and null until then. The page-finished
     * and praise handlers check it so nothing is reported or liked too early. The praise observer
     * updates this object in place.
     */
    private InfoNews news;

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(NewsDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_text_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        tvTitle = findView(R.id.tv_news_title);
        tvAuthor = findView(R.id.tv_news_author);
        tvDate = findView(R.id.tv_news_date);
        tvPraise = findView(R.id.tv_news_praise);
        webView = findView(R.id.webView_news);
        rvComments = findView(R.id.rv_news_comments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setNestedScrollingEnabled(false);
        // Starts empty; the commentsData observer replaces its data on each answer.
        commentAdapter = new InforCommentQuickAdapter(new ArrayList<>(), this);
        rvComments.setAdapter(commentAdapter);
        bottomLayout = findView(R.id.nbl_news_comment);
        // Uses newsId, so the intent data must already have been read when the views are set up.
        bottomLayout.setParam(0, newsId, null, 1);
    }

    @Override
    protected void bindEvent() {
        webView.setOnHtmlWebViewListener(new HtmlWebView.OnHtmlWebViewListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                // Guards against a page finish that comes before any detail has been shown; the
                // body itself is loaded only after news is set.
                if (news != null) {
                    detailVM.newsLook(newsId);
                }
            }

            @Override
            public void onClickImage(String url, int index) {
            }
        });
        tvPraise.setOnClickListener(v -> {
            // A tap sends a praise only for a loaded item not yet liked; after the praise observer
            // marks it liked, further taps do nothing.
            if (news != null && !news.isIsLike()) {
                detailVM.praise(newsId);
            }
        });
        detailVM.detailData.observe(this, new LiveDataObserver<InfoNews>() {
            @Override
            public void onSuccess(InfoNews data) {
                // Both outcomes end the loading state before showing content or the error page.
                hidePageLoading();
                showNews(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hidePageLoading();
                showPageError(errorMsg);
            }
        });
        detailVM.praiseData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String id) {
                // Counts the like locally without reloading the detail, e.g. a likeCount of 12
                // becomes 13 and the label shows 13.
                news.setIsLike(true);
                news.setLikeCount(news.getLikeCount() + 1);
                tvPraise.setText(String.valueOf(news.getLikeCount()));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        });
        detailVM.commentsData.observe(this, new LiveDataObserver<CommitBeanList>() {
            @Override
            public void onSuccess(CommitBeanList data) {
                // A fresh list is built each time, so a null answer or a null inner list clears
                // the shown comments instead of keeping old ones.
                List<MultiItemEntity> list = new ArrayList<>();
                if (data != null && data.getList() != null) {
                    list.addAll(data.getList());
                }
                commentAdapter.setNewData(list);
                // Passes true only when at least one comment came back.
                bottomLayout.setWriteComment(!list.isEmpty());
            }
        });
        // 点击一条评论进入评论详情 (回复)
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            // Only CommitBean items open the comment detail; other entity types in the adapter are
            // ignored.
            if (item instanceof CommitBean) {
                Intent intent = new Intent(this, InforCommentActivity.class);
                intent.putExtra("COMMENT", (CommitBean) item);
                startActivity(intent);
            }
        });
        // A retry reruns initData, which requests both the detail and the comments again.
        setPageErrorRetryListener(v -> initData());
    }

    /**
     * 发表评论成功后刷新评论
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: a back press from the publish screen returns RESULT_CANCELED, so
        // nothing reloads. Only the comments reload; the detail and praise count stay as shown.
        if (requestCode == NewsDetailBottomLayout.REQUEST_PUBLISH && resultCode == PublishCommentActivity.RESULT_PUBLISHED) {
            detailVM.loadComments(newsId);
        }
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(newsId)) {
            showPageEmpty();
            return;
        }
        // Detail and comments are requested together, but only the detail observer hides the
        // loading state, so the page stays loading until the detail answers.
        showPageLoading();
        detailVM.loadDetail(newsId);
        detailVM.loadComments(newsId);
    }

    protected void showNews(InfoNews data) {
        // A null detail leaves news unchanged and shows the empty page.
        if (data == null) {
            showPageEmpty();
            return;
        }
        news = data;
        tvTitle.setText(data.getTitle());
        tvAuthor.setText(data.getUser().getNickname());
        tvDate.setText(data.getShowDate());
        tvPraise.setText(String.valueOf(data.getLikeCount()));
        // Loading the HTML here is what later leads to onPageFinished and the read report.
        webView.loadDataWithHtml(data.getContent());
    }

    @Override
    protected void onDestroy() {
        // The web view is cleared before super.onDestroy tears down the activity.
        if (webView != null) {
            webView.clearWebView();
        }
        super.onDestroy();
    }
}
