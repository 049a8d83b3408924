/*
 * Loads lineup, player, coach and referee data for one match and publishes each in its own
 * LiveDataWrap. Each method builds an anonymous ScopeCallback around one MatchHttpApi call and
 * passes the result to onScopeStart. On success the callback sets the wrap's data, and on failure
 * it sets the wrap's error code and message. The coach and referee callbacks first fill an empty
 * field from a value the caller already holds, so those cards have a logo or name even when the
 * server sends none. The methods are independent and can run in any order.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/**
 * Lineup tab of a football match: the two lineups, and the player, coach and referee cards.
 */
public class MatchBattleArrayVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    private LiveDataWrap<MatchLineup> matchLineup = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerInfoDetail = new LiveDataWrap<>();
    public LiveDataWrap<FootballCoachInfo> footballCoachInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfo = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchLineup> getMatchLineup() {
        return matchLineup;
    }

    public void loadMatchLineup(int matchId) {
        // The lineup wrap is private and reached through getMatchLineup, unlike the public wraps
        // of the cards below.
        onScopeStart(matchHttpApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                matchLineup.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                matchLineup.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * The player's card with his season figures (before and after the match).
     */
    public void getFootballPlayerInfo(int matchId, int playerId, int teamId, int position) {
        // teamId and position are only passed through to the request; nothing here reads them.
        onScopeStart(matchHttpApi.getPlayerInfo(matchId, playerId, teamId, position, new ScopeCallback<FootballPlayerInfo>(this) {
            @Override
            public void onSuccess(FootballPlayerInfo data) {
                footballPlayerInfo.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                footballPlayerInfo.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * The player's figures in this match, while it is played.
     */
    public void getFootballCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position) {
        // This detail goes to footballPlayerInfoDetail, separate from footballPlayerInfo, so both
        // cards of one player can be loaded and observed at once.
        onScopeStart(matchHttpApi.getCurrentMatchPlayerInfo(matchId, playerId, teamId, position, new ScopeCallback<FootballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                footballPlayerInfoDetail.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                footballPlayerInfoDetail.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * The coach's card; the team logo of the lineup is shown on it.
     */
    public void getFootballCoachInfo(int coachId, int matchId, int teamId, String teamLogo) {
        onScopeStart(matchHttpApi.getCoachInfo(coachId, matchId, teamId, new ScopeCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                // TextUtils.isEmpty is true for both null and "", so either gap takes the caller's
                // teamLogo, while a logo the server did send is kept. A null body skips the patch
                // and is still published below.
                if (data != null && TextUtils.isEmpty(data.getTeamLogo())) {
                    data.setTeamLogo(teamLogo);
                }
                footballCoachInfo.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                footballCoachInfo.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * The referee's card; the lineup's referee name stands in when the card has none.
     */
    public void getFootballJudgeInfo(int matchId, int refereeId, int teamId, String refereeName) {
        onScopeStart(matchHttpApi.getJudgeInfo(matchId, refereeId, teamId, new ScopeCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                // Same rule as the coach logo: a name of null or "" becomes refereeName. If
                // refereeName is itself empty, the card stays nameless.
                if (data != null && TextUtils.isEmpty(data.getName())) {
                    data.setName(refereeName);
                }
                // Published even when data is null, so observers must expect a null card on
                // success.
                footballJudgeInfo.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                footballJudgeInfo.setError(errCode, errMsg);
            }
        }));
    }
}
