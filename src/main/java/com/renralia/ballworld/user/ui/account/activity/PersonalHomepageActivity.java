package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;

/**
 * 个人主页。
 */
@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {

    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, PersonalHomepageActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("个人主页");

    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
