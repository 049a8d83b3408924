/*
 * Personalized push screen built on the shared simple page layout and showing only its title; it
 * is opened through start with any Context.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;

/**
 * 个性化推送。
 */
public class PersonalizedPushActivity extends SystemBarActivity {

    /**
     * Takes a Context rather than an Activity and puts no extras on the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalizedPushActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("个性化推送");

    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
