package com.renralia.ballworld.match.vm.kog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.kog.KogData;
import com.renralia.ballworld.match.model.kog.KogLeague;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * League standings and recent-match data of an e-sports match. The league page of KOG, LOL and
 * Dota all come through getLeagueByType with their own type string.
 */
public class KogDetailVM extends BaseViewModel {

    public LiveDataWrap<List<KogLeague>> getLeagueResult = new LiveDataWrap<>();
    public LiveDataWrap<List<KogData>> getDataResult = new LiveDataWrap<>();

    public KogDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Standings of the league the match belongs to.
     *
     * @param type ES_League_Type_Kog, ES_League_Type_Lol or ES_League_Type_Dota
     */
    public void getLeagueByType(MatchInfo matchInfo, String type) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/match/league");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchInfo.getMatchId())
                .add("type", type)
                .asParser(new ResponseListParser<KogLeague>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getLeagueResult.setData(list);
                }, (OnError) error -> {
                    getLeagueResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /**
     * Recent matches of both teams. The server sends one group per team (a title and its
     * matches); the rows are laid out as each title followed by its matches.
     */
    public void getData(MatchInfo matchInfo) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/kog/match/data");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchInfo.getMatchId())
                .asParser(new ResponseListParser<KogData>() {})
                .map(groups -> {
                    List<KogData> rows = new ArrayList<>();
                    for (KogData group : groups) {
                        if (group == null || group.getMatches() == null || group.getMatches().isEmpty()) {
                            continue;
                        }
                        rows.add(KogData.title(group.getTitle()));
                        rows.addAll(group.getMatches());
                    }
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getDataResult.setData(list);
                }, (OnError) error -> {
                    getDataResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
