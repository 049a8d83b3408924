/*
 * Shows a seven-day check-in calendar. Each of the seven day cells gets a title, is styled as
 * checked in or not, and gets its reward text from the MissionBean whose checkIn value equals that
 * day. The caller's checkIn string is treated as the count of days checked in, and setItemBack
 * highlights every day up to that count. The close button dismisses, the go button dismisses and
 * then calls MissionDetailsActivity.goActivity, and touching outside or the back key also cancel
 * the dialog.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MissionBean;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog extends Dialog {

    /**
     * Each entry is matched to a day cell by its checkIn value, not by its position in the list.
     */
    private List<MissionBean> list;
    private String checkIn;

    public MissionDialog(@NonNull Context context, List<MissionBean> list, String checkIn) {
        super(context, R.style.common_dialog);
        this.list = list;
        this.checkIn = checkIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_dialog);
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
        // A null or empty list returns before any view is touched, so the buttons get no click
        // handlers and the cells keep their layout defaults; the back key or an outside touch
        // still closes the dialog.
        if (list == null || list.isEmpty()) {
            return;
        }
        //关闭按钮
        TextView mission_cancel = findViewById(R.id.tv_mission_cancel);
        mission_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        //前往做任务按钮
        LinearLayout linearLayout = findViewById(R.id.ll_mission_go_out);
        linearLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
                MissionDetailsActivity.goActivity(getContext());
            }
        });

        //第一天
        LinearLayout ll_success_01 = findViewById(R.id.ll_success_01);
        // The title and money views are looked up inside the day's container because each cell
        // uses the same child ids, while the check icon has its own id per day.
        TextView title_01 = ll_success_01.findViewById(R.id.tv_mission_item_title);
        TextView money_01 = ll_success_01.findViewById(R.id.tv_mission_item_money);
        ImageView iv_01 = findViewById(R.id.iv_success_01);
        title_01.setText("第一天");
        setItemBack(ll_success_01, title_01, money_01, iv_01, 1);
        //第二天
        LinearLayout ll_success_02 = findViewById(R.id.ll_success_02);
        TextView title_02 = ll_success_02.findViewById(R.id.tv_mission_item_title);
        TextView money_02 = ll_success_02.findViewById(R.id.tv_mission_item_money);
        ImageView iv_02 = findViewById(R.id.iv_success_02);
        title_02.setText("第二天");
        setItemBack(ll_success_02, title_02, money_02, iv_02, 2);
        //第三天
        LinearLayout ll_success_03 = findViewById(R.id.ll_success_03);
        TextView title_03 = ll_success_03.findViewById(R.id.tv_mission_item_title);
        TextView money_03 = ll_success_03.findViewById(R.id.tv_mission_item_money);
        ImageView iv_03 = findViewById(R.id.iv_success_03);
        title_03.setText("第三天");
        setItemBack(ll_success_03, title_03, money_03, iv_03, 3);
        //第四天
        LinearLayout ll_success_04 = findViewById(R.id.ll_success_04);
        TextView title_04 = ll_success_04.findViewById(R.id.tv_mission_item_title);
        TextView money_04 = ll_success_04.findViewById(R.id.tv_mission_item_money);
        ImageView iv_04 = findViewById(R.id.iv_success_04);
        title_04.setText("第四天");
        setItemBack(ll_success_04, title_04, money_04, iv_04, 4);
        //第五天
        LinearLayout ll_success_05 = findViewById(R.id.ll_success_05);
        TextView title_05 = ll_success_05.findViewById(R.id.tv_mission_item_title);
        TextView money_05 = ll_success_05.findViewById(R.id.tv_mission_item_money);
        ImageView iv_05 = findViewById(R.id.iv_success_05);
        title_05.setText("第五天");
        setItemBack(ll_success_05, title_05, money_05, iv_05, 5);
        //第六天
        LinearLayout ll_success_06 = findViewById(R.id.ll_success_06);
        TextView title_06 = ll_success_06.findViewById(R.id.tv_mission_item_title);
        TextView money_06 = ll_success_06.findViewById(R.id.tv_mission_item_money);
        ImageView iv_06 = findViewById(R.id.iv_success_06);
        title_06.setText("第六天");
        setItemBack(ll_success_06, title_06, money_06, iv_06, 6);
        //第七天
        LinearLayout ll_success_07 = findViewById(R.id.ll_success_07);
        TextView title_07 = ll_success_07.findViewById(R.id.tv_mission_item_title);
        TextView money_07 = ll_success_07.findViewById(R.id.tv_mission_item_money);
        ImageView iv_07 = findViewById(R.id.iv_success_07);
        title_07.setText("第七天");
        setItemBack(ll_success_07, title_07, money_07, iv_07, 7);
    }

    //根据不同情况，设置不同item样式
    private void setItemBack(LinearLayout ll, TextView title, TextView money, ImageView iv, int day) {
        // checkIn is parsed again on each call. With checkIn "3", days 1 to 3 get the highlighted
        // backgrounds, white text and a visible check icon, and days 4 to 7 get the plain
        // backgrounds, colored text and a hidden icon.
        int checkIns = StringParser.toInt(checkIn);
        // Every entry is scanned, so if several beans share the same checkIn value, the last one
        // decides the style and the reward text. A day with no matching bean keeps the layout's
        // styling and money text.
        for (int i = 0; i < list.size(); i++) {
            MissionBean bean = list.get(i);
            int tvCheckIn = StringParser.toInt(bean.getCheckIn());
            if (tvCheckIn == day) {
                //已签到的天使用高亮样式
                ll.setBackground(day <= checkIns ? ContextCompat.getDrawable(getContext(), R.drawable.bg_f46343_ffc47c_4) : ContextCompat.getDrawable(getContext(), R.drawable.bg_fff5bf_4));
                iv.setVisibility(day <= checkIns ? View.VISIBLE : View.GONE);

                title.setTextColor(day <= checkIns ? Color.WHITE : 0xFFBF7B31);
                money.setTextColor(day <= checkIns ? Color.WHITE : 0xFFFE9100);
                title.setBackground(day <= checkIns ? ContextCompat.getDrawable(getContext(), R.drawable.bg_f56544_ff8d61_4) : ContextCompat.getDrawable(getContext(), R.drawable.bg_ffdb9f_4));
            }
            if(tvCheckIn==day){
                // Rewards of type "2" are shown as the raw amount, and any other type first goes
                // through StringUtils.getBlance. A plus sign is always prefixed, so type "2" with
                // amount "10" shows +10.
                String amount = bean.getRewardTypeId().equals("2") ? bean.getRewardAmount() : StringUtils.getBlance(bean.getRewardAmount());
                money.setText("+" + amount);
            }
        }
    }
}
