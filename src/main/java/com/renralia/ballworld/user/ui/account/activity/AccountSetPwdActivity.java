/*
 * Screen where a newly registered account sets its login password or skips that step. A submit
 * first checks the password locally, then asks the server for a set-password ticket, then sends
 * that ticket with the user name and password in a second request. Only the second request's
 * success, or a tap on skip, reaches registerDone. Any server error is written into tvError and
 * the screen stays open for another try.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.user.R;

/**
 * 新注册的账号设置登录密码（可跳过）。完成或跳过都算注册成功：发出 KEY_UserLoginSuccess。
 */
public class AccountSetPwdActivity extends SystemBarActivity {
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_AREA_NO = "area_no";
    private EditText etPass;
    private TextView tvError, tvSkip;
    private Button btSubmit;
    private String userName;
    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * The user name extra is the mobile number when the UserInfo has one, and the user name
     * otherwise. With a null userInfo no name is stored, so userName later reads null.
     */
    public static void startActivity(Activity activity, UserInfo userInfo, String areaNo) {
        Intent intent = new Intent(activity, AccountSetPwdActivity.class);
        if (userInfo != null) {
            intent.putExtra(KEY_USER_NAME, TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getUserName() : userInfo.getMobile());
        }
        intent.putExtra(KEY_AREA_NO, areaNo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_set_pwd;
    }

    @Override
    protected void initView() {
        // A missing intent also leaves userName null, and that null goes as is into
        // appSetPassword.
        userName = getIntent() == null ? null : getIntent().getStringExtra(KEY_USER_NAME);
        etPass = findViewById(R.id.etSetPwd);
        tvError = findViewById(R.id.tvSetPwdError);
        tvSkip = findViewById(R.id.tvSetPwdSkip);
        btSubmit = findViewById(R.id.btSetPwd);
    }

    @Override
    protected void bindEvent() {
        tvSkip.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.tvSetPwdSkip) {
            registerDone();
        } else if (v.getId() == R.id.btSetPwd) {
            String pass = etPass.getText().toString();
            // This check runs before any request. For example "12345" fails on its length of 5 and
            // shows the format error without touching the network.
            if (TextUtils.isEmpty(pass) || pass.length() < 6 || !FormatUtil.checkPassword(pass)) {
                tvError.setText(getString(R.string.user_affirm_password_format_error));
                return;
            }
            httpApi.getSetPasswordTicket(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo data) {
                    // When the server returns no data, an empty ticket is used, so the second
                    // request still goes out.
                    String ticket = data == null ? "" : data.getTicket();
                    httpApi.appSetPassword(userName, pass, ticket, new LifecycleCallback<String>(AccountSetPwdActivity.this) {
                        @Override
                        public void onSuccess(String data) {
                            showToastMsgShort(getString(R.string.user_setting_user_success));
                            registerDone();
                        }

                        @Override
                        public void onFailed(int code, String errorMsg) {
                            tvError.setText(errorMsg);
                        }
                    });
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    tvError.setText(errorMsg);
                }
            });
        }
    }

    /**
     * Posts the logged-in UserInfo on KEY_UserLoginSuccess only when LoginManager has one, and
     * finishes the screen in every case.
     */
    private void registerDone() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        }
        finish();
    }
}
