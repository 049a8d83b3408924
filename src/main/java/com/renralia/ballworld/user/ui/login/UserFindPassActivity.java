/*
 * Resets a password in two network steps. processClick first clears the error line and validates
 * the phone number against the default area number. The code button then requests a find-password
 * verification code. The submit button checks the code and password locally, calls checkAuthCode,
 * and only when that succeeds passes the returned ticket with the new password to appFindPassword.
 * Errors from either step land in the same error line, and the activity closes after the reset
 * succeeds.
 */
package com.renralia.ballworld.user.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.user.R;

/**
 * 找回密码：手机号收验证码，校验通过后拿到 ticket，再以 ticket 重置密码。
 */
public class UserFindPassActivity extends SystemBarActivity {
    /**
     * 验证码用途：找回密码
     */
    public static final String AUTH_CODE_TYPE_FIND_PASSWORD = "2";
    private EditText etPhone, etCode, etPass;
    private TextView tvGetCode, tvError;
    private Button btSubmit;
    /**
     * Every request here uses this area number, and the phone validation uses the same value.
     */
    private final String areaNo = UserLoginActivity.CODE_DEFAULT;
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_find_pass;
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.etFindPhone);
        etCode = findViewById(R.id.etFindCode);
        etPass = findViewById(R.id.etFindPass);
        tvGetCode = findViewById(R.id.tvFindGetCode);
        tvError = findViewById(R.id.tvFindError);
        btSubmit = findViewById(R.id.btFindSubmit);
    }

    @Override
    protected void bindEvent() {
        tvGetCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        tvError.setText("");
        // Spaces are stripped anywhere in the number before validation, so "138 0000 0000" becomes
        // "13800000000".
        String phone = etPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phone)) {
            tvError.setText(getString(R.string.user_phone_number_error));
            return;
        }
        if (v.getId() == R.id.tvFindGetCode) {
            httpApi.getAuthCode(phone, areaNo, AUTH_CODE_TYPE_FIND_PASSWORD, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showToast("验证码发送成功！");
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    tvError.setText(errorMsg);
                }
            });
        } else if (v.getId() == R.id.btFindSubmit) {
            String code = etCode.getText().toString().trim();
            // The password is not trimmed, so leading and trailing spaces count toward its length
            // and format check.
            String pass = etPass.getText().toString();
            if (TextUtils.isEmpty(code)) {
                tvError.setText(getString(R.string.user_input_verify_code));
                return;
            }
            // Passwords under six characters are rejected before FormatUtil.checkPassword runs;
            // for example, "abc12" fails on length alone.
            if (TextUtils.isEmpty(pass) || pass.length() < 6 || !FormatUtil.checkPassword(pass)) {
                tvError.setText(getString(R.string.user_affirm_password_format_error));
                return;
            }
            httpApi.checkAuthCode(phone, code, areaNo, new ApiCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    // A null response gives an empty ticket, which is still sent to the reset
                    // call.
                    String ticket = data == null ? "" : data.getTicket();
                    // The reset call is nested in the check callback, so it runs only after the
                    // code has been verified.
                    httpApi.appFindPassword(phone, pass, areaNo, ticket, new ApiCallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo data) {
                            ToastUtils.showToast(getString(R.string.user_setting_user_success));
                            finish();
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
}
