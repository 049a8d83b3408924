/*
 * Recharge and spending record screen, built on the simple page layout with a title; initView
 * fills its container with a SpendFragment.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;
import com.renralia.ballworld.user.widget.SpendFragment;
/**
 * 充值与消费记录。
 */
public class RechargeConsumptionActivity extends SystemBarActivity {

    /**
     * @param isRecharge true 打开充值记录，false 打开消费记录
     */
    public static void goActivity(Activity activity, boolean isRecharge, int index) {
        // The caller's choice and index travel in the extras isRecharge and index.
        Intent intent = new Intent(activity, RechargeConsumptionActivity.class);
        intent.putExtra("isRecharge", isRecharge);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_simple_page;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("充值与消费记录");
        // replace drops whatever fragment the container already holds. commitAllowingStateLoss
        // does not throw when the activity's state was already saved, at the cost that the change
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_page_container, SpendFragment.newInstance(1))
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
