package com.dq15.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The activity WeChat opens with an authorisation's result (&lt;application id&gt;.wxapi.WXEntryActivity):
 * the result intent goes to the log-in screen (KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_), whose WechatAuth
 * reads it, and this activity closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).post(intent);
        finish();
    }
}
