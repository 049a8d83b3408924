/*
 * Binds a phone number to a third-party login and signs the user in. toActivity starts the
 * activity for a result, with ThirdLoginData in the intent, and initView reads that data back.
 * processClick handles both buttons once a phone number is present. The code button requests a
 * login-type verification code. The bind button sends phone, code, the default area number and the
 * third-party data; on success it stores the token and user info in LoginManager, posts a login
 * event and finishes with RESULT_OK.
 */
package com.renralia.ballworld.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.ThirdLoginData;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

/**
 * 第三方账号首次登录时绑定手机号：手机号 + 验证码，绑定成功即以该账号登录（KEY_UserLoginSuccess），
 * 并以 RESULT_OK 回到登录页。
 */
public class ThirdBindPhoneActivity extends SystemBarActivity {
    /**
     * The caller must match this request code when it receives the result.
     */
    public static final int REQUEST_CODE = 1122;
    private static final String KEY_THIRD_DATA = "third_login_data";
    private ThirdLoginData thirdLoginData;
    private EditText etPhone, etCode;
    private TextView tvGetCode, tvError;
    private Button btBind;
    private final UserHttpApi httpApi = new UserHttpApi();

    public static void toActivity(Activity activity, ThirdLoginData data) {
        Intent intent = new Intent(activity, ThirdBindPhoneActivity.class);
        intent.putExtra(KEY_THIRD_DATA, data);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_third_bind_phone;
    }

    @Override
    protected void initView() {
        // If the extra is missing or of another class, thirdLoginData stays null and is still
        // passed to bindThirdAccount.
        Object data = getIntent() == null ? null : getIntent().getSerializableExtra(KEY_THIRD_DATA);
        if (data instanceof ThirdLoginData) {
            thirdLoginData = (ThirdLoginData) data;
        }
        etPhone = findViewById(R.id.etBindPhone);
        etCode = findViewById(R.id.etBindCode);
        tvGetCode = findViewById(R.id.tvBindGetCode);
        tvError = findViewById(R.id.tvBindError);
        btBind = findViewById(R.id.btBind);
    }

    @Override
    protected void bindEvent() {
        // Both views use this activity as their listener, so both clicks reach processClick.
        tvGetCode.setOnClickListener(this);
        btBind.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        // The phone check runs before the button is identified, so an empty field blocks both
        // sending a code and binding.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tvError.setText(getString(R.string.user_inputRightNumber));
            return;
        }
        if (v.getId() == R.id.tvBindGetCode) {
            try {
                // Requests a code of the login type with the default area number.
                httpApi.getAuthCode(phone, UserLoginActivity.CODE_DEFAULT, UserLoginPresenter.AUTH_CODE_TYPE_LOGIN, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showToast("验证码发送成功！");
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        tvError.setText(errorMsg);
                    }
                });
            } catch (NumberFormatException e) {
                tvError.setText(getString(R.string.user_phone_number_error));
            }
        } else if (v.getId() == R.id.btBind) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                tvError.setText(getString(R.string.user_input_verify_code));
                return;
            }
            // The loading dialog is hidden in both callbacks, so it closes on every outcome.
            showDialogLoading(getString(R.string.user_login_text));
            httpApi.bindThirdAccount(phone, code, UserLoginActivity.CODE_DEFAULT, thirdLoginData, new ApiCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideDialogLoading();
                    // The token is stored only when non-empty, so an empty one leaves the stored
                    // token unchanged. User info is set regardless.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    LoginManager.setUserInfo(userInfo);
                    // Other screens learn of the login through this event, and the caller also
                    // receives RESULT_OK.
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    hideDialogLoading();
                    tvError.setText(errorMsg);
                }
            });
        }
    }
}
