/*
 * Loads the two halves of a Dota match's recent-form tab, each with a GET request keyed by match
 * id. The figures list is passed on as received. The match reply arrives as one group per team and
 * is flattened into a single row list before it reaches the main thread. Each request has its own
 * error listener built with this view model. The package-private error methods set an error code
 * and message on the matching result.
 */
package com.renralia.ballworld.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.OptionPercent;
import com.renralia.ballworld.match.model.kog.KogData;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * The recent tab of a Dota match's data page: the compared figures (recent battles) and the match
 * list (recent matches), each with its own result and error adapter.
 */
public class DotaDataRecentVM extends BaseViewModel {

    /**
     * Receives the compared figures, or their error.
     */
    public LiveDataWrap<List<OptionPercent>> recentBattleResult = new LiveDataWrap<>();
    /**
     * Receives the flattened title-and-match rows, or their error.
     */
    public LiveDataWrap<List<KogData>> recentMatchResult = new LiveDataWrap<>();

    public DotaDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Figures of each team over its recent games, side by side.
     */
    public void getRecentBattle(String matchId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/data/recent/battle");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .asParser(new ResponseListParser<OptionPercent>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The parsed list is passed on unchanged.
                    recentBattleResult.setData(list);
                }, new DotaDataRecentBattleErrorListener(this)));
    }

    /**
     * Recent matches of each team, each group under its team's title.
     */
    public void getRecentMatch(String matchId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/data/recent/match");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .asParser(new ResponseListParser<KogData>() {})
                .map(groups -> {
                    // One group per team: its title, then its matches.
                    List<KogData> rows = new ArrayList<>();
                    // Groups [A with 2 matches, B with none, null] give [title A, A1, A2]; B and
                    // the null are dropped, title included, so no heading stands alone.
                    for (KogData group : groups) {
                        if (group == null || group.getMatches() == null || group.getMatches().isEmpty()) {
                            continue;
                        }
                        // A title row comes before each group's matches; the fragment ignores taps
                        // on title rows.
                        rows.add(KogData.title(group.getTitle()));
                        rows.addAll(group.getMatches());
                    }
                    // Built before the observeOn switch, so the flattening runs off the main
                    // thread.
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // An empty list here means no team had matches, which the fragment shows as
                    // empty only if the figures are empty too.
                    recentMatchResult.setData(list);
                }, new DotaDataRecentMatchErrorListener(this)));
    }

    /**
     * Package-private and final: code in this package can route a figures error here, and
     * subclasses cannot change it.
     */
    final void onRecentBattleError(ErrorInfo info) {
        recentBattleResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Sets an error only on recentMatchResult, leaving the figures result as it was.
     */
    final void onRecentMatchError(ErrorInfo info) {
        recentMatchResult.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
