/*
 * Loads the two halves of a Dota match's head-to-head tab, each with a GET request keyed by match
 * id. Replies are parsed as lists, moved to the main thread and set on their own LiveDataWrap.
 * Each request gets a separate error listener built with this view model. The package-private
 * error methods put an error code and message on the matching result. Calls to the two loaders are
 * independent and can be made in any order.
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

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * The history tab of a Dota match's data page: the compared figures (history battles) and the match
 * list (history matches), each with its own result and error adapter.
 */
public class DotaDataHistoryVM extends BaseViewModel {

    /**
     * Receives the compared figures, or their error.
     */
    public LiveDataWrap<List<OptionPercent>> historyBattleResult = new LiveDataWrap<>();
    /**
     * Receives the earlier matches, or their error.
     */
    public LiveDataWrap<List<KogData>> historyMatchResult = new LiveDataWrap<>();

    public DotaDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Head-to-head figures of the two teams, side by side.
     */
    public void getHistoryBattle(String matchId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/data/history/battle");
        // The work subscribes on the io scheduler and the reply is observed on the main thread for
        // the observers.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .asParser(new ResponseListParser<OptionPercent>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The parsed list is handed on as received.
                    historyBattleResult.setData(list);
                }, new DotaDataHistoryBattleErrorListener(this)));
    }

    /**
     * Earlier matches between the two teams.
     */
    public void getHistoryMatch(String matchId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/data/history/match");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .asParser(new ResponseListParser<KogData>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The list is passed through with no grouping, unlike the recent tab.
                    historyMatchResult.setData(list);
                }, new DotaDataHistoryMatchErrorListener(this)));
    }

    /**
     * Package-private and final, so only code in this package can report a figures error here, and
     * no subclass can change it.
     */
    final void onHistoryBattleError(ErrorInfo info) {
        historyBattleResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * Reports a match-list error on historyMatchResult only; the figures result is untouched.
     */
    final void onHistoryMatchError(ErrorInfo info) {
        historyMatchResult.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
