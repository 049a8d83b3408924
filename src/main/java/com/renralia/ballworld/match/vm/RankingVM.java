/*
 * Loads tournament rankings of three kinds (map, hero and player) by GET, sending the tournament
 * id as id. Each response is parsed into a list with ResponseListParser on Schedulers.io, and the
 * list or error is then posted on the main thread to one LiveDataWrap field per kind. The hero and
 * player methods choose their endpoint from the game code and fall back to the kog path for any
 * code they do not match. The map ranking has only the csgo endpoint.
 */
package com.renralia.ballworld.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.CompetitionPlayerRankingBean;
import com.renralia.ballworld.match.model.MapRankingBean;
import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class RankingVM extends BaseViewModel {

    public RankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each field is written only by its own method (map, hero or player ranking), and the list is
     * stored without any further mapping.
     */
    public LiveDataWrap<List<MapRankingBean>> getMpaRankingDataListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> getHeroRankingListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> getPlayerRankingResult = new LiveDataWrap<>();

    public void getMapRankingList(long cid) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/tournament/map/rank");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", cid)
                .asParser(new ResponseListParser<MapRankingBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getMpaRankingDataListResult.setData(list);
                }, (OnError) error -> {
                    // Errors pass only a code and a message, so this class never sends a showError
                    // flag.
                    getMpaRankingDataListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /**
     * DOTA and LOL each have their own hero path, and every other code, including CS, goes to the
     * kog hero endpoint.
     */
    public void getHeroRankingList(long cid, int game) {
        String url;
        if (game == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/tournament/hero/rank");
        } else if (game == MatchEnum.LOL.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/lol/tournament/hero/rank");
        } else {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/kog/tournament/hero/rank");
        }
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", cid)
                .asParser(new ResponseListParser<HeroRankingBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getHeroRankingListResult.setData(list);
                }, (OnError) error -> {
                    getHeroRankingListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /**
     * Player rankings choose among four paths: DOTA, CS, LOL, and kog for any other code, such as
     * an unrecognised value.
     */
    public void getCompetitionRankingList(long cid, int game) {
        String url;
        if (game == MatchEnum.DOTA.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/tournament/player/rank");
        } else if (game == MatchEnum.CS.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/tournament/player/rank");
        } else if (game == MatchEnum.LOL.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/lol/tournament/player/rank");
        } else {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/kog/tournament/player/rank");
        }
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("id", cid)
                .asParser(new ResponseListParser<CompetitionPlayerRankingBean>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getPlayerRankingResult.setData(list);
                }, (OnError) error -> {
                    getPlayerRankingResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
