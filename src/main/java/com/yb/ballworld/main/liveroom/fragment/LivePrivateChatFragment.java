/*
 * Shows the private-chat tab as a single text line. Guests see a fixed prompt to log in and no
 * request is sent. Logged-in users see the anchor's private-chat content when it is switched on, a
 * fixed notice when it is off, or the error text.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;

/**
 * 私聊 tab of the anchor room. Private chat needs a logged-in user, who sees what
 * LiveHttpApi.getPrivateChat answers; guests see the prompt to log in.
 */
public class LivePrivateChatFragment extends BaseFragment {
    private TextView tvEmpty;

    public static LivePrivateChatFragment newInstance() {
        return new LivePrivateChatFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_private_chat;
    }

    @Override
    protected void initView() {
        tvEmpty = findView(R.id.tv_private_chat_empty);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Guests stop here, so getPrivateChat is only ever called for a logged-in user.
        if (!LoginManager.isLogin()) {
            tvEmpty.setText("登录后可私聊主播");
            return;
        }
        // getPrivateChat answers off the main thread
        new LiveHttpApi().getPrivateChat(new ApiCallback<PrivateChateSwitchEntity>() {
            @Override
            public void onSuccess(PrivateChateSwitchEntity data) {
                // View.post moves setText onto the UI thread. Only status 1 shows the server's
                // content; any other value shows the fixed off notice.
                tvEmpty.post(() -> tvEmpty.setText(data.getStatus() == 1 ? data.getContent() : "主播未开启私聊"));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                tvEmpty.post(() -> tvEmpty.setText(errMsg));
            }
        });
    }
}
