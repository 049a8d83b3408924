/*
 * Loads push-notification settings per sport and hands them to ScoreSettingHelper. A stored
 * boolean flag per sport, defaulting to true, picks the source. When the flag is true, the list is
 * fetched from the server with the user id or device id, and the helper is initialized on the main
 * thread. When it is false, the list is rebuilt from locally stored settings and initialized
 * synchronously. Only sport ids 1, 2, 3 and 5 lead to an init call in either branch.
 */
package com.yb.ballworld.score.component.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.utils.ScoreSettingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 设置
 */
@Route(path = "/MATCH/setting")
@SuppressWarnings("unchecked")
public class SettingProviderImpl implements ISettingProvider {
    /**
     * Shared by the network branch of querySettingPushList.
     */
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    @SuppressLint("CheckResult")
    @Override
    public void querySettingPushList(int sportId) {
        // Each supported sport id maps to its own preference key for the first-entry flag.
        String key = "";
        if (sportId == 1) {
            key = "f_attMatchPush";
        } else if (sportId == 2) {
            key = "b_attMatchPush_basket";
        } else if (sportId == 5) {
            key = "t_attMatchPush_tenis";
        } else if (sportId == 3) {
            key = "base_t_attMatchPush_Base";
        }
        // The default of true means a key that was never written selects the server fetch.
        boolean isFirstInto = SpUtil.getBoolean(key, true);
        if (isFirstInto) {
            // GET with sportId and userId as parameters; logged-out users are identified by the
            // Android device id instead of a uid.
            Observable<List<SettingData>> observable = matchHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                    .add("sportId", sportId)
                    //没有登录时userId传设备id
                    .add("userId", LoginManager.isLogin() ? (Object) LoginManager.getUid() : (Object) AppUtils.getAndroidId()).asResponseList(SettingData.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            // Dispatches on the same sport ids as the key selection, so each sport's list goes to
            // its own init method.
            observable.subscribe(new Consumer<List<SettingData>>() {
                @Override
                public void accept(List<SettingData> list) throws Exception {
                    if (sportId == 1) {
                        ScoreSettingHelper.initFootballSetting(list);
                    } else if (sportId == 2) {
                        ScoreSettingHelper.initBasketBallSetting(list);
                    } else if (sportId == 5) {
                        ScoreSettingHelper.initTennisBallSetting(list);
                    } else if (sportId == 3) {
                        ScoreSettingHelper.initBaseBallSetting(list);
                    }
                }
            }, new OnError() {
                // Errors are swallowed, so on failure no setting is initialized for that sport.
                @Override
                public void onError(ErrorInfo errorInfo) {
                }
            });
        } else {
            // The local branch runs on the calling thread and makes no network request.
            List<SettingData> settingList = new ArrayList<>();
            if (sportId == 1) {
                //1 	足球
                SimpleArrayMap<String, SettingData> configData = ScoreSettingHelper.getLocalFootballSetting();
                // Copies the map's values in index order and drops the keys; e.g. a map of 3
                // entries yields a 3-item list.
                for (int i = 0; i < configData.size(); i++) {
                    settingList.add(configData.get(configData.keyAt(i)));
                }
                ScoreSettingHelper.initFootballSetting(settingList);
            } else if (sportId == 2) {
                //2 	篮球
                SimpleArrayMap<String, SettingData> configData = ScoreSettingHelper.getLocalBasketBallSetting();
                // Same copy as football, reading the basketball store.
                for (int i = 0; i < configData.size(); i++) {
                    settingList.add(configData.get(configData.keyAt(i)));
                }
                ScoreSettingHelper.initBasketBallSetting(settingList);
            } else if (sportId == 5) {
                //5 	网球
                SimpleArrayMap<String, SettingData> configData = ScoreSettingHelper.getLocalTennisBallSetting();
                // Same copy, reading the tennis store.
                for (int i = 0; i < configData.size(); i++) {
                    settingList.add(configData.get(configData.keyAt(i)));
                }
                ScoreSettingHelper.initTennisBallSetting(settingList);
            } else if (sportId == 3) {
                //3 	棒球
                SimpleArrayMap<String, SettingData> configData = ScoreSettingHelper.getLocalBaseBallSetting();
                // Same copy, reading the baseball store.
                for (int i = 0; i < configData.size(); i++) {
                    settingList.add(configData.get(configData.keyAt(i)));
                }
                ScoreSettingHelper.initBaseBallSetting(settingList);
            }
        }
    }

    /**
     * Left empty: the provider holds no state that needs the context.
     */
    @Override
    public void init(Context context) {
        //自动初始化的方法
    }
}
