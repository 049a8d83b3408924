/*
 * Wealth level screen, built on the simple page layout with its title and a WalletFragment placed
 * in the container.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;
import com.renralia.ballworld.user.ui.account.fragment.WalletFragment;
/**
 * 财富等级。
 */
public class UserWealthActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("财富等级");
        // A new WalletFragment replaces any fragment already in fl_page_container. The state-loss
        // commit accepts that the change may be lost if the state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_page_container, new WalletFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
