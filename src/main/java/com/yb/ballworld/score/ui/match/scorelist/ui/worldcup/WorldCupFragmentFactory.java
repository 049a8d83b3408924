/*
 * Chooses the score-list fragment for one WorldCupBean. E-sports beans get an e-sports match list
 * whose game code comes from the bean's sub type. Other beans get a per-sport list picked by sport
 * type. Each fragment opens at tab index 0 for the bean's league id, and the result is null for a
 * null bean or an unmatched sport type.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.worldcup;

import com.renralia.ballworld.match.ui.fragment.MatchListESportsFragment;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.BasketballLeagueFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.AllTennisFragment;

public class WorldCupFragmentFactory {

    public static BaseFragment buildWorldCupFragment(WorldCupBean bean)
    {
        BaseFragment baseFragment = null;
        if (bean == null
                || bean.isESports()){
            // A null bean enters this branch only through the first half of the condition, and it
            // leaves here with null before getSubType could be called on it.
            if (bean == null) return null;
            // CS is the fallback, so a sub type that matches none of the four codes still yields a
            // CS list.
            MatchEnum e = MatchEnum.CS;
            if (bean.getSubType() == MatchEnum.CS.code){
                e = MatchEnum.CS;
            }else if(bean.getSubType() == MatchEnum.LOL.code){
                e = MatchEnum.LOL;
            }else if (bean.getSubType() == MatchEnum.KOG.code){
                e = MatchEnum.KOG;
            }else if (bean.getSubType() == MatchEnum.DOTA.code){
                e = MatchEnum.DOTA;
            }
            baseFragment = MatchListESportsFragment
                    .newInstance(e.code,0,bean.getLeagueId());
        }else {
            // Sport types 1, 2, 5 and 3 pick football, basketball, tennis and baseball; any other
            // value leaves baseFragment null.
            if (bean.getSportType() == 1) {
                baseFragment = AllFootballFragment
                        .newInstance(0, bean.getLeagueId());
            } else if (bean.getSportType() == 2) {
                baseFragment = BasketballLeagueFragment
                        .newInstance(0, bean.getLeagueId());
            } else if (bean.getSportType() == 5) {
                baseFragment = AllTennisFragment
                        .newInstance(0, bean.getLeagueId());
            } else if (bean.getSportType() == 3) {
                baseFragment = AllBaseballFragment
                        .newInstance(0, bean.getLeagueId());
            }
        }
        return baseFragment;
    }
}
