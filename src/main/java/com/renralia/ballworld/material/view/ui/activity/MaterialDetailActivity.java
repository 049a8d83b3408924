/*
 * Shows one material post. It reads the post's id from the params extra, asks NewsDetailVM to load
 * the detail, and fills the title, author, date and HTML body when detailData reports success. The
 * steps depend on each other: getIntentData must set materialId and initVM must create detailVM
 * before bindEvent and initData use them. getPlaceholderView returns null until initView has found
 * the placeholder. The retry action on the error page reruns initData.
 */
package com.renralia.ballworld.material.view.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.renralia.ballworld.information.ui.detail.NewsDetailVM;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.webview.HtmlWebView;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.MaterialDetailParams;

/**
 * 有料详情: 标题、作者与正文 (有料即 mediaType 3 的资讯, 同一详情接口)
 * <p>
 * extra: params (MaterialDetailParams)
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {

    private String materialId;
    private NewsDetailVM detailVM;

    private PlaceholderView placeholder;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvDate;
    private HtmlWebView webView;

    @Override
    protected void getIntentData() {
        // An extra that is missing or is not a MaterialDetailParams leaves materialId null, and
        // initData then shows the empty page.
        Object params = getIntent().getSerializableExtra("params");
        if (params instanceof MaterialDetailParams) {
            materialId = ((MaterialDetailParams) params).getId();
        }
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(NewsDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_detail;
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
        webView = findView(R.id.webView_news);
    }

    @Override
    protected void bindEvent() {
        // The same observer serves the first load and every retry, because a retry calls initData,
        // which reloads into the same detailData.
        detailVM.detailData.observe(this, new LiveDataObserver<InfoNews>() {
            @Override
            public void onSuccess(InfoNews data) {
                hidePageLoading();
                // A null detail is shown as the empty page, not as an error.
                if (data == null) {
                    showPageEmpty();
                    return;
                }
                tvTitle.setText(data.getTitle());
                tvAuthor.setText(data.getUser().getNickname());
                tvDate.setText(data.getShowDate());
                // The body is HTML, so it is rendered by the web view rather than set as text.
                webView.loadDataWithHtml(data.getContent());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hidePageLoading();
                showPageError(errorMsg);
            }
        });
        setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // Without an id, no request is made.
        if (TextUtils.isEmpty(materialId)) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        detailVM.loadDetail(materialId);
    }

    @Override
    protected void onDestroy() {
        // The web view is cleared before super.onDestroy. The null check covers a destroy that
        // happens before initView has run.
        if (webView != null) {
            webView.clearWebView();
        }
        super.onDestroy();
    }
}
