/*
 * A feedback-form fragment. initData fills the category spinner from the catalog list, and the
 * submit button reads the form, builds a SendReportBean and sends it. catalogs and the spinner's
 * names are filled in the same loop, so a spinner position is also an index into catalogs. The
 * button stays disabled while a submit is in progress. On success the fragment closes the
 * activity; on failure it re-enables the button and shows the error.
 */
package com.renralia.ballworld.user.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.renralia.ballworld.user.data.CatalogItem;
import com.renralia.ballworld.user.data.CatalogListBean;
import com.renralia.ballworld.user.data.SendReportBean;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：选分类、写内容和联系方式，提交后关闭页面。
 */
public class ReportFragment extends BaseFragment {
    private Spinner spCatalog;
    private EditText etContent, etContact;
    private TextView tvError;
    private Button btSubmit;
    /**
     * Same order as the names in the spinner adapter, so the selected position finds the matching
     * catalog id.
     */
    private final List<CatalogItem> catalogs = new ArrayList<>();
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_report;
    }

    @Override
    protected void initView() {
        spCatalog = findViewById(R.id.sp_report_catalog);
        etContent = findViewById(R.id.et_report_content);
        etContact = findViewById(R.id.et_report_contact);
        tvError = findViewById(R.id.tv_report_error);
        btSubmit = findViewById(R.id.bt_report_submit);
    }

    @Override
    protected void bindEvent() {
        btSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        httpApi.getCatalogList(new LifecycleCallback<CatalogListBean>(this) {
            @Override
            public void onSuccess(CatalogListBean data) {
                // Both lists are rebuilt in one loop so that their indices stay aligned.
                catalogs.clear();
                List<String> names = new ArrayList<>();
                if (data != null && data.getList() != null) {
                    for (CatalogItem item : data.getList()) {
                        catalogs.add(item);
                        names.add(item.getName());
                    }
                }
                // getContext() is null once the fragment is detached; the spinner is then left as
                // it was.
                if (getContext() != null) {
                    spCatalog.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Content made only of whitespace becomes empty after trim and is rejected here.
        if (TextUtils.isEmpty(content)) {
            tvError.setText("请填写反馈内容");
            return;
        }
        SendReportBean bean = new SendReportBean();
        int position = spCatalog.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when nothing is selected, and the bounds check also
        // covers an empty catalog list; in both cases no catalog id is set.
        if (position >= 0 && position < catalogs.size()) {
            bean.setCatalogId(catalogs.get(position).getId());
        }
        bean.setContent(content);
        bean.setContact(etContact.getText().toString().trim());
        // Not logged in gives an empty string instead of a uid.
        bean.setUserId(LoginManager.isLogin() ? String.valueOf(LoginManager.getUid()) : "");
        // Disabled until the request finishes, so one tap sends one report. Only the failure path
        // enables it again, because success finishes the activity.
        btSubmit.setEnabled(false);
        httpApi.sendReportDetails(bean, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("感谢您的反馈");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                btSubmit.setEnabled(true);
                // An empty server message falls back to "提交失败".
                tvError.setText(TextUtils.isEmpty(errorMsg) ? "提交失败" : errorMsg);
            }
        });
    }
}
