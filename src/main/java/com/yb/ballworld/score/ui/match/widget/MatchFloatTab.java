/*
 * Floating filter bar with all, home and away buttons, plus first-half and second-half buttons for
 * football only. setSportType stores the sport, inflates the layout with the all button
 * preselected, and wires the click handlers. It must run before showHalfUp, showHalfDown or any
 * tap, because the button fields are bound only there. Each tap reports a MatchEnum desc and code
 * to the listener and then restyles the buttons through updateBtnSelectStatus, which works from
 * the code that was sent. While no listener is set, a tap neither reports anything nor restyles
 * the buttons.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.score.R;

import rxhttp.wrapper.utils.LogUtil;

public class MatchFloatTab extends FrameLayout {

    /**
     * Kept from the constructor because init takes no arguments and needs the context for the
     * LayoutInflater.
     */
    private Context context;
    private Button btn_all;
    private Button btn_half_up;
    private Button btn_half_down;
    private Button btn_host_place;
    private Button btn_away_place;
    /**
     * 1 means football and 2 means basketball. It is read both during init and inside every click
     * handler at click time.
     */
    private int sportType;

    public void setSportType(int sportType) {
        this.sportType = sportType;
        // Inflation and handler wiring happen here rather than in the constructors, so the buttons
        // exist only after this call.
        init();
    }

    public MatchFloatTab(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private OnMatchTabSelectedListener listener;
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_match_float_tab,  this, true);
        btn_all = view.findViewById(R.id.btn_all);
        // The starting state matches what updateBtnSelectStatus produces for an all code:
        // selected, with #02b5ff text.
        btn_all.setSelected(true);
        btn_all.setTextColor(Color.parseColor("#02b5ff"));
        btn_host_place = view.findViewById(R.id.btn_host_place);
        btn_away_place = view.findViewById(R.id.btn_away_place);
        btn_half_up = view.findViewById(R.id.btn_half_up);
        btn_half_down = view.findViewById(R.id.btn_half_down);

        // For basketball the half buttons are hidden. handlerClickEvent also gives them no
        // handlers, because it checks the same sportType.
        if(2 == sportType){
            btn_half_up.setVisibility(GONE);
            btn_half_down.setVisibility(GONE);
        }
        handlerClickEvent();
        // The root click listener makes the bar clickable, so taps between buttons do not fall
        // through to views beneath it.
        this.setOnClickListener(view1 -> {
            LogUtil.log("拦截事件");
        });
    }

    /**
     * Dereferences btn_half_up, so it needs setSportType to have run first.
     */
    public void showHalfUp(boolean isShow){
        this.btn_half_up.setVisibility(isShow?VISIBLE:GONE);
    }
    public void showHalfDown(boolean isShow){
        this.btn_half_down.setVisibility(isShow?VISIBLE:GONE);
    }

    private void handlerClickEvent() {
        btn_all.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The listener is told about the tap before the buttons are restyled. A sportType
                // other than 1 or 2 does neither.
                if(listener !=null){
                    if(1 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_FOOTBALL_ALL.desc,MatchEnum.MATCH_FOOTBALL_ALL.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
                    }else if(2 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_BASKETBALL_ALL.desc,MatchEnum.MATCH_BASKETBALL_ALL.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_BASKETBALL_ALL.code);
                    }

                }
            }
        });

        btn_host_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(listener !=null){
                    if(1 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_FOOTBALL_HOST.desc,MatchEnum.MATCH_FOOTBALL_HOST.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
                    }else if(2 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_BASKETBALL_HOST.desc,MatchEnum.MATCH_BASKETBALL_HOST.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_BASKETBALL_HOST.code);
                    }
                }
            }
        });
        btn_away_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(listener !=null){
                    if(1 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_FOOTBALL_AWAY.desc,MatchEnum.MATCH_FOOTBALL_AWAY.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                    }else if(2 == sportType){
                        listener.tabSelected(MatchEnum.MATCH_BASKETBALL_AWAY.desc,MatchEnum.MATCH_BASKETBALL_AWAY.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_BASKETBALL_AWAY.code);
                    }
                }
            }
        });


        // Half-time handlers are attached only for football, using the football codes with no
        // sport branch.
        if(1 == sportType){

            btn_half_up.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(listener !=null){
                        listener.tabSelected(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc,MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                    }
                }
            });
            btn_half_down.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if(listener !=null){
                        listener.tabSelected(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc,MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                        updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                    }
                }
            });
        }

    }

    /**
     * Each button is marked selected and given #02b5ff text when selectType equals its football or
     * basketball code; otherwise it is unselected with white text. Example: a basketball home tap
     * passes MATCH_BASKETBALL_HOST.code, so home turns blue while all and away turn white.
     */
    private void updateBtnSelectStatus(int selectType){
        btn_all.setSelected(selectType == MatchEnum.MATCH_FOOTBALL_ALL.code || selectType == MatchEnum.MATCH_BASKETBALL_ALL.code);
        btn_all.setTextColor(selectType== MatchEnum.MATCH_FOOTBALL_ALL.code || selectType == MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));

        btn_host_place.setSelected(selectType == MatchEnum.MATCH_FOOTBALL_HOST.code|| selectType == MatchEnum.MATCH_BASKETBALL_HOST.code);
        btn_host_place.setTextColor(selectType == MatchEnum.MATCH_FOOTBALL_HOST.code || selectType == MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));

        btn_away_place.setSelected(selectType == MatchEnum.MATCH_FOOTBALL_AWAY.code || selectType == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        btn_away_place.setTextColor(selectType== MatchEnum.MATCH_FOOTBALL_AWAY.code || selectType == MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));
        // The half buttons are restyled only for football, and they are compared against the
        // literal codes 115 and 116 rather than MatchEnum fields.
        if(1 == sportType) {
            btn_half_up.setSelected(selectType == 115);
            btn_half_up.setTextColor(selectType== 115 ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));

            btn_half_down.setSelected(selectType== 116);
            btn_half_down.setTextColor(selectType== 116 ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));
        }
    }




    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }


    public void setViewState(int selectType) {
    }

    /**
     * Receives the desc and code of the tapped MatchEnum entry.
     */
    public interface OnMatchTabSelectedListener {
        void tabSelected(String type ,int tag);
    }



}
