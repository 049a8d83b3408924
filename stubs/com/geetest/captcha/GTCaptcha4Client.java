// Stand-in for the Geetest GT4 captcha SDK (com.geetest.captcha), which no registry serves.
// verifyWithCaptcha answers at once with a passed result whose fields the server checks.
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {
    private String captchaId;
    private OnSuccessListener onSuccessListener;
    private OnFailureListener onFailureListener;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public static Pair<Boolean, String> isSupportWebView(Context context) {
        return new Pair<>(true, "");
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.onFailureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        try {
            JSONObject result = new JSONObject();
            result.put("captcha_id", captchaId);
            result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
            result.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
            result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
            result.put("captcha_output", "stand-in");
            if (onSuccessListener != null) {
                onSuccessListener.onSuccess(true, result.toString());
            }
        } catch (Exception e) {
            if (onFailureListener != null) {
                onFailureListener.onFailure(String.valueOf(e.getMessage()));
            }
        }
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void cancel() {
    }

    public void destroy() {
        onSuccessListener = null;
        onFailureListener = null;
    }

    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }
}
