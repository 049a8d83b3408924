/*
 * My posts screen, built on the simple page layout, whose container is filled with an
 * InfoZonePublishFragment for the logged-in user's id.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.renralia.ballworld.information.ui.personal.view.info.InfoZonePublishFragment;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.R;

/**
 * 我的发布。
 */
public class UserMyPublishActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("我的发布");
        // The uid is passed as a string, and the activity's hashCode goes along as the last
        // argument. commitAllowingStateLoss avoids a throw if the state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_page_container, InfoZonePublishFragment.newInstance(String.valueOf(LoginManager.getUid()), -1, 0, hashCode()))
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
