/*
 * Runs a GeeTest v4 captcha, then confirms its result with the server and reports the final
 * outcome through a GeeListener. startVerify checks WebView support, then builds and starts the
 * captcha client. If the captcha passes, its four result fields are posted through GeeApi, and the
 * server's reply decides between onSuccess and onFailed. The client is kept in a field so the host
 * can forward destroy and configuration changes to it once startVerify has run. Before that, both
 * calls do nothing.
 */
package com.yb.ballworld.gee;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.bfw.util.ToastUtils;
import com.geetest.captcha.GTCaptcha4Client;
import com.yb.ballworld.common.callback.LifecycleCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Gee4Utils{

    private static final String TAG = "Gee4Utils";
    private Context context;
    private GTCaptcha4Client gtCaptcha4Client;
    private GeeListener geeListener;

    private GeeApi geeApi = new GeeApi();

    /**
     * The context must also be a LifecycleOwner, such as an activity, because startVerify casts it
     * for the server call's callback.
     */
    public Gee4Utils(Context context,GeeListener geeListener){
        this.context = context;
        this.geeListener = geeListener;
    }

    private void init() {

    }

    public void startVerify(){
        Pair<Boolean, String> supportResult = GTCaptcha4Client.isSupportWebView(context);
        boolean isSupportWebviewVersion = supportResult.first;
        String reason = supportResult.second;
        // Verification stops only when WebView is unsupported and a reason is given. An
        // unsupported WebView with an empty reason still goes on to the captcha.
        if (!isSupportWebviewVersion && !TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(reason);
            return;
        }

        WebView webView = new WebView(context);
        // resumeTimers is process-wide. It makes sure JavaScript timers run for every WebView in
        // the app, the captcha's included.
        webView.resumeTimers();


        gtCaptcha4Client = CaptchaUtils.INSTANCE.newGTCaptcha4Client(context)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        Log.e(TAG, "onSuccess: "+result+", status: "+success);
                        // A false success means the captcha itself was answered wrongly, which is
                        // reported as code -1 with a fixed message. A true success still needs the
                        // server check below before the listener hears onSuccess.
                        if (success){
                            try {
                                // getString throws if any of lot_number, captcha_output,
                                // pass_token or gen_time is missing. That lands in the catch
                                // below, so no request is sent.
                                JSONObject resultJson = new JSONObject(result);
                                GeeValidateCheckV4 geeValidateCheckV4 = new GeeValidateCheckV4();
                                geeValidateCheckV4.setLotNumber(resultJson.getString("lot_number"));
                                geeValidateCheckV4.setCaptchaOutput(resultJson.getString("captcha_output"));
                                geeValidateCheckV4.setPassToken(resultJson.getString("pass_token"));
                                geeValidateCheckV4.setGenTime(resultJson.getString("gen_time"));
                                geeApi.postGeeValidateCheckV4(geeValidateCheckV4, new LifecycleCallback<String>((LifecycleOwner) context) {
                                    @Override
                                    public void onSuccess(String data) {
                                        Log.e(TAG, "onSuccess: "+result+", status: "+success);
                                        if (geeListener != null){
                                            geeListener.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {
                                        if (geeListener != null){
                                            geeListener.onFailed(errorCode, errorMsg);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (geeListener != null){
                                geeListener.onFailed(-1,"用户答案验证错误");
                            }
                        }
                    }
                })
                .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        // Captcha errors arrive here as a text message only, so -1 stands in as
                        // the code. The log also records whether this runs on the main thread.
                        Log.e(TAG, "onFailure:" + error + ", " + (Looper.getMainLooper() == Looper.myLooper()));
                        if (geeListener != null){
                            geeListener.onFailed(-1,error);
                        }
                    }
                })
                .verifyWithCaptcha();
    }

    public void destroy(){
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.destroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        if (gtCaptcha4Client != null) {
            gtCaptcha4Client.configurationChanged(newConfig);
        }
    }

    public interface GeeListener {
        void onSuccess();
        void onFailed(int errorCode, String errorMsg);
    }
}
