package com.pelrorex.renralia.xmsport;

import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.information.ui.detail.NewsTextDetailActivity;
import com.renralia.ballworld.information.ui.detail.NewsTextDetailActivityLollipop;
import com.renralia.ballworld.information.ui.detail.NewsVideoDetailActivity;
import com.renralia.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.renralia.ballworld.material.view.ui.activity.MaterialDetailActivity;
import com.yb.ballworld.common.baseapp.LoaderClassFactory;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;
import com.yb.ballworld.score.ui.detail.activity.BaseballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.TennisballMatchActivity;

/**
 * Maps each screen requested through LoaderClassFactory to a concrete activity and returns its
 * fully qualified class name as a string. Because getName reads the class literal, moving or
 * renaming an activity updates the value without edits here. A changed interface method must be
 * added here too.
 */
public class LoaderClassFactoryImpl implements LoaderClassFactory {
    @Override
    public String loadPCLiveActivity() {
        return PCLiveActivity.class.getName();
    }

    @Override
    public String loadMainActivity() {
        return MainNewActivity.class.getName();
    }

    @Override
    public String loadBasketballMatchActivity() {
        return BasketballMatchActivity.class.getName();
    }

    @Override
    public String loadFootballMatchActivity() {
        return FootballMatchActivity.class.getName();
    }

    @Override
    public String loadTennisballMatchActivity() {
        return TennisballMatchActivity.class.getName();
    }

    @Override
    public String loadBaseballMatchActivity() {
        return BaseballMatchActivity.class.getName();
    }

    @Override
    public String loadDotaDetailActivity() {
        return DotaDetailESportsActivity.class.getName();
    }

    @Override
    public String loadCsDetailActivity() {
        return CsDetailESportsActivity.class.getName();
    }

    @Override
    public String loadKogDetailActivity() {
        return KogDetailESportsActivity.class.getName();
    }

    @Override
    public String loadLolDetailActivity() {
        return LolDetailESportsActivity.class.getName();
    }

    @Override
    public String loadNewsVideoDetailActivity() {
        return NewsVideoDetailActivity.class.getName();
    }

    @Override
    public String loadMaterialDetailActivity() {
        return MaterialDetailActivity.class.getName();
    }

    @Override
    public String loadNewsTextDetailActivity() {
        return NewsTextDetailActivity.class.getName();
    }

    /**
     * A separate activity class from loadNewsTextDetailActivity. The caller decides which of the
     * two names to use.
     */
    @Override
    public String loadNewsTextDetailActivityLollipop() {
        return NewsTextDetailActivityLollipop.class.getName();
    }
}
