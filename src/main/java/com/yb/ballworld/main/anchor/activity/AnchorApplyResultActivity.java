/*
 * Shows the review state of the user's anchor application. initData either shows success at once
 * when the launching Intent marks the user as an anchor, or shows page loading and asks
 * AnchorApplyResultVM for the result. The VM's applyResult LiveData delivers a JSON string, which
 * is parsed into AnchorApplyResult and rendered by showApplyResult. When no result object is
 * produced, the H5 application page is opened and this screen closes. Pull-to-refresh stays off
 * until the first response arrives, and a KEY_ANCHOR_APPLY_STATE_CHANGE event posted by the web
 * bridge's back triggers a reload.
 */
package com.yb.ballworld.main.anchor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.vm.AnchorApplyResultVM;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 主要功能描述 主播申请结果页
 */
@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    /**
     * A ViewModel despite the name; its applyResult LiveData is the data source every load on this
     * screen reports through.
     */
    private AnchorApplyResultVM mPresenter;
    private CommonTitleBar commonTitleBar;

    private RelativeLayout rlState;
    private ImageView ivState;
    private TextView tvState, tvMsg, tvContent;
    private Button btnUpdate;


    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initView() {
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        initRefreshView();
        // Refresh and load-more start disabled. Both observer branches switch refresh on once a
        // response has come back, so a pull cannot overlap the initial load.
        enableRefresh(false);
        enableLoadMore(false);
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);

        rlState = (RelativeLayout) findView(R.id.rlState);
        ivState = (ImageView) findView(R.id.ivState);
        tvState = (TextView) findView(R.id.tvState);
        tvMsg = (TextView) findView(R.id.tvMsg);
        tvContent = (TextView) findView(R.id.tv_content_msg);
        btnUpdate = (Button) findView(R.id.btnUpdate);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Retry from the error placeholder shown by onFailed re-runs the same request with the
        // full-page loader.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            loadData();
        });

        commonTitleBar.setListener((view, action, extra) -> {
            // 2: left (back) button
            if (action == 2) {
                finish();
            }
        });

        btnUpdate.setOnClickListener(v -> {
            // Lets a rejected applicant reopen the H5 form; showApplyResult makes this button
            // visible only for state 2.
            forwardH5Apply();
        });

        mPresenter.applyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                hidePageLoading();
                stopRefresh();
                AnchorApplyResult applyResult = null;
                // An empty payload skips parsing entirely and leaves applyResult null.
                if (!TextUtils.isEmpty(data)) {
                    applyResult = (AnchorApplyResult) GsonUtil.getObject(data, AnchorApplyResult.class);
                }
                if (applyResult == null) {
                    // With no result to show, the web form is opened and this screen finishes, so
                    // back from the form does not return here.
                    forwardH5Apply();
                    finish();
                } else {
                    String reason = applyResult.getReason();
                    // type arrives as a string and is converted for the switch. A missing reason
                    // falls back to a default text; for example, type "2" with an empty reason
                    // shows the failed icon, the default reason and the remark.
                    int type = StringParser.toInt(applyResult.getType());
                    showApplyResult(type,
                            TextUtils.isEmpty(reason) ? "失败原因：身份证模糊不清，请重新上传" : "失败原因：" + reason,
                            applyResult.getRemark());
                }
                enableRefresh(true);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                hidePageLoading();
                stopRefresh();
                showPageError(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                enableRefresh(true);
            }
        });

        // AnchorApplyJsInterface.back posts true on this key when the web form closes, so the
        // state is fetched again while this screen is still alive.
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadData();
            }
        });

    }

    /**
     * Renders state 1 as success, 2 as failed and 3 as in review; any other value only shows the
     * panel and clears the remark. tvContent is cleared first so a remark from an earlier failed
     * result does not linger into success or in review.
     */
    private void showApplyResult(int state, String msg, String content) {
        rlState.setVisibility(View.VISIBLE);
        tvContent.setText("");
        switch (state) {
            case 2:
                //审核失败
                ivState.setImageResource(R.drawable.failed);
                tvState.setText("审核失败");
                tvMsg.setText(msg);
                tvContent.setText("备注:" + (content == null ? "" : content));
                btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 1:
                //审核成功
                ivState.setImageResource(R.drawable.success);
                tvState.setText("审核成功");
                tvMsg.setVisibility(View.INVISIBLE);
                btnUpdate.setVisibility(View.INVISIBLE);
                break;
            case 3:
                //审核中
                ivState.setImageResource(R.drawable.conduct);
                tvState.setText("审核中");
                tvMsg.setText("资料已提交，正在审核中，请留意消息通知");
                btnUpdate.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Opens the H5 form in AnchorApplyWebActivity. These extras become that activity's fragment
     * arguments, with 204 passed under the JS type key.
     */
    private void forwardH5Apply() {
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + "/PendingAnchor")
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean isAnchor = false;
        if (intent != null) {
            // The isAnchor extra skips the request entirely; in that path the VM is not queried
            // and refresh stays disabled until a state-change event triggers a load.
            isAnchor = intent.getBooleanExtra("isAnchor", false);
        }
        if (isAnchor) {
            //如果已经是主播，直接提示审核成功
            showApplyResult(1, "", "");
        } else {
            showPageLoading();
            loadData();
        }
    }

    private void loadData() {
        mPresenter.getApplyResult();
    }
}
