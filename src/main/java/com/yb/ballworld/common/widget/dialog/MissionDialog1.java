/*
 * Shows a summary popup for the check-in streak: the count of consecutive check-ins from the
 * caller's checkIn string and the reward of the seventh MissionBean in the list. The close button
 * dismisses, the go button dismisses and then calls MissionDetailsActivity.goActivity, and
 * touching outside or the back key also cancel the dialog.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionBean;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog1 extends Dialog {

    private List<MissionBean> list;
    private String checkIn;

    public MissionDialog1(@NonNull Context context, List<MissionBean> list, String checkIn) {
        super(context, R.style.common_dialog);
        this.list = list;
        this.checkIn = checkIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_dialog_1);
        try {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = -1;
            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        // With a null or empty list nothing is bound, so the buttons have no handlers and the
        // texts stay as the layout sets them.
        if (list == null || list.isEmpty()) {
            return;
        }
        //关闭按钮
        TextView mission_cancel_1 = findViewById(R.id.tv_mission_cancel_1);
        mission_cancel_1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        //今日赚钱按钮
        TextView linearLayout_1 = findViewById(R.id.ll_mission_go_out_1);
        linearLayout_1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                MissionDetailsActivity.goActivity(getContext());
            }
        });
        TextView tv_date = findViewById(R.id.tv_mission_date);
        TextView tv_money = findViewById(R.id.tv_mission_money);
        // checkIn is shown as given, with no parsing, so a null value prints as "null".
        tv_date.setText("已连续" + checkIn + "次签到");
        String money = "0";
        // Only index 6 is read. With fewer than seven entries or a null seventh entry, the reward
        // stays "0" with no plus sign; type "2" with amount "50" gives "+50".
        if (list.size() > 6 && list.get(6) != null) {
            MissionBean bean = list.get(6);
            money = "+" + (bean.getRewardTypeId().equals("2") ? bean.getRewardAmount() : StringUtils.getBlance(bean.getRewardAmount()));
        }
        tv_money.setText(money);
        // This second call replaces the bare amount, so the view ends up showing the amount inside
        // the congratulation text.
        tv_money.setText("恭喜获得" + money + "奖励");

    }
}
