package com.yb.ballworld.main.liveroom.fragment;

import android.widget.TextView;

import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;

/**
 * 私聊 tab of the anchor room. Private chat needs a logged-in user; guests see the prompt to log
 * in.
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
        tvEmpty.setText(LoginManager.isLogin() ? "暂无私聊消息" : "登录后可私聊主播");
    }
}
