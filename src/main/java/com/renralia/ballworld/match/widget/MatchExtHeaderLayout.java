/*
 * Renders a match header from one MatchInfo: both teams' logos, names, camp labels, battle scores,
 * a gold-lead trend marker and two horizontal achievement lists. Every constructor runs init,
 * which inflates the layout and caches the child views; setData must come after it, fills each
 * view and then calls updateAchieveRcv. The achievement lists are refilled in place, so adapters
 * built on the first call are reused and only notified on later calls. The view also consumes
 * touches and reports a mostly vertical swipe, up or down, to an optional ExtHeaderScrollListener.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renralia.ballworld.match.model.MatchStatus;
import com.renralia.ballworld.match.model.MatchStatusCode;
import com.renralia.ballworld.match.ui.adapter.MatchAchieveRcvAdapter;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchExtHeaderLayout extends RelativeLayout {
    private ImageView ivLeftHeaderLogo;
    private ImageView ivRightHeaderLogo;
    private TextView tvNode;
    private TextView tvLeftOdds;
    private TextView tvRightOdds;
    private TextView tvLeftBattleScore;
    private TextView tvRightBattleScore;
    /**
     * Last value passed to setData; it may be null, and getMatchStatusStr and updateAchieveRcv
     * read it.
     */
    private MatchInfo matchExtInfoBean;
    private TextView leftCampTv;
    private TextView rightCampTv;
    //上升趋势
    private LinearLayout ll_up_trend_away;
    /**
     * For non-CS matches at most one of the two trend containers is visible after setData.
     */
    private LinearLayout ll_up_trend_host;
    //右边经济值
    private TextView tvKValueAway;
    //左边经济值
    private TextView tvKValueHost;
    //左边成就列表
    private RecyclerView leftAchieveRcv;
    /**
     * Created on the first setData with leftAchieveList as its data, then reused and only
     * notified.
     */
    private MatchAchieveRcvAdapter leftAchieveRcvAdapter;
    //右边成就列表
    private RecyclerView rightAchieveRcv;
    private MatchAchieveRcvAdapter rightAchieveRcvAdapter;
    //左边成就列表数据源
    private final List<Integer> leftAchieveList = new ArrayList<>();
    //右边成就列表数据源
    private final List<Integer> rightAchieveList = new ArrayList<>();

    public MatchExtHeaderLayout(Context context) {
        super(context);
        init();
    }

    public MatchExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views straight into this RelativeLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.match_ext_header_layout, this);
        ivLeftHeaderLogo = findViewById(R.id.ivLeftHeaderLogo);
        ivRightHeaderLogo = findViewById(R.id.ivRightHeaderLogo);
        tvNode = findViewById(R.id.tvNode);
        tvLeftOdds = findViewById(R.id.tvLeftOdds);
        tvRightOdds = findViewById(R.id.tvRightOdds);
        tvLeftBattleScore = findViewById(R.id.tvLeftBattleScore);
        tvRightBattleScore = findViewById(R.id.tvRightBattleScore);
        leftCampTv = findViewById(R.id.tv_left_camp);
        rightCampTv = findViewById(R.id.tv_right_camp);
        ll_up_trend_away = findViewById(R.id.ll_up_trend_away);
        ll_up_trend_host = findViewById(R.id.ll_up_trend_host);
        tvKValueAway = findViewById(R.id.tvKValue_away);
        tvKValueHost = findViewById(R.id.tvKValue_host);
        leftAchieveRcv = findViewById(R.id.rcv_item_left_achieve);
        rightAchieveRcv = findViewById(R.id.rcv_item_right_achieve);
    }

    public void setData(MatchInfo data) {
        matchExtInfoBean = data;
        // A null value is stored but nothing is redrawn, so the views keep what the previous call
        // showed.
        if (matchExtInfoBean == null) return;
        tvNode.setText(getMatchStatusStr());
        Glide.with(getContext()).load(matchExtInfoBean.getHostLogo()).into(ivLeftHeaderLogo);
        Glide.with(getContext()).load(matchExtInfoBean.getAwayLogo()).into(ivRightHeaderLogo);
        int matchType = matchExtInfoBean.getMatchType();
        int hostSide = matchExtInfoBean.getHostSide();
        int awaySide = matchExtInfoBean.getAwaySide();
        leftCampTv.setText(MatchUtil.getCampStr(matchType, hostSide));
        // The boolean tells getCampRes which side is asked for, true here and false for the right;
        // only a positive resource id is applied, otherwise the background set earlier stays.
        int leftCampRes = MatchUtil.getCampRes(matchType, hostSide, true);
        if (leftCampRes > 0) {
            leftCampTv.setBackgroundResource(leftCampRes);
        }
        rightCampTv.setText(MatchUtil.getCampStr(matchType, awaySide));
        int rightCampRes = MatchUtil.getCampRes(matchType, awaySide, false);
        if (rightCampRes > 0) {
            rightCampTv.setBackgroundResource(rightCampRes);
        }
        tvLeftOdds.setText(String.valueOf(matchExtInfoBean.getHostName()));
        tvRightOdds.setText(String.valueOf(matchExtInfoBean.getAwayName()));
        // For CS matches this block is skipped, so the gold texts and trend containers keep their
        // previous state.
        if (matchType != MatchEnum.CS.code) {
            int leftKValue = StringParser.toInt(matchExtInfoBean.getHostGoldLead());
            int rightKValue = StringParser.toInt(matchExtInfoBean.getAwayGoldLead());
            // The host lead wins. Host "2500" and away "0" shows NumUtil.getAmountK(2500) on the
            // host side and hides the away marker. If both are positive only the host is shown,
            // and if neither is, both markers are hidden.
            if (leftKValue > 0) {
                tvKValueHost.setText(NumUtil.getAmountK(leftKValue));
                ll_up_trend_host.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden container's space reserved in the
                // layout.
                ll_up_trend_away.setVisibility(INVISIBLE);
            } else if (rightKValue > 0) {
                tvKValueAway.setText(NumUtil.getAmountK(Math.abs(rightKValue)));
                ll_up_trend_host.setVisibility(INVISIBLE);
                ll_up_trend_away.setVisibility(VISIBLE);
            } else {
                ll_up_trend_host.setVisibility(INVISIBLE);
                ll_up_trend_away.setVisibility(INVISIBLE);
            }
        }
        tvLeftBattleScore.setText(matchExtInfoBean.getHostBattleScore());
        tvRightBattleScore.setText(matchExtInfoBean.getAwayBattleScore());
        // 给刷新的RecycleView设置数据
        updateAchieveRcv();
    }

    // 更新左右的RecycleView成就列表
    private void updateAchieveRcv() {
        // A null list leaves that side's previous achievements in place, because the backing list
        // is cleared only when new data is present.
        List<Integer> leftAchieve = matchExtInfoBean.getHostAchieveList();
        List<Integer> rightAchieve = matchExtInfoBean.getAwayAchieveList();
        if (leftAchieve != null) {
            leftAchieveList.clear();
            leftAchieveList.addAll(leftAchieve);
        }
        if (rightAchieve != null) {
            rightAchieveList.clear();
            rightAchieveList.addAll(rightAchieve);
        }
        if (leftAchieveRcvAdapter == null) {
            // The match type is fixed when the adapter is built; later setData calls with another
            // type keep the first one.
            leftAchieveRcvAdapter = new MatchAchieveRcvAdapter(matchExtInfoBean.getMatchType(), leftAchieveList);
            leftAchieveRcv.setAdapter(leftAchieveRcvAdapter);
            // reverseLayout true lays the left list out from its end edge, while the right list
            // below uses normal order.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,true);
            leftAchieveRcv.setLayoutManager(mLayoutManager);
        } else {
            // The backing list was refilled above, and notifyDataSetChanged makes the adapter
            // redraw it.
            leftAchieveRcvAdapter.notifyDataSetChanged();
        }
        if (rightAchieveRcvAdapter == null) {
            rightAchieveRcvAdapter = new MatchAchieveRcvAdapter(matchExtInfoBean.getMatchType(), rightAchieveList);
            rightAchieveRcv.setAdapter(rightAchieveRcvAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
            rightAchieveRcv.setLayoutManager(mLayoutManager);
        } else {
            rightAchieveRcvAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Example: status MATCHING, a code that maps to SECOND_ROUND and 754 seconds played gives "第二局
     * 12'" (754 / 60 = 12). Unstarted gives "待开", and any other status gives "".
     */
    private String getMatchStatusStr() {
        String statusStr = "";
        if (matchExtInfoBean == null) return statusStr;
        if (matchExtInfoBean.getStatus() == MatchStatus.MATCHING.code) {
            MatchStatusCode matchStatusCode = MatchStatusCode.typeOfValue(matchExtInfoBean.getStatusCode());
            String matchStatusCodeStr = "";
            // Status codes other than the five rounds leave the label empty, so only the minutes
            // part, if any, is shown.
            switch (matchStatusCode) {
                case FIRST_ROUND://第一局
                    matchStatusCodeStr = "第一局";
                    break;
                case SECOND_ROUND://第二局
                    matchStatusCodeStr = "第二局";
                    break;
                case THIRD_ROUND://第三局
                    matchStatusCodeStr = "第三局";
                    break;
                case FORTH_ROUND://第四局
                    matchStatusCodeStr = "第四局";
                    break;
                case FIFTH_ROUND://第五局
                    matchStatusCodeStr = "第五局";
                    break;

            }
            if (!TextUtils.isEmpty(matchStatusCodeStr)) {
                statusStr += matchStatusCodeStr;
                statusStr += " ";
            }
            // The check is strictly above 60 and the division drops the seconds, so 60 seconds
            // shows no minutes and 119 shows 1'.
            if (matchExtInfoBean.getTimePlayed() > 60) {
                statusStr += String.valueOf(matchExtInfoBean.getTimePlayed() / 60) + "'";
            }
        } else if (matchExtInfoBean.getStatus() == MatchStatus.UN_START.code) {
            statusStr = "待开";
        }

        return statusStr;

    }

    /**
     * One-element arrays hold the ACTION_DOWN position until ACTION_UP compares against it.
     */
    final float[] mStartX = {0};
    final float[] mStartY = {0};

    /**
     * 监听上下滑动顶部布局切换展示
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only down and up are handled; move and cancel events fall through and are ignored.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX[0] = e.getX();
                mStartY[0] = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                float moveX = e.getX();
                float moveY = e.getY();
                float dertaX = moveX - mStartX[0];
                float dertaY = moveY - mStartY[0];
                // A swipe counts as vertical only when |dy| > |dx|. Down at (100,300) and up at
                // (120,180) gives dx 20 and dy -120, so it is vertical, and since 180 < 300
                // onScrollUp fires. A tap (0,0) or an even diagonal fires nothing.
                if (getAbsoluteValue(dertaX) < getAbsoluteValue(dertaY)) {
                    if (moveY < mStartY[0]) {
                        if (mExtHeaderScrollListener != null)
                            mExtHeaderScrollListener.onScrollUp();
                    } else
                        if (mExtHeaderScrollListener != null) mExtHeaderScrollListener.onScrollDown();
                }
                break;
        }
        // Returning true for every event claims the gesture, so this view keeps receiving events
        // through ACTION_UP.
        return true;
    }

    private float getAbsoluteValue(float a) {
        if (a < 0) {
            return -a;
        } else return a;

    }

    /**
     * May be null or unset; each callback is guarded by a null check.
     */
    private ExtHeaderScrollListener mExtHeaderScrollListener;

    public void setExtHeaderScrollListener(ExtHeaderScrollListener extHeaderScrollListener) {
        mExtHeaderScrollListener = extHeaderScrollListener;

    }

    public interface ExtHeaderScrollListener {
        /**
         * 手指向上滑动
         */
        void onScrollUp();

        /**
         * 手指向下滑动
         */
        void onScrollDown();
    }
}
