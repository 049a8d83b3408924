/*
 * Lets the user apply for author certification: initView finds the intro field and submit button,
 * bindEvent wires the button to submit, and submit sends the trimmed intro through
 * ZonePersonalHttApi. On success it posts KEY_SPECIAL_AUTH_SUCCESS_EVENT on LiveEventBus and
 * closes; on failure it turns the button back on so the user can retry.
 */
package com.renralia.ballworld.information.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.api.ZonePersonalHttApi;

/**
 * 申请成为作者 (专栏认证): 填写简介后提交; 成功后发出 KEY_SPECIAL_AUTH_SUCCESS_EVENT
 */
public class SpecialAuthActivity extends SystemBarActivity {

    private EditText etIntro;
    private TextView tvSubmit;

    /**
     * Does nothing when activity is null, so callers need not check it first.
     */
    public static void launch(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, SpecialAuthActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_auth;
    }

    @Override
    protected void initView() {
        etIntro = findView(R.id.et_auth_intro);
        tvSubmit = findView(R.id.tv_auth_submit);
    }

    @Override
    protected void bindEvent() {
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        String intro = etIntro.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.showToast("请填写简介");
            return;
        }
        // Stays disabled while the request is in flight so repeated taps send no duplicate
        // applications; only onFailed turns it back on, because onSuccess finishes the activity.
        tvSubmit.setEnabled(false);
        new ZonePersonalHttApi().applySpecialAuth(intro, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("申请已提交");
                // Listeners get an empty Intent, so the event tells them only that an application
                // was accepted.
                LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).post(new Intent());
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                tvSubmit.setEnabled(true);
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? "提交失败" : errMsg);
            }
        });
    }
}
