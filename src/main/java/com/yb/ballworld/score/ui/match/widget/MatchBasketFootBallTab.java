/*
 * Floating tab strip for football or basketball match lists, with an all tab, a hot tab and a
 * lottery tab. A caller sets the sport type, which inflates the layout on first use, and then
 * calls setViewState to highlight one tab. Taps on the all and hot tabs are mapped to
 * sport-specific MatchEnum codes and passed to the registered listener. The search icon sends the
 * same SEARCH pair for either sport. The click lambdas and setViewState share the sportType field
 * and read it when they run, so changing the sport later also changes what taps report.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.ClickQuitUtil;

import rxhttp.wrapper.utils.LogUtil;

public class MatchBasketFootBallTab extends FrameLayout {

    private LinearLayout ll_All;
    private LinearLayout ll_hot;
    private LinearLayout ll_search;//竞彩
    private TextView tv_All;
    private TextView tv_hot;
    private TextView tv_search;
    private ImageView iv_All;
    private ImageView iv_hot;
    private ImageView iv_search;
    /**
     * 1 means football and 2 means basketball. With any other value the all and hot taps report
     * nothing, and setViewState takes the basketball branch.
     */
    private int sportType;

    /**
     * sportType 1 is football and 2 is basketball. This inflates the layout and binds the views
     * if that has not been done yet, so it must run before setViewState, which dereferences them.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        if (ll_All == null) {
            init(getContext());
        }
    }

    /**
     * Always returns false here, so init hides the lottery tab and gives the container the
     * narrower 180dp width.
     */
    boolean getJc(){
        return false;
    }

    private OnMatchTabSelectedListener listener;



    /**
     * Does not inflate the layout, so every view field stays null until setSportType calls init.
     */
    public MatchBasketFootBallTab(@NonNull Context context) {
        super(context);
    }

    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor inflates at once. A later setSportType then finds ll_All already bound
     * and skips a second inflation.
     */
    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        // Passing this with attach set to true adds the inflated children directly to this
        // FrameLayout, so findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.layout_match_basket_foot_ball_tab, this, true);
        ll_All = findViewById(R.id.ll_All);
        ll_hot = findViewById(R.id.ll_hot);
        ll_search = findViewById(R.id.ll_search);
        //text
        tv_All = findViewById(R.id.tv_All);
        tv_hot = findViewById(R.id.tv_hot);
        tv_search = findViewById(R.id.tv_search);
        //iv
        iv_All = findViewById(R.id.iv_All);
        iv_hot = findViewById(R.id.iv_hot);
        iv_search = findViewById(R.id.iv_search);

        LinearLayout containerTab = findViewById(R.id.containerTab);
         // The width is changed on the existing params object and then set again below, so the
         // container picks up the new size.
         ViewGroup.LayoutParams layoutParams= containerTab.getLayoutParams();

        //竞彩tab显示时加宽容器
        if(getJc()){
            layoutParams.width= DisplayUtil.dp2px(240);
            ll_search.setVisibility(VISIBLE);

        }else{
            layoutParams.width= DisplayUtil.dp2px(180);
            ll_search.setVisibility(GONE);

        }
        containerTab.setLayoutParams(layoutParams);
        ll_All.setOnClickListener(v -> {
            // Taps that ClickQuitUtil judges too quick are dropped before any listener call.
            if (ClickQuitUtil.isFastClick()) {
                return;
            }
            if(listener !=null){
                if(1 == sportType){
                    listener.tabSelected(MatchEnum.ALL_FOOTBALL.desc,MatchEnum.ALL_FOOTBALL.code);
                }else if(2 == sportType){
                    listener.tabSelected(MatchEnum.ALL_BASKETBALL.desc,MatchEnum.ALL_BASKETBALL.code);
                }

            }
        });
        // The handler sits on the search icon itself, not on the ll_search container, and it sends
        // SEARCH whatever the sport type is.
        iv_search.setOnClickListener(v -> {
            if (ClickQuitUtil.isFastClick()) {
                return;
            }
            if(listener !=null){
                listener.tabSelected(MatchEnum.SEARCH.desc,MatchEnum.SEARCH.code);                }
        });

        ll_hot.setOnClickListener(v -> {
            if (ClickQuitUtil.isFastClick()) {
                return;
            }
            if(listener !=null){
                if(1 == sportType){
                    listener.tabSelected(MatchEnum.HOT_FOOTBALL.desc,MatchEnum.HOT_FOOTBALL.code);
                }else if(2 == sportType){
                    listener.tabSelected(MatchEnum.HOT_BASKETBALL.desc,MatchEnum.HOT_BASKETBALL.code);
                }
            }
        });

        // Giving the root its own click listener makes it clickable, so taps in the gaps between
        // tabs are used up here instead of reaching views behind the strip.
        setOnClickListener(v -> {
            LogUtil.log("拦截事件");
        });
    }

    /**
     * matchType 1, 2 and 3 select the all, hot and lottery tabs. Any other value leaves every tab
     * unhighlighted. Example: for football with the lottery config hidden, a request for 3 becomes
     * 1 and the all tab is highlighted. The views must already be bound by init.
     */
    public void setViewState(int matchType){
        if(sportType == 1){ //footBall
            if(!BaseConfig.isShowById(ConfigId.getJCFootBall()) && matchType == 3){
                matchType = 1;
            }
        }else{ //basketBall
            if(!BaseConfig.isShowById(ConfigId.getJCBasketBall()) && matchType == 3){
                matchType = 1;
            }
        }
        // All three tabs are reset to their unselected look first, so that only the chosen tab is
        // drawn as selected.
        ll_All.setBackground(null);
        ll_hot.setBackground(null);
        ll_search.setBackground(null);

        tv_All.setVisibility(GONE);
        tv_hot.setVisibility(GONE);
        tv_search.setVisibility(GONE);


        iv_All.setImageResource(R.drawable.icon_all_n);
        iv_hot.setImageResource(R.drawable.icon_hot_n);
        iv_search.setImageResource(R.drawable.icon_jingcai_y);
        if(matchType == 1){
            ll_All.setBackgroundResource(R.drawable.icon_suspend_bg);
            iv_All.setImageResource(R.drawable.icon_all_s);
            tv_All.setVisibility(VISIBLE);
        }else if(matchType ==2){
            ll_hot.setBackgroundResource(R.drawable.icon_suspend_bg);
            iv_hot.setImageResource(R.drawable.icon_hot_s);
            tv_hot.setVisibility(VISIBLE);

        }else if(matchType ==3){
            ll_search.setBackgroundResource(R.drawable.icon_suspend_bg);
            iv_search.setImageResource(R.drawable.icon_jingcai_w);
            tv_search.setVisibility(VISIBLE);
        }

    }


    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }




    /**
     * Called with the MatchEnum desc and code of the tapped tab.
     */
    public interface OnMatchTabSelectedListener {
        void tabSelected(String type ,int tag);
    }

}
