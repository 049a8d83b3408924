/*
 * Keeps app-level settings in SpUtil under fixed keys: the AppParam object, a customer-service
 * jump flag, four encryption keys (withdraw password, password reset, registration and login) and
 * the ad browser jump type. Each setting has a put method that overwrites the stored value and a
 * get method. Each get method except getAppParam falls back to a fixed default when nothing is
 * stored.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import com.yb.ballworld.common.data.bean.AppParam;

public class AppParamConfig {
    private final static String APP_PARAM_KEY="COMMON_APP_PARAM_CONFIG";
    private static final String CUSTOMER_SERVICE_JUMP_TYPE_KEY="customerServiceJumpType";
    private static final String APP_WITHDRAW_PASSWORD_ENCRYPT_KEY_KEY="appWithdrawPasswordEncryptKey";
    private static final String APP_RESET_PASSWORD_ENCRYPT_KEY_KEY="appResetPasswordEncryptKey";
    private static final String APP_REGISTERED_ENCRYPT_KEY_KEY="appRegisteredEncryptKey";
    private static final String APP_LOGIN_ENCRYPT_KEY_KEY="appLoginEncryptKey";
    private static final String AD_JUMP_BROWSER_KEY="adJumpBrowser";
    public static void putAppParam(AppParam appParam){
        SpUtil.put(APP_PARAM_KEY,appParam);
    }
    public static AppParam getAppParam(){
        // Reads back the object saved by putAppParam through SpUtil's Parcelable getter for the
        // AppParam class.
        return SpUtil.getParcelable(APP_PARAM_KEY,AppParam.class);
    }

    /**
     * 入口判断跳内部客服还是跳外置
     */
    public static boolean isCustomerServiceJumpTypeToExternal() {
       // Defaults to true, so customer service opens externally until putCustomerServiceJumpType
       // stores false.
       return SpUtil.getBoolean(CUSTOMER_SERVICE_JUMP_TYPE_KEY,true);
    }

    public static void putCustomerServiceJumpType(boolean isJumpExternal) {
        SpUtil.put(CUSTOMER_SERVICE_JUMP_TYPE_KEY,isJumpExternal);
    }
    public static void putAppWithdrawPasswordEncryptKey(String encryptKey){
        SpUtil.put(APP_WITHDRAW_PASSWORD_ENCRYPT_KEY_KEY,encryptKey);
    }
    public static String getAppWithdrawPasswordEncryptKey(){
        // Until a key is put, this getter and the other three key getters return their own fixed
        // default strings.
        return SpUtil.getString(APP_WITHDRAW_PASSWORD_ENCRYPT_KEY_KEY, "YOUR_WITHDRAW_PASSWORD_ENCRYPT_KEY");
    }

    public static void putAppResetPwdEncryptKey(String encryptKey){
        SpUtil.put(APP_RESET_PASSWORD_ENCRYPT_KEY_KEY,encryptKey);
    }
    public static String getAppResetPwdEncryptKey(){
        return SpUtil.getString(APP_RESET_PASSWORD_ENCRYPT_KEY_KEY, "YOUR_RESET_PASSWORD_ENCRYPT_KEY");
    }

    public static void putAppRegisteredEncryptKey(String encryptKey){
        SpUtil.put(APP_REGISTERED_ENCRYPT_KEY_KEY,encryptKey);
    }
    public static String getAppRegisteredEncryptKey(){
        return SpUtil.getString(APP_REGISTERED_ENCRYPT_KEY_KEY, "YOUR_REGISTERED_ENCRYPT_KEY");
    }

    public static void putAppLoginEncryptKey(String encryptKey){
        SpUtil.put(APP_LOGIN_ENCRYPT_KEY_KEY,encryptKey);
    }
    public static String getAppLoginEncryptKey(){
        return SpUtil.getString(APP_LOGIN_ENCRYPT_KEY_KEY, "YOUR_LOGIN_ENCRYPT_KEY");
    }
    public static void putAdJumpBrowser(String type){
        // A null or empty type is stored as "0", the same value getAdJumpBrowser returns when
        // nothing was stored, so readers see one value for an unset type.
        SpUtil.put(AD_JUMP_BROWSER_KEY,(TextUtils.isEmpty(type)?"0":type));
    }
    public static String getAdJumpBrowser(){
        return SpUtil.getString(AD_JUMP_BROWSER_KEY, "0");
    }
}
