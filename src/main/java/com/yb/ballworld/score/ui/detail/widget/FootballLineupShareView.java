/*
 * Fills a shared lineup card for one player. initView inflates the layout and binds its views
 * once. setData then sets the shirt image for the side, the shirt number, the name, the first
 * substitution-off time and the event badges. The badges are read from a caret-separated string of
 * counts in bean.getEvents, and each slot is parsed on its own. Views are only ever switched to
 * VISIBLE here and never back.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * 阵容分享View
 */
public class FootballLineupShareView extends LinearLayout {
    private ImageView ivtShirt;
    private TextView tvtShirtNum;
    private ViewGroup rlDownEvent;
    private ImageView ivEventDown;
    private TextView tvEventDownTime;
    private FootballEventBaseView evGoal;
    private FootballEventBaseView evFixedGoal;
    private FootballEventBaseView evYellowCard;
    private FootballEventBaseView evRedCard;
    private FootballEventBaseView evWlGoal;
    private TextView tvPlayerName;

    public FootballLineupShareView(Context context) {
        this(context, null);
    }

    public FootballLineupShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballLineupShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_football_lineup_share, this);
        ivtShirt = findViewById(R.id.iv_t_shirt);
        tvtShirtNum = findViewById(R.id.tv_t_shirt_num);
        rlDownEvent = findViewById(R.id.rl_down_event);
        ivEventDown = findViewById(R.id.iv_event_down);
        tvEventDownTime = findViewById(R.id.tv_event_down_time);
        evGoal = findViewById(R.id.event_view_goal);
        evFixedGoal = findViewById(R.id.event_view_fixed_goal);
        evYellowCard = findViewById(R.id.event_view_yellow_card);
        evRedCard = findViewById(R.id.event_view_red_card);
        evWlGoal = findViewById(R.id.event_view_wl_goal);
        tvPlayerName = findViewById(R.id.tv_player_name_cn);
    }

    public void setData(MatchLineupItemBean bean,boolean isHost) {
        if (isHost) {
            ivtShirt.setImageResource(R.drawable.ic_football_t_shirt_host);
        } else {
            ivtShirt.setImageResource(R.drawable.ic_football_t_shirt_guest);
        }
        tvtShirtNum.setText(bean.getShirtNumber());
        tvPlayerName.setText(bean.getPlayerName());

        List<Integer> downTimeList = bean.getDownTimeList();
        if (downTimeList != null && !downTimeList.isEmpty()) {
            // Only the first entry is used, and it is divided by 60 with integer division, so 4530
            // is shown as 75'.
            tvEventDownTime.setText(downTimeList.get(0) / 60 + "'");
            ivEventDown.setImageResource(R.drawable.ic_football_event_down);
            rlDownEvent.setVisibility(VISIBLE);
        }

        String events = bean.getEvents();
        // A string without a caret is ignored entirely. split drops trailing empty fields, so
        // "0^3^^" gives only two elements and only the goal slot is read.
        if (!TextUtils.isEmpty(events) && events.contains("^")) {
            String[] eventArr = events.split("\\^");
            int eLength = eventArr.length;
            // Slot 1 goes to evGoal with type 1, slot 2 to evWlGoal with type 2, slot 3 to
            // evFixedGoal with type 3, slot 6 to evRedCard with type 6 and slot 7 to evYellowCard
            // with type 7. Slots 0, 4 and 5 are not read, and each length check guards its own
            // index.
            if (eLength > 1) {//进球
                // Each slot has its own try, so a non-numeric value such as an empty field skips
                // only that badge; a count of zero or less leaves the badge as it was.
                try {
                    int tmpGoal = Integer.parseInt(eventArr[1]);
                    if (tmpGoal > 0) {
                        evGoal.setData(1, tmpGoal);
                        evGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eLength > 2) {
                try {
                    int tmpWlGoal = Integer.parseInt(eventArr[2]);
                    if (tmpWlGoal > 0) {
                        evWlGoal.setData(2, tmpWlGoal);
                        evWlGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eLength > 3) {
                try {
                    int tmpFixedGoal = Integer.parseInt(eventArr[3]);
                    if (tmpFixedGoal > 0) {
                        evFixedGoal.setData(3, tmpFixedGoal);
                        evFixedGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eLength > 6) {
                try {
                    int tmpRedCard = Integer.parseInt(eventArr[6]);
                    if (tmpRedCard > 0) {
                        evRedCard.setData(6, tmpRedCard);
                        evRedCard.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eLength > 7) {
                try {
                    int tmpYellowCard = Integer.parseInt(eventArr[7]);
                    if (tmpYellowCard > 0) {
                        evYellowCard.setData(7, tmpYellowCard);
                        evYellowCard.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
