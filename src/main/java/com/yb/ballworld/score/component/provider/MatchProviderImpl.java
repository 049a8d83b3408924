/*
 * Supplies match data to other modules through IMatchProvider, registered under a router path.
 * Three methods block the caller until one response arrives and wrap it as a PreloaderResult. They
 * use an error object as the default when the stream completes without emitting. Three list
 * loaders post the same football filter parameters to separate endpoints. They parse on a
 * background scheduler, deliver to the main thread and ignore errors. Two of them record a
 * last-update time when the parsed list is non-empty.
 */
package com.yb.ballworld.score.component.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListExtendsResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListOddsResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.MatchListStaticInfoResponseFunction;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

import rxhttp.RxHttp;

@Route(path = "/MATCH/match_service")
@SuppressWarnings("unchecked")
public class MatchProviderImpl implements IMatchProvider {

    /**
     * One HTTP helper per provider instance, shared by all six request methods below.
     */
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    @SuppressLint("CheckResult")
    @Override
    public PreloaderResult loadMatchDataList() {
        // The stored football filter config becomes the JSON body; each list loader rebuilds it
        // the same way, so all four POSTs use identical filters.
        Map<String, Object> params = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        // The raw body is read as a String and parsed by MatchListResponseFunction on the
        // background scheduler; no observeOn is needed because the result is consumed by a
        // blocking call.
        Observable<PreloaderResult> observable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/queryAllByStatus")).add(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListResponseFunction(true, 1))
                .map(new Function<MatchScheduleTodayResponse, PreloaderResult>() {

                    @Override
                    public PreloaderResult<MatchScheduleTodayResponse> apply(@NonNull MatchScheduleTodayResponse matchScheduleTodayResponse) throws Exception {
                        // Only a successfully parsed schedule reaches here, so it is always
                        // wrapped as a success.
                        return PreloaderResult.buildSucceedObj(matchScheduleTodayResponse);
                    }
                });
        // blockingSingle waits on the calling thread, so this method must not run on the main
        // thread; the error object is returned only when nothing is emitted, while a request error
        // is rethrown.
        return observable.blockingSingle(PreloaderResult.buildErrorObj());
    }

    @SuppressLint("CheckResult")
    @Override
    public PreloaderResult getMatchDetail(int matchId) {
        // No subscribeOn is added here, so the thread the request uses depends on what
        // getMatchPlayInfo sets up.
        Observable<PreloaderResult<MatchItemBean>> observable = matchHttpApi.getMatchPlayInfo(matchId)
                .map(new Function<MatchItemBean, PreloaderResult<MatchItemBean>>() {
                    @Override
                    public PreloaderResult<MatchItemBean> apply(@NonNull MatchItemBean detail) throws Exception {
                        return PreloaderResult.buildSucceedObj(detail);
                    }
                });
        // Same blocking rule as loadMatchDataList: an empty stream yields the error object.
        return observable.blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult checkMatchTip(long matchId) {
        // Unlike the other calls, this path is not prefixed with getBaseUrl(); the long id is
        // formatted in decimal, e.g. 123 gives "/qiutx-score/v1/tips/123".
        Observable observable = matchHttpApi.getApi(RxHttp.get(
                String.format("/qiutx-score/v1/tips/%s", matchId))).asResponse(Integer.class)
                .map(new Function<Integer, PreloaderResult<Integer>>() {
                    @Override
                    public PreloaderResult<Integer> apply(@NonNull Integer integer) throws Exception {
                        return PreloaderResult.buildSucceedObj(integer);
                    }
                });
        // The stream is declared as a raw Observable, so the emitted value needs a cast back to
        // PreloaderResult.
        return (PreloaderResult) observable.blockingSingle(PreloaderResult.buildErrorObj());
    }

    @Override
    public void init(Context context) {
        //自动初始化的方法
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMatchListStaticInfo() {
        Map<String, Object> params = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        // The list response is mapped by MatchListStaticInfoResponseFunction off the main thread,
        // then handed to the main thread.
        Observable observable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/info")).add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction())
                .observeOn(AndroidSchedulers.mainThread());
        // Both callbacks are empty, so the subscriber does nothing with the result or the error;
        // the returned Disposable is not kept, hence the CheckResult suppression.
        observable.subscribe(matchListStaticInfoResponse -> {

        }, new OnError() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMatchListExtends() {
        Map<String, Object> params = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        Observable observable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/extends")).add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Consumer<MatchListExtendsResponse>() {
            @Override
            public void accept(MatchListExtendsResponse matchListExtendsResponse) throws Exception {
                // A null response, a null list or an empty list all leave the previous update time
                // untouched.
                if (matchListExtendsResponse != null && matchListExtendsResponse.dataList != null && matchListExtendsResponse.dataList.size() > 0) {
                    // Stores the current wall-clock millis under key 1.
                    MatchExtendsRepository.setLastUpdateTime(1, System.currentTimeMillis());
                }
            }
        }, new OnError() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMatchListOdds() {
        Map<String, Object> params = ScoreListUtil.buildParamMap(ScoreListUtil.loadFootFilterConfig());
        Observable observable = matchHttpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/app/match/list/odds")).add(params)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOddsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread because of the observeOn above.
        observable.subscribe(new Consumer<MatchListOddsResponse>() {
            @Override
            public void accept(MatchListOddsResponse matchListOddsResponse) throws Exception {
                if (matchListOddsResponse != null && matchListOddsResponse.dataList != null && matchListOddsResponse.dataList.size() > 0) {
                    // Same key 1 as the extends loader, so a non-empty result from either loader
                    // overwrites one shared timestamp.
                    MatchExtendsRepository.setLastUpdateTime(1, System.currentTimeMillis());
                }
            }
        }, new OnError() {
            // Errors are swallowed, so a failed odds load leaves the timestamp as it was.
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }
}
