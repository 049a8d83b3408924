/*
 * Account settings screen whose single action is logging out. The tap asks the server to end the
 * session, and whatever the reply, logoutDone clears the local login and notifies listeners.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

/**
 * 账号设置：退出登录（服务端注销会话，本地清除登录信息并发出 KEY_LogoutEvent）。
 */
public class AccountSettingActivity extends SystemBarActivity {
    private TextView tvLogout;
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("账号设置");
        tvLogout = findViewById(R.id.tv_page_content);
        tvLogout.setText("退出登录");
        // The button is hidden for guests, so the log-out click exists only if someone was logged
        // in when the screen was built.
        tvLogout.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
        tvLogout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() != R.id.tv_page_content) {
            return;
        }
        // The callback is built with this activity through LifecycleCallback.
        httpApi.appLoginOut1(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                logoutDone();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // the local session ends either way
                logoutDone();
            }
        });
    }

    /**
     * Order matters here: LoginManager is cleared before KEY_LogoutEvent is posted, so listeners
     * that read it see the logged-out state, and the screen closes last.
     */
    private void logoutDone() {
        LoginManager.logout();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).post(new LogoutEvent());
        finish();
    }
}
