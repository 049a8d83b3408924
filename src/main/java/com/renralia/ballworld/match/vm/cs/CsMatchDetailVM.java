/*
 * Loads the outs page of one CS:GO game with two independent GET requests, both sent with the
 * battle id and match id. Each reply is delivered on the main thread into its own LiveDataWrap, as
 * data or as an error code and message. Neither request waits for the other, so observers can get
 * the two results in either order, and one failing does not affect the other.
 */
package com.renralia.ballworld.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.cs.CsOutsMatch;
import com.renralia.ballworld.match.model.cs.CsOutsPlayerRes;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The outs page of one CS:GO game: its state and both teams' player lines.
 */
public class CsMatchDetailVM extends BaseViewModel {

    /**
     * Receives the game state from the outs endpoint.
     */
    public LiveDataWrap<CsOutsMatch> getOutsMatchResult = new LiveDataWrap<>();
    /**
     * Receives the player lines from the player endpoint.
     */
    public LiveDataWrap<List<CsOutsPlayerRes>> getOutsPlayerResult1 = new LiveDataWrap<>();

    public CsMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the game's state and its player lines, each into its own result.
     */
    public void getOuts1(String battleId, MatchInfo matchInfo) {
        // A null matchInfo still sends the request, with an empty matchId.
        String matchId = matchInfo == null ? "" : matchInfo.getMatchId();
        // The work runs on the io scheduler and the reply is observed on the main thread, so
        // observers can update views.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/battle/outs")))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asParser(new ResponseParser<CsOutsMatch>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getOutsMatchResult.setData(data);
                }, (OnError) error -> {
                    // Failures become setError with the error's code and message instead of data.
                    getOutsMatchResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
        // Sent right after the first request without waiting for it.
        onScopeStart(getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/battle/player")))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asParser(new ResponseListParser<CsOutsPlayerRes>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getOutsPlayerResult1.setData(list);
                }, (OnError) error -> {
                    // Only this result gets the error; the state result is unaffected.
                    getOutsPlayerResult1.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
