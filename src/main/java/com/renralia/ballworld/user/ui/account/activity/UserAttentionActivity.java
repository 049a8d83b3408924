package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;

/**
 * 关注与粉丝。
 */
public class UserAttentionActivity extends SystemBarActivity {

    /**
     * @param type 1 关注，2 粉丝
     */
    public static void goActivity(Context context, int type, int index, String userId) {
        Intent intent = new Intent(context, UserAttentionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("关注与粉丝");

    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
