/*
 * One match row that shows an event view between the home and away team logos. setScoreEvent
 * passes the match id and event bean to the ScoreListEventView, then loads the logos. It uses the
 * given URLs, or, when both are empty, the team logos from the stored static info that
 * StaticInfoRepository finds by infoId.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

/**
 *每行比赛
 */
public class ScoreListEventLayout extends LinearLayout {
    private ScoreListEventView scoreListEventView;
    private ImageView hostLogo,awayLogo;
    /**
     * The logo URLs from the last setScoreEvent call, replaced by the static-info logos when both
     * given URLs were empty and a record was found.
     */
    private String hostLogoUrl,awayLogoUrl;

    public ScoreListEventLayout(Context context) {
        super(context);
        init();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScoreListEventLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The two-argument inflate attaches the layout to this view, so the lookups below find the
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.score_list_event_layout,this);
        hostLogo =view.findViewById(R.id.hostLogo);
        awayLogo =view.findViewById(R.id.awayLogo);
        scoreListEventView =view.findViewById(R.id.scoreListEventView);
    }

    public void setScoreEvent(String hostLogoUrl,String awayLogoUrl,long infoId,long matchId,MatchEventBean matchEventBean){
        this.hostLogoUrl =hostLogoUrl;
        this.awayLogoUrl =awayLogoUrl;
        // The event view is updated first, whatever happens to the logos afterwards.
        scoreListEventView.setScoreEvent(matchId,matchEventBean);
        // Static info is used only when both URLs are empty. If just one is empty, both values are
        // passed to the loader as they are. If findStaticInfo returns null, neither logo is
        // reloaded, so each ImageView keeps its previous image, which matters when rows are
        // reused.
        if(TextUtils.isEmpty(hostLogoUrl)&&TextUtils.isEmpty(awayLogoUrl)){
            MatchStaticInfoEntity staticInfoBean=StaticInfoRepository.findStaticInfo(infoId);
            if(staticInfoBean!=null){
                this.hostLogoUrl =staticInfoBean.hostTeamLogo;
                this.awayLogoUrl =staticInfoBean.guestTeamLogo;
                ImgLoadUtil.loadWrapTeamLogo(getContext(),this.hostLogoUrl,hostLogo);
                ImgLoadUtil.loadWrapTeamLogo(getContext(),this.awayLogoUrl,awayLogo);
            }
        }else{
            ImgLoadUtil.loadWrapTeamLogo(getContext(),this.hostLogoUrl,hostLogo);
            ImgLoadUtil.loadWrapTeamLogo(getContext(),this.awayLogoUrl,awayLogo);
        }
    }
}
