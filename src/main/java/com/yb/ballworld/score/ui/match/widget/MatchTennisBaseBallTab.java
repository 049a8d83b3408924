package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.score.R;

import rxhttp.wrapper.utils.LogUtil;

/**
 * Floating tab strip with a tennis tab, a baseball tab and a search icon. Every constructor runs
 * init, which inflates the layout, labels the two tabs from MatchEnum descriptions and wires the
 * clicks. A tab tap first restyles the strip through setViewState, using that tab's description,
 * and then reports the description and code to the listener if one is set. The search icon only
 * reports SEARCH and does not restyle the strip.
 */
public class MatchTennisBaseBallTab extends FrameLayout {

    private LinearLayout ll_wangqiu;
    private LinearLayout ll_bangqiu;
    private TextView tv_wangqiu;
    private TextView tv_bangqiu;
    private ImageView iv_wangqiu;
    private ImageView iv_bangqiu;
    /**
     * Bound only for its click handler and its reset drawable; setViewState sets it back to
     * icon_search_n on every restyle.
     */
    private ImageView iv_search;

    public MatchTennisBaseBallTab(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnMatchTabSelectedListener listener;
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_match_tenis_base_ball_tab,  this, true);
        ll_wangqiu = findViewById(R.id.ll_wangqiu);
        ll_bangqiu = findViewById(R.id.ll_bangqiu);

        tv_wangqiu = findViewById(R.id.tv_wangqiu);
        tv_bangqiu = findViewById(R.id.tv_bangqiu);

        iv_wangqiu = findViewById(R.id.iv_wangqiu);
        iv_bangqiu = findViewById(R.id.iv_bangqiu);
        iv_search = findViewById(R.id.iv_search);

        // The labels come from the same MatchEnum descriptions that setViewState compares against,
        // so the shown text and the selection keys match.
        tv_wangqiu.setText(MatchEnum.TENNIS_BALL.desc);
        tv_bangqiu.setText(MatchEnum.BASE_BALL.desc);
        ll_wangqiu.setOnClickListener(v->{
            // The strip is restyled even when no listener is registered.
            setViewState(MatchEnum.TENNIS_BALL.desc);
            if(listener !=null){
                listener.tabSelected(MatchEnum.TENNIS_BALL.desc,MatchEnum.TENNIS_BALL.code);
            }
        });

        iv_search.setOnClickListener(v->{
            if(listener !=null){
                listener.tabSelected(MatchEnum.SEARCH.desc,MatchEnum.SEARCH.code);
            }

        });

        ll_bangqiu.setOnClickListener(v->{
            setViewState(MatchEnum.BASE_BALL.desc);
            if(listener !=null){
                listener.tabSelected(MatchEnum.BASE_BALL.desc,MatchEnum.BASE_BALL.code);
            }
        });
        // The root click listener makes the strip clickable, so taps outside the tabs stop here.
        this.setOnClickListener(v->{
            LogUtil.log("拦截事件");
        });
    }



    /**
     * Selects a tab by comparing s with the MatchEnum descriptions, after resetting every tab. The
     * matching tab gets the highlight background, its selected icon and a visible label. s must
     * not be null, because equals is called on it.
     */
    private void setViewState(String s){
        ll_wangqiu.setBackground(null);
        ll_bangqiu.setBackground(null);

        tv_wangqiu.setVisibility(GONE);
        tv_bangqiu.setVisibility(GONE);

        iv_wangqiu.setImageResource(R.drawable.icon_wamgqiu_n);
        iv_bangqiu.setImageResource(R.drawable.icon_bangqiu_n);
        iv_search.setImageResource(R.drawable.icon_search_n);

        if(s.equals(MatchEnum.TENNIS_BALL.desc)){
            ll_wangqiu.setBackgroundResource(R.drawable.icon_suspend_bg);
            iv_wangqiu.setImageResource(R.drawable.icon_wamgqiu_s);
            tv_wangqiu.setVisibility(VISIBLE);
        }else if(s.equals(MatchEnum.BASE_BALL.desc)){
            ll_bangqiu.setBackgroundResource(R.drawable.icon_suspend_bg);
            iv_bangqiu.setImageResource(R.drawable.icon_bangqiu_s);
            tv_bangqiu.setVisibility(VISIBLE);
        }else if(s.equals(MatchEnum.SEARCH.desc)){
        }
    }




    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMatchTabSelectedListener {
        void tabSelected(String type, int tag);
    }

}
