/*
 * A login-screen ViewModel that sends each request through its own UserHttpApi and passes the
 * handle each call returns to onScopeStart of BaseViewModel. Each outcome goes to the LiveData
 * field for that request. Success and failure reach the same field, so one observer handles both.
 * Code login and password login attach a tag map of the inputs to both outcomes. Third-party
 * sign-in runs in two steps: verifyAuth posts a ThirdLoginData with its type and openId filled in,
 * and that object is then handed to bindThirdAccount.
 */
package com.renralia.ballworld.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.renralia.ballworld.user.data.ThirdLoginData;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页的数据：发验证码、验证码登录（新号即注册）、密码登录、第三方授权校验与绑定、登录后拉取个人资料。
 * 登录失败的结果带上请求的输入（Map 作 tag），登录页据此在“账号已注销”时重试。
 */
public class UserLoginPresenter extends BaseViewModel {
    /**
     * 验证码用途：登录/注册
     */
    public static final String AUTH_CODE_TYPE_LOGIN = "1";

    /**
     * Receives the server's string on success, the server's code and message on failure, or code
     * -1 when building the request throws NumberFormatException.
     */
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    /**
     * Both outcomes carry the tag map built in the six-argument sendLoginByAuthCode, which holds
     * keys KEY_PHONE_NUM, KEY_PASSWORD, KEY_AREA_NO and KEY_LOGIN_PARAMS.
     */
    public LiveDataWrap<UserInfo> sendLoginByAuthCodeResult = new LiveDataWrap<>();
    /**
     * Both outcomes carry a tag map with keys KEY_USERNAME, KEY_PASSWORD and KEY_AREA_NO; there is
     * no KEY_PHONE_NUM and no KEY_LOGIN_PARAMS here.
     */
    public LiveDataWrap<UserInfo> sendLoginByPassResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindThirdAccountResult = new LiveDataWrap<>();
    /**
     * Built by hand instead of through LiveDataWrap, so that verifyAuth can turn a null response
     * body into error -1.
     */
    public MutableLiveData<LiveDataResult<ThirdLoginData>> verifyData = new MutableLiveData<>();

    private UserHttpApi httpApi = new UserHttpApi();

    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取登录验证码
     */
    public void sendAuthCode(String phone, String areaNo) {
        // Only a NumberFormatException thrown while getAuthCode builds the request is caught here;
        // errors reported later arrive through onFailed.
        try {
            // AUTH_CODE_TYPE_LOGIN ("1") requests a code for login or registration.
            onScopeStart(httpApi.getAuthCode(phone, areaNo, AUTH_CODE_TYPE_LOGIN, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    sendAuthCodeResult.setData(data);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    sendAuthCodeResult.setError(code, errorMsg);
                }
            }));
        } catch (NumberFormatException e) {
            sendAuthCodeResult.setError(-1, "手机号格式错误");
        }
    }

    /**
     * Same request with isOldReg set to false.
     */
    public void sendLoginByAuthCode(String phone, String authCode, String areaNo, LoginParams params, String inviteCode) {
        sendLoginByAuthCode(phone, authCode, areaNo, params, false, inviteCode);
    }

    /**
     * 验证码登录，未注册的手机号由服务端直接注册（返回的 isRes 为 "1"）
     */
    public void sendLoginByAuthCode(String phone, String authCode, String areaNo, LoginParams params, boolean isOldReg, String inviteCode) {
        // One map goes to both callbacks, so an observer can resend with the same inputs whether
        // the login succeeded or failed.
        Map<String, Object> tag = new HashMap<>();
        tag.put("KEY_PHONE_NUM", phone);
        // The auth code is stored under KEY_PASSWORD, the same key that password login uses for
        // the password, so a reader of this key gets whichever credential was sent.
        tag.put("KEY_PASSWORD", authCode);
        tag.put("KEY_AREA_NO", areaNo);
        // isOldReg and inviteCode are not stored in the tag, so a retry built from the tag alone
        // has to supply them again.
        tag.put("KEY_LOGIN_PARAMS", params);
        onScopeStart(httpApi.appAuthCodeLogin(phone, authCode, areaNo, params, isOldReg, inviteCode, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByAuthCodeResult.setData(data, tag);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                sendLoginByAuthCodeResult.setError(code, errorMsg, tag);
            }
        }));
    }

    /**
     * Same request with isOldReg set to false.
     */
    public void sendLoginByPass(String userName, String password, String areaNo) {
        sendLoginByPass(userName, password, areaNo, false);
    }

    /**
     * 密码登录
     */
    public void sendLoginByPass(String userName, String password, String areaNo, boolean isOldReg) {
        Map<String, Object> tag = new HashMap<>();
        tag.put("KEY_USERNAME", userName);
        tag.put("KEY_PASSWORD", password);
        tag.put("KEY_AREA_NO", areaNo);
        onScopeStart(httpApi.appLogin(userName, password, areaNo, isOldReg, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                sendLoginByPassResult.setData(data, tag);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                sendLoginByPassResult.setError(code, errorMsg, tag);
            }
        }));
    }

    /**
     * 第三方授权成功后，向服务端校验授权码，得到该第三方账号是否已绑定手机
     */
    public void verifyAuth(AuthInfo authInfo, int platform) {
        // authInfo is dereferenced at once, so it must not be null; the int platform is sent as
        // its decimal string, for example 2 becomes "2".
        onScopeStart(httpApi.checkThirdCode(authInfo.getAccessToken(), authInfo.getOpenId(), String.valueOf(platform), new ApiCallback<ThirdLoginData>() {
            @Override
            public void onSuccess(ThirdLoginData data) {
                LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                // A successful call with an empty body is reported as error -1 instead of a
                // success holding null.
                if (data != null) {
                    // Missing fields are filled from the request: with platform 2 and no thirdType
                    // from the server, thirdType becomes "2". openId is filled from authInfo in
                    // the same way. Values the server did send are kept.
                    if (data.getThirdType() == null) {
                        data.setThirdType(String.valueOf(platform));
                    }
                    if (data.getOpenId() == null) {
                        data.setOpenId(authInfo.getOpenId());
                    }
                    result.setData(data);
                } else {
                    result.setError(-1, "授权失败");
                }
                // Uses setValue, not postValue, so this callback has to run on the main thread.
                verifyData.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                result.setError(code, errorMsg);
                verifyData.setValue(result);
            }
        }));
    }

    /**
     * 已绑定手机的第三方账号直接登录
     */
    public void bindThirdAccount(ThirdLoginData data) {
        // The first three arguments are empty strings; the request's content comes from the
        // ThirdLoginData, as filled in by verifyAuth.
        onScopeStart(httpApi.bindThirdAccount("", "", "", data, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                bindThirdAccountResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                bindThirdAccountResult.setError(code, errorMsg);
            }
        }));
    }

    /**
     * 登录成功后拉取完整的个人资料
     */
    public void loadingData() {
        onScopeStart(httpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loadingDataResult.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                loadingDataResult.setError(code, errorMsg);
            }
        }));
    }

    /**
     * 代理访问记录上报
     */
    public void upAgentCode() {
        // Fire and forget: there is no callback and the call is not registered with onScopeStart,
        // so nothing observes its outcome.
        httpApi.upAgentCode();
    }

    /**
     * 推广渠道首次登录上报
     */
    public void postChannelNum(String channelNumber, String userId) {
        // Sends the 32-character device id from AppUtils with the channel number and user id. No
        // callback is passed, so no LiveData is updated.
        onScopeStart(httpApi.postChannelNum(channelNumber, userId, AppUtils.getDeviceId32()));
    }
}
