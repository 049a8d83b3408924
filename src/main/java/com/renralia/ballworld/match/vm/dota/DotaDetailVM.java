/*
 * Loads six kinds of Dota game and match data over HTTP GET and passes each list to its own public
 * LiveDataWrap field for the screens to observe. Every request uses the same chain: build the URL
 * with MatchHttpConstant.getUrl, add query parameters, parse the body as a list with
 * ResponseListParser, run on the io scheduler, deliver on the Android main thread, and hand the
 * subscription to onScopeStart. Only getBattleInfo reshapes the data, moving the host team's
 * players to the front. Each request's failures go to an error listener built with this view
 * model, and the final onXxxError methods write a code and message into the matching result.
 */
package com.renralia.ballworld.match.vm.dota;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.model.OptionPercent;
import com.renralia.ballworld.match.model.dota.DotaBanPick;
import com.renralia.ballworld.match.model.dota.EconomicXp;
import com.renralia.ballworld.match.model.lol.DotaBattle;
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
 * Data of one game (battle) of a Dota match, and of its players: ban/pick, the economy and
 * experience curve, the compared team figures, the players' lines. Each request has its own result
 * and its own error adapter.
 */
public class DotaDetailVM extends BaseViewModel {

    /**
     * Each result field is filled by its own request method on success and by its matching
     * onXxxError method on failure. Separate fields keep one request from overwriting another's
     * outcome.
     */
    public LiveDataWrap<List<DotaBattle>> getBattleInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaBanPick>> getBanPickResult = new LiveDataWrap<>();
    public LiveDataWrap<List<EconomicXp>> getEconomicXpResult = new LiveDataWrap<>();
    public LiveDataWrap<List<OptionPercent>> getOutsStatisticResult = new LiveDataWrap<>();
    /**
     * Shares the DotaBattle element type with getBattleInfoResult but comes from a different
     * endpoint, and its list is not reordered here.
     */
    public LiveDataWrap<List<DotaBattle>> getOutsPlayerResult = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaBattle>> getPlayerInfoResult = new LiveDataWrap<>();

    public DotaDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The players' lines of one game, the host team's players first.
     */
    public void getBattleInfo(String battleId, String matchId, String hostId) {
        // hostId is not sent to the server. It is used only in the map step below to sort the
        // list.
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/battle/info");
        // subscribeOn applies upstream, so the request and the map step both run on the io thread.
        // Only the subscriber lambda runs on the main thread.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asParser(new ResponseListParser<DotaBattle>() {})
                .map(list -> {
                    // Two buckets move host players ahead while keeping each team's original
                    // server order.
                    List<DotaBattle> host = new ArrayList<>();
                    List<DotaBattle> away = new ArrayList<>();
                    for (DotaBattle battle : list) {
                        // A null entry fails the first check and lands in the away bucket, so
                        // nulls stay in the list. TextUtils.equals treats two nulls as equal, so
                        // with a null hostId any player whose team id is null counts as host.
                        if (battle != null && TextUtils.equals(battle.getTeamId(), hostId)) {
                            host.add(battle);
                        } else {
                            away.add(battle);
                        }
                    }
                    // Example: server order [P1 team X, P2 team Y, P3 team X] with hostId X gives
                    // host [P1, P3] and away [P2], and the method returns [P1, P3, P2].
                    host.addAll(away);
                    return host;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // setData is called on the main thread because of the observeOn above.
                    getBattleInfoResult.setData(list);
                }, new DotaDetailBattleInfoErrorListener(this)));
    }

    /**
     * Both teams' bans and picks of one game.
     */
    public void getBanPick(String battleId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/battle/banpick");
        // Same chain as getBattleInfo without a map step. The parsed list reaches getBanPickResult
        // in server order.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("battleId", battleId)
                .asParser(new ResponseListParser<DotaBanPick>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getBanPickResult.setData(list);
                }, new DotaDetailBanPickErrorListener(this)));
    }

    /**
     * The economy and experience difference of one game, minute by minute.
     */
    public void getEconomicXp(String battleId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/battle/economic");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("battleId", battleId)
                .asParser(new ResponseListParser<EconomicXp>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getEconomicXpResult.setData(list);
                }, new DotaDetailEconomicXpErrorListener(this)));
    }

    /**
     * The two teams' figures of one game, side by side.
     */
    public void getOutsStatistic(String battleId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/battle/statistic");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("battleId", battleId)
                .asParser(new ResponseListParser<OptionPercent>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getOutsStatisticResult.setData(list);
                }, new DotaDetailOutsStatisticErrorListener(this)));
    }

    /**
     * The players' lines of one game as shown on the outs page.
     */
    public void getOutsPlayer(String battleId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/battle/player");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("battleId", battleId)
                .asParser(new ResponseListParser<DotaBattle>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getOutsPlayerResult.setData(list);
                }, new DotaDetailOutsPlayerErrorListener(this)));
    }

    /**
     * The players of both teams over the whole match.
     */
    public void getPlayerInfo(String matchId, String hostId, String awayId) {
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/match/player");
        // This is keyed by match rather than by battle, and it is the only request here that sends
        // both team ids.
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asParser(new ResponseListParser<DotaBattle>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    getPlayerInfoResult.setData(list);
                }, new DotaDetailPlayerInfoErrorListener(this)));
    }

    /**
     * Package-private and final: classes in this package can call it, but subclasses cannot
     * override it. It copies the code and message from ErrorInfo into getBattleInfoResult's error
     * state. The other five handlers do the same for their own fields.
     */
    final void onBattleInfoError(ErrorInfo info) {
        getBattleInfoResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    final void onBanPickError(ErrorInfo info) {
        getBanPickResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    final void onEconomicXpError(ErrorInfo info) {
        getEconomicXpResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    final void onOutsStatisticError(ErrorInfo info) {
        getOutsStatisticResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    final void onOutsPlayerError(ErrorInfo info) {
        getOutsPlayerResult.setError(info.getErrorCode(), info.getErrorMsg());
    }

    final void onPlayerInfoError(ErrorInfo info) {
        getPlayerInfoResult.setError(info.getErrorCode(), info.getErrorMsg());
    }
}
