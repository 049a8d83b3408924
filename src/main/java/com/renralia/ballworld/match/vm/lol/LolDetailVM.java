/*
 * Fetches the players of a LOL match for both teams with one GET request and exposes the parsed
 * list through getPlayerInfoResult. The request runs on the io scheduler and delivers on the main
 * thread, and onScopeStart receives the subscription. Errors are handled inline by an OnError
 * lambda that writes the code and message into the same result field, instead of by a separate
 * listener class.
 */
package com.renralia.ballworld.match.vm.lol;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.lol.LolPlayerRes;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

/**
 * The players page of a LOL match: both teams' players, position by position.
 */
public class LolDetailVM extends BaseViewModel {

    public LiveDataWrap<List<LolPlayerRes>> getPlayerInfoResult = new LiveDataWrap<>();

    public LolDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * No reordering happens here. The parsed LolPlayerRes list goes straight to
     * getPlayerInfoResult.
     */
    public void getPlayerInfo(String matchId, String hostId, String awayId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/lol/match/player");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asParser(new ResponseListParser<LolPlayerRes>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getPlayerInfoResult.setData(list);
                }, (OnError) error -> {
                    getPlayerInfoResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
