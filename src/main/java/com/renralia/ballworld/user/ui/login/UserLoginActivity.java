/*
 * Runs the phone login screen, which has a verification-code mode and a password mode switched by
 * two tabs, plus third-party sign-in through AuthProvider. Clicks pass through processClick into
 * sendAuthCode, sendLogin or toAuth; when a Gee4Utils verifier exists, sending a code or logging
 * in by password first runs its verification and resumes in its onSuccess callback, with
 * isLoginByPassGee recording which action to resume. Presenter results come back through LiveData
 * fields observed in bindEvent, and every successful login reaches setUserInfo. setUserInfo either
 * opens password setup for a new registration or calls loadingData, whose result reaches
 * loginSuccess to broadcast on LiveEventBus and close. areaNo, phoneStr and passStr are captured
 * at click time and read later by these deferred callbacks.
 */
package com.renralia.ballworld.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.jmessage.support.qiniu.android.utils.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.renralia.ballworld.user.data.ThirdLoginData;
import com.renralia.ballworld.user.ui.account.activity.AccountSetPwdActivity;
import com.renralia.ballworld.user.utils.ButtonUtils;
import com.renralia.ballworld.user.utils.UserLoginUtils;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.yb.ballworld.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthProvider;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.user.R;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {
    /**
     * Dialing code used until the user picks another area; also the first case in
     * constraintPhoneLength.
     */
    public static final String CODE_DEFAULT = "86";
    /**
     * These codes are compared against areaNo in constraintPhoneLength to pick the maximum phone
     * input length.
     */
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    /**
     * False means verification-code mode, the default that matches tv_phone being selected in
     * initView; the tabs set it, and enableLoginBtn, setButtonEnabled and sendLogin branch on it.
     */
    private boolean isLoginByPass;
    private TextView tvAreaCode, tvCountry;
    private RelativeLayout ryPassword;
    private TextView getAuthCode, tvForgetPassword;
    private LinearLayout llVerifyCode;
    private TextView tv_phone, tv_password;
    private TextView tvTermsService;
    private TextView tvTermsPrivate;
    private Button btLogin;
    private CommonEditText cetInputPhone, cetAuthCode, cetInvitation;
    private LoginPasswordEditTextWithoutLightLine etPass;
    private CheckBox rbRead;
    private ImageView ivPassBack;
    private TextView tv_error;
    private CountryCodePickerPopWin codePopupWindow = null; //地区选择器弹窗
    //第三方登录相关
    private ImageView ivQQ, ivWechat, ivSina, ivHuawei;
    /**
     * Created in bindEvent; start runs the countdown on getAuthCode, and removeRunable stops it in
     * onGetCodeFail.
     */
    private UserLoginUtils userLoginUtils;
    /**
     * Taken from the "params" extra in initVM and passed unchanged to code login and to its retry
     * in showLoginError; stays null when the extra is missing or of another type.
     */
    private LoginParams params;
    /**
     * Dialing code without the leading "+"; sent with every code and login request and stamped
     * onto the UserInfo in loginSuccess.
     */
    private String areaNo = CODE_DEFAULT;
    /**
     * Phone number with spaces removed, captured in sendAuthCode or sendLogin so the Gee onSuccess
     * callback can use it after verification finishes.
     */
    private String phoneStr;
    /**
     * Set only on the password path of sendLogin and read later by loginByPass.
     */
    private String passStr;
    private boolean isChecked = true;
    private UserLoginPresenter mPresenter;
    /**
     * Read in initView from the "appointment" extra; when true, loginSuccess also posts
     * KEY_APPOINTMENT_LOGIN_SUCCESS.
     */
    private boolean appointment = false;
    /**
     * Read in getIntentData; when it equals 1 and the login was not third-party, the success
     * observer posts KEY_INTENT_H5_ACTIVITIES before closing.
     */
    private int intentChannel = 0;
    /**
     * Kept as a field because authorization results arrive later, through onActivityResult with
     * request code 10087 or through the WeChat bus event.
     */
    private AuthProvider authProvider;

    @Override
    public void initVM() {
        // params is assigned only when the "params" extra is a LoginParams; any other value leaves
        // it null.
        mPresenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof LoginParams) {
                params = (LoginParams) serializable;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light icons and no system-window fitting, so the layout
        // draws under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.color_skin_navigationbar)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login;
    }


    @Override
    protected void initView() {
        // Verifier callbacks decide what to resume: isLoginByPassGee true means a password login
        // started verification, otherwise it came from the get-code button.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    // The flag is cleared before loginByPass so that a later code-send
                    // verification is not mistaken for a password login.
                    if (isLoginByPassGee) {
                        isLoginByPassGee = false;
                        loginByPass();
                    } else {
                        // 验证码登录:点击获取验证码
                        mPresenter.sendAuthCode(phoneStr, areaNo);
                        userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // Clearing the flag on failure keeps a later get-code verification from
                    // resuming a password login by mistake.
                    isLoginByPassGee = false;
                }
            });
        }
        UmengUtil.pageEvent(mContext, "", -1, "login");
        ivPassBack = findViewById(R.id.ivPassBack);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tv_phone = findViewById(R.id.tv_phone);
        tv_password = findViewById(R.id.tv_password);
        llVerifyCode = findViewById(R.id.ll_verify_code);
        ryPassword = findViewById(R.id.ryPassword);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        cetInvitation = findViewById(R.id.cet_invitation_code);
        tvCountry = findViewById(R.id.tvCountry);
        getAuthCode = findViewById(R.id.getAuthCode);
        etPass = findViewById(R.id.etPass);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        btLogin = findViewById(R.id.btLogin);
        tvTermsService = findViewById(R.id.tvTermsService);
        tvTermsPrivate = findViewById(R.id.tvTermsPrivate);
        rbRead = findViewById(R.id.rbRead);
        tv_error = findViewById(R.id.tv_error);
        initTabLayout();
        initPopWindow();
        // The third-party icons are looked up inside ll_third_layout; apart from Huawei on the F1
        // channel, their visibility stays as the layout defines it.
        LinearLayout llThirdLayout = findViewById(R.id.ll_third_layout);
        ivQQ = llThirdLayout.findViewById(R.id.iv_qq_single);
        ivWechat = llThirdLayout.findViewById(R.id.iv_wechat_single);
        ivSina = llThirdLayout.findViewById(R.id.iv_sina_single);
        ivHuawei = llThirdLayout.findViewById(R.id.iv_huawei_single);
        if (AppUtils.getQtxChannel().equals("F1")) {
            //F1 渠道才显示
            ivHuawei.setVisibility(View.VISIBLE);
        }

        // Tells other components over the bus that the login screen has been launched.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);
        Intent data = getIntent();
        if (null != data) {
            appointment = data.getBooleanExtra("appointment", false);
        }
        // Starts on the code tab, matching isLoginByPass's default of false; which input block is
        // visible at start is left to the layout.
        tv_phone.setSelected(true);
        tv_password.setSelected(false);
    }

    @Override
    protected void bindEvent() {
        // userLoginUtils is created here, so the Gee success path and sendAuthCode depend on
        // bindEvent having run before any click.
        userLoginUtils = UserLoginUtils.Companion.newInstance();
        // Enlarges the back icon's touch area.
        ViewUtils.INSTANCE.doubleTouchSize(ivPassBack);
        // All of these views pass this as their listener, so their clicks arrive in processClick.
        ivPassBack.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvTermsService.setOnClickListener(this);
        tvTermsPrivate.setOnClickListener(this);
        ivHuawei.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivSina.setOnClickListener(this);
        setAuthCodeState(true);
        // The whole agreement row toggles the checkbox, and isChecked keeps the new state.
        findView(R.id.rbReadParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !rbRead.isChecked();
                rbRead.setChecked(isChecked);
            }
        });
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The validity checks below strip spaces, because the text shown in the field may
                // contain them after formatting.
                FormatUtil.setEditTextContent(cetInputPhone, s, start, before);
                // The number is judged only once it reaches the length expected for areaNo; a
                // partial number stays dark with no error, and a full-length invalid one turns red
                // with a message.
                if (FormatUtil.checkPhoneNumLength(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.checkPhoneNum(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        tv_error.setText(AppUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        //输入正确立即隐藏提示层
                        tv_error.setText("");
                    }
                } else {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    tv_error.setText("");
                }
                // Re-evaluates the login button after each edit to the phone number.
                enableLoginBtn();
            }
        });
        // setFilters replaces any filters declared in the layout for this field.
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                setButtonEnabled();
                enableLoginBtn();
            }
        });
        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                setButtonEnabled();
                enableLoginBtn();
            }
        });
        etPass.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});
        // Lets other screens close this one by posting true on LOGIN_FINISH; the observer is bound
        // to this activity's lifecycle.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                finish();
            }
        });
        // Fires for any login success, including the one loginSuccess posts, and always closes the
        // screen; the H5 event is sent only for non-third-party logins opened with channel 1.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (intentChannel == 1 && !isThirdLogin) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });
        // The WeChat result arrives over the bus instead of onActivityResult, and it is forwarded
        // only when the current provider uses platform 7, the value processClick passes for the
        // WeChat icon.
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (UserLoginActivity.this.authProvider != null && UserLoginActivity.this.authProvider.getPlatform() == 7) {
                    UserLoginActivity.this.authProvider.parseAuth(intent);
                }
            }
        });
        // Receives the result of verifyAuth, which toAuth's listener calls after the platform
        // authorizes.
        mPresenter.verifyData.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    ThirdLoginData data = result.getData();
                    // Set before binding so the KEY_UserLoginSuccess observer skips the H5 event
                    // for this login.
                    isThirdLogin = true;
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_login_success), 200);
                    if (data.isIsBind()) {
                        // 已绑定，直接获取用户信息
                        mPresenter.bindThirdAccount(data);
                    } else {
                        //未绑定，跳转绑定页
                        ThirdBindPhoneActivity.toActivity(UserLoginActivity.this, data);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.user_login_fail));
                    UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_login_fail), -100);
                }
            }
        });
        // If sending fails, onGetCodeFail resets the countdown and field so the user can ask
        // again; an empty error message falls back to a fixed text.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showToast("验证码发送成功！");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onGetCodeFail();
                ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "网络开了小差,连接失败~" : errorMsg);
            }
        });
        // Code login success stores a non-empty token first, then passes the user to setUserInfo.
        mPresenter.sendLoginByAuthCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    setUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The request parameters are read from getTag() only when it holds a Map; a failed
                // cast is caught and printed, which skips showLoginError but still records the
                // analytics event.
                if (isFinishing()) return;
                if (getTag() instanceof Map<?, ?>) {
                    try {
                        Map<?, ?> map = (Map<?, ?>) getTag();
                        String phoneNum = (String) map.get("KEY_PHONE_NUM");
                        String password = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        LoginParams loginParams = (LoginParams) map.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(errorMsg)) errorMsg = AppUtils.getString(R.string.user_please_check_net);
                        // For code login, the map's KEY_PASSWORD value is passed as the password
                        // argument, which showLoginError forwards to the retry as the code.
                        showLoginError(1, phoneNum, password, areaNo, loginParams, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_verify_code_login), errorMsg, errorCode);
            }
        });
        // Null results are ignored; if the screen is already finishing, the user is still saved
        // and the success event posted so other observers learn of the login.
        mPresenter.sendLoginByPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                if (!isFinishing()) {
                    setUserInfo(userInfo);
                    UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_pwd_login), AppUtils.getString(R.string.user_login_success), 200);
                } else {
                    LoginManager.setUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (isFinishing()) return;
                if (getTag() instanceof Map<?, ?>) {
                    try {
                        Map<?, ?> map = (Map<?, ?>) getTag();
                        String userName = (String) map.get("KEY_USERNAME");
                        String password = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(errorMsg)) errorMsg = AppUtils.getString(R.string.user_please_check_net);
                        showLoginError(0, userName, password, areaNo, null, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.clickEvent1(getContext(), "AJ_login", AppUtils.getString(R.string.user_pwd_login), errorMsg, errorCode);
            }
        });
        // Receives the result of loadingData from setUserInfo; on failure the screen still closes
        // after the toast.
        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    loginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                hideDialogLoading();
                finish();
            }
        });
        // Result of bindThirdAccount for an already-bound third-party account; success stores the
        // token and continues through setUserInfo like the other login paths.
        mPresenter.bindThirdAccountResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    LoginManager.setToken(userInfo.getToken());
                }
                Logan.i("0xAuth/hw", AppUtils.getString(R.string.user_login_success));
                setUserInfo(userInfo);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                Logan.i("0xAuth/hw", AppUtils.getString(R.string.user_login_fail));
            }
        });
    }

    /**
     * Shows the loading dialog before authorizing; the cancel and fail outcomes hide it here, and
     * on success the verifyData observer hides it. Each click replaces authProvider with a new
     * instance.
     */
    private void toAuth(int platform) {
        showDialogLoading(getString(R.string.user_login_text));
        authProvider = new AuthProvider(this, platform, new AuthListener() {
            @Override
            public void onSuccess(int platform, AuthInfo authInfo) {
                mPresenter.verifyAuth(authInfo, platform);
            }

            @Override
            public void onFail(int platform, int errorCode, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.user_shou_quan_fail) : errorMsg);
            }

            @Override
            public void onCancel(int platform) {
                hideDialogLoading();
            }
        });
        authProvider.auth();
    }

    @Override
    protected void initData() {
        // Prefills the invitation code with the install channel code when one exists.
        OpenInstallUtils.getI().getChannelId();
        if (!TextUtils.isEmpty(OpenInstallUtils.getI().getChannelCode())) {
            cetInvitation.setText(OpenInstallUtils.getI().getChannelCode());
        }
    }

    @Override
    protected void processClick(View v) {
        int resId = v.getId();
        // Repeated fast clicks on the same view id are dropped.
        if (ButtonUtils.isFastDoubleClick(resId)) {
            return;
        }
        if (resId == R.id.ivPassBack) {
            onBackPressed();
        } else if (resId == R.id.tvAreaCode || resId == R.id.tvCountry) {

        } else if (resId == R.id.getAuthCode) {
            sendAuthCode();
        } else if (resId == R.id.tvTermsService) {
            jumpToTermsService();
        } else if (resId == R.id.tvTermsPrivate) {
            jumpToTermsPrivate();
        } else if (resId == R.id.btLogin) {
            sendLogin();
        } else if (resId == R.id.tvForgetPassword) {
            startActivity(new Intent(this, UserFindPassActivity.class));
        } else if (resId == R.id.iv_qq_single) {
            // Each icon passes its own platform number; 7, used for WeChat, is also the value the
            // WeChat bus observer checks.
            toAuth(8);
        } else if (resId == R.id.iv_huawei_single) {
            toAuth(9);
        } else if (resId == R.id.iv_sina_single) {
            toAuth(10);
        } else if (resId == R.id.iv_wechat_single) {
            toAuth(7);
        }
    }

    /**
     * Enables login when the phone field is non-blank and so is the field for the active mode; the
     * hidden mode's field is ignored. For example, in password mode a filled phone and an empty
     * password keep the button disabled.
     */
    private void enableLoginBtn() {
        if (isLoginByPass) {
            if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) || TextUtils.isEmpty(etPass.getText().toString().trim())) {
                btLogin.setEnabled(false);
            } else {
                btLogin.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) || TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                btLogin.setEnabled(false);
            } else {
                btLogin.setEnabled(true);
            }
        }
    }

    /**
     * Acts only in code mode with a non-blank phone number: a getAuthCode tag of "1" disables the
     * get-code button, and any other tag, or no tag, enables it.
     */
    private void setButtonEnabled() {
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            if (!isLoginByPass) {
                if (getAuthCode.getTag() == null) {
                    setAuthCodeState(true);
                } else if (getAuthCode.getTag() == "1") {
                    setAuthCodeState(false);
                } else {
                    setAuthCodeState(true);
                }
            }
        }
    }

    /**
     * Created once in initView; its callbacks resume the action that started verification.
     */
    private Gee4Utils geeUtils;
    /**
     * Set when third-party verification succeeds, so the success observer can tell third-party
     * logins apart.
     */
    private boolean isThirdLogin;
    /**
     * True only between a password-login click and the verifier's result.
     */
    private boolean isLoginByPassGee;

    /**
     * Checks the network first, then validates the spaced-stripped number for areaNo; an invalid
     * number turns red with an error, and a valid one goes through Gee verification or, without a
     * verifier, is sent directly and the countdown starts.
     */
    private void sendAuthCode() {
        if (!NetWorkUtils.isNetConnected()) {
            showToastMsgLong(AppUtils.getString(R.string.user_no_net));
            return;
        }
        tv_error.setText("");
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                // 验证码登录:点击获取验证码
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.start(getAuthCode, cetInputPhone, getResources());
            }
        } else {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * 设置获取验证码状态
     *
     * @param authCodeState true可用，false不可用
     */
    private void setAuthCodeState(boolean authCodeState) {
        // Only the disabled branch changes the background; the enabled branch changes just the
        // enabled state and text color.
        if (authCodeState) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_skin_main_secondary));
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.grey_66));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg2);
        }
    }

    private void jumpToTermsService() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.user_dou_qiu_user_protocol), true, 0);
    }

    private void jumpToTermsPrivate() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicysUrl(), AppUtils.getString(R.string.user_dou_qiu_user_private), true, 0);
    }

    /**
     * Checks run in a fixed order: agreement box, phone number for areaNo, then the active mode's
     * fields, and finally the network; the first failure shows its message and stops.
     */
    private void sendLogin() {
        tv_error.setText("");
        if (!rbRead.isChecked()) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_gou_xuan_service));
            isChecked = false;
            return;
        }
        isChecked = true;
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            cetInputPhone.setTextColor(Color.parseColor("#e8546d"));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }

        if (isLoginByPass) {
            passStr = etPass.getText().toString();
            // Passwords need at least six characters and must pass checkPassword, so "abc12" is
            // rejected for its length of 5.
            if (TextUtils.isEmpty(passStr) || passStr.length() < 6 || !FormatUtil.checkPassword(passStr)) {
                tv_error.setText(getString(R.string.user_affirm_password_format_error));
                return;
            }
            if (isChecked) {
                if (!NetWorkUtils.isNetConnected()) {
                    ToastUtils.showToast(getString(R.string.app_recycler_error));
                    return;
                }
                // With a verifier, the flag tells its onSuccess to call loginByPass after
                // verification.
                if (geeUtils != null) {
                    isLoginByPassGee = true;
                    geeUtils.startVerify();
                } else {
                    loginByPass();
                }
            }
        } else {
            final String authCodeStr = cetAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCodeStr.trim())) {
                tv_error.setText(AppUtils.getString(R.string.user_input_verify_code));
                return;
            }
            // A code that fails the format check is cleared so the user types it again.
            if (!FormatUtil.checkAuthCode(authCodeStr)) {
                tv_error.setText(AppUtils.getString(R.string.user_verify_code_error));
                cetAuthCode.setText("");
                return;
            }
            // The invitation code is optional, but when given it must be 4 to 10 characters: "abc"
            // is rejected and "abcd" passes.
            if (!TextUtils.isEmpty(cetInvitation.getText())) {
                if (cetInvitation.getText().length() < 4 || cetInvitation.getText().length() > 10) {
                    tv_error.setText(AppUtils.getString(R.string.user_permit_4_10));
                    return;
                }
            }
            if (isChecked) {
                if (!NetWorkUtils.isNetConnected()) {
                    ToastUtils.showToast(getString(R.string.app_recycler_error));
                    return;
                }
                // 验证码登录
                showDialogLoading(getString(R.string.user_login_text));
                mPresenter.sendLoginByAuthCode(phoneStr, authCodeStr, areaNo, params, cetInvitation.getText().toString());
            }
        }
    }

    /**
     * Common landing point for every login path. getIsRes "1" marks a new registration: the code
     * field is cleared, and after one second analytics and the install report fire and
     * AccountSetPwdActivity opens with areaNo. Any other value shows loading and calls
     * loadingData, whose result arrives in loginSuccess.
     */
    public void setUserInfo(UserInfo userInfo) {
        LoginManager.setUserInfo(userInfo);
        //更新代理号信息
        mPresenter.upAgentCode();
        if (null != userInfo.getIsRes() && userInfo.getIsRes().equals("1")) {
            cetAuthCode.setText("");
            // The delayed task runs even if the screen is finishing; only hiding the dialog is
            // guarded, and onDestroy cancels the task if it is still pending.
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                UmengUtil.registerEvent(mContext);
                UmengUtil.clickEvent1(mContext, "AJ_register", AppUtils.getString(R.string.user_register), AppUtils.getString(R.string.user_register_success), 200);
                OpenInstallUtils.getI().reportRegister();
                AccountSetPwdActivity.startActivity(this, userInfo, areaNo);
            }, 1000);
            // A stored channel number is reported together with the new user's uid.
            String channelId = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelId)) {
                mPresenter.postChannelNum(channelId, String.valueOf(userInfo.getUid()));
            }
        } else {
            UmengUtil.clickEvent1(mContext, "AJ_login", AppUtils.getString(R.string.user_verify_code_login), AppUtils.getString(R.string.user_login_success), 200);
            showDialogLoading(AppUtils.getString(R.string.user_hard_loading));
            mPresenter.loadingData();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (null != intent) {
            intentChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    /**
     * Stamps areaNo on the user, stores it, posts the success and avatar events, and closes after
     * two seconds. The success post also reaches this screen's own KEY_UserLoginSuccess observer,
     * which calls finish.
     */
    public void loginSuccess(UserInfo userInfo) {
        userInfo.setAreaNo(areaNo);
        LoginManager.setUserInfo(userInfo);
        LoginManager.setSendLogoutEvent(false);
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
        if (appointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }
        // Closes only if nothing else has already finished the screen.
        mHandler.postDelayed(() -> {
            if (!isFinishing()) {
                hideDialogLoading();
                finish();
            }
        }, 2000);
    }

    /**
     * Resets the code input and the get-code button after a failed send: it re-enables the button
     * only when a phone number is present, restores the label and stops the countdown.
     */
    public void onGetCodeFail() {
        //验证码失败
        cetAuthCode.setText("");
        if (!StringUtils.isNullOrEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.removeRunable();
    }

    /**
     * fromType picks which request to retry: 0 for password and 1 for code. Error 132007 asks the
     * user and on confirmation repeats the same request with the extra true argument; its result
     * comes back through the same observers. Any other error clears both inputs and shows the
     * message inline.
     */
    protected void showLoginError(int fromType, String userName, String password, String areaNo, LoginParams params, int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg))
            errorMsg = AppUtils.getString(R.string.user_net_exception_please_try_again);
        hideDialogLoading();
        if (errorCode == 132007) {
            //账号已注销
            CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_account_had_logout));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    if (fromType == 0/*密码登录*/) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByPass(userName, password, areaNo, true);
                    } else if (fromType == 1/*验证码登录*/) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByAuthCode(userName, password, areaNo, params, true, cetInvitation.getText().toString());
                    }
                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.user_yes));
            commonDialog.setCancelText(AppUtils.getString(R.string.user_no));
        } else {
            cetAuthCode.setText("");
            etPass.setText("");
            tv_error.setText(errorMsg);
        }
    }

    /**
     * Switching tabs clears the code, password and error and unchecks the agreement box, so the
     * user must tick it again before sendLogin proceeds; the phone number is kept.
     */
    private void initTabLayout() {
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入和错误提示信息
                clearEditTextContent();
                isLoginByPass = false;
                tv_phone.setSelected(true);
                tv_password.setSelected(false);
                llVerifyCode.setVisibility(View.VISIBLE);
                ryPassword.setVisibility(View.GONE);
            }
        });
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入和错误提示信息
                clearEditTextContent();
                isLoginByPass = true;
                tv_phone.setSelected(false);
                tv_password.setSelected(true);
                llVerifyCode.setVisibility(View.GONE);
                ryPassword.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Picking an area updates areaNo from the state code, applies that area's length limit,
     * updates both labels and clears the phone and the other inputs.
     */
    private void initPopWindow() {
        codePopupWindow = new CountryCodePickerPopWin.Builder(
                UserLoginActivity.this, new CountryCodePickerPopWin.OnCodePickedListener() {

            @Override
            public void OnCodePickedListener(UserAreaNo area) {
                areaNo = area.getStateCode() + "";
                constraintPhoneLength(areaNo);
                tvCountry.setText(area.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetInputPhone.setText("");
                //清空输入和错误提示信息
                clearEditTextContent();
            }
        }).colorCancel(ContextCompat.getColor(this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(this, R.color.color_cb9a66))
                .textConfirm(getString(R.string.dialog_submit))
                .textCancel(getString(R.string.dialog_cancel))
                .isShowDay(false)
                .build();
    }

    /**
     * The phone field is left untouched; only the code, password, error text and agreement box are
     * reset.
     */
    private void clearEditTextContent() {
        tv_error.setText("");
        cetAuthCode.setText("");
        etPass.setText("");
        rbRead.setChecked(false);
    }

    /**
     * Maps the dialing code to a maximum input length: for example "852" allows 10 characters, and
     * an unlisted code allows 22. setFilters replaces the field's previous filters.
     */
    private void constraintPhoneLength(String areaCode) {
        switch (areaCode) {
            case CODE_DEFAULT:
            case CODE_PH:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_MALA:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_HK:
            case CODE_Cam:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }

    /**
     * Request 10087 hands the data to the auth provider whatever the result code. Request 1122
     * with RESULT_OK carries a UserInfo under "bind_data_return" that continues through
     * setUserInfo, and request 1100 with RESULT_OK closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.parseAuth(data);
            }
        } else if (requestCode == 1122 && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }
            Parcelable parcelable = data.getParcelableExtra("bind_data_return");
            if (parcelable instanceof UserInfo) {
                setUserInfo((UserInfo) parcelable);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    /**
     * Posts the finish event during pause only when the activity is actually finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }

    /**
     * Cancels pending delayed tasks, such as the registration redirect and the delayed close,
     * before dropping the handler, then releases the verifier.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    /**
     * The verifier receives configuration changes too.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Created with the activity and used by setUserInfo and loginSuccess for delayed steps; set to
     * null in onDestroy.
     */
    Handler mHandler = new Handler();

    /**
     * Sends the phoneStr and passStr captured in sendLogin, so a login resumed after verification
     * uses the values from the click.
     */
    private void loginByPass() {
        showDialogLoading(getString(R.string.user_login_text));
        mPresenter.sendLoginByPass(phoneStr, passStr, areaNo);
    }
}
