/*
 * Header view that shows the host and away logos and names above a CurveView. It hands team names
 * and EconomicXp data to that view and forwards requests to clear its click data; each of these
 * curve calls is skipped if the layout has no cv_curve child.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renralia.ballworld.match.model.dota.EconomicXp;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

public class DotaCurveLayout extends LinearLayout{

    private ImageView hostLogoIv;
    private TextView hostNameTv;
    private ImageView awayLogoIv;
    private TextView awayNameTv;
    private CurveView curveView;

    public DotaCurveLayout(Context context) {
        super(context);
        init();
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_outs_curve, this);
        hostLogoIv = findViewById(R.id.iv_host_team_logo);
        hostNameTv = findViewById(R.id.tv_host_team_name);
        awayLogoIv = findViewById(R.id.iv_away_team_logo);
        awayNameTv = findViewById(R.id.tv_away_team_name);
        curveView = findViewById(R.id.cv_curve);
    }

    /**
     * Null match info is ignored. Otherwise the team names go both to the header labels and to the
     * curve view, host first.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), hostLogoIv);
        hostNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), awayLogoIv);
        awayNameTv.setText(matchInfo.getAwayName());
        if (curveView != null) {
            curveView.setTeamName(matchInfo.getHostName(), matchInfo.getAwayName());
        }
    }

    /**
     * The list is passed to the curve view exactly as given, including null.
     */
    public void setCurveData(List<EconomicXp> xpList) {
        if (curveView != null) {
            curveView.setDataList(xpList);
        }
    }

    public void clearCurveClickData() {
        if (curveView != null) {
            curveView.clearClickData();
        }
    }

}
