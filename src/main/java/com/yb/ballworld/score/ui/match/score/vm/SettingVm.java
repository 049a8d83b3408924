/*
 * Sends a sport's push settings to the server and reports the outcome on setResultLiveData unless
 * the call is silent. Only after the server accepts them, and only for sport 1, are the same
 * settings also written locally through ScoreSettingHelper. A failed request therefore leaves the
 * local football settings as they were.
 */
package com.yb.ballworld.score.ui.match.score.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.utils.ScoreSettingHelper;

/**
 * Saves the push settings of a sport on the server and, when the server took them, locally (the
 * football ones through ScoreSettingHelper).
 */
public class SettingVm extends BaseViewModel {
    private final MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<String> setResultLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    /** Sends the settings; isSilent leaves the result unreported. */
    public void settingSetPush(int sportId, SimpleArrayMap<String, SettingData> settings, boolean isSilent) {
        // A null map sends nothing and reports nothing, even when the call is not silent.
        if (settings == null) {
            return;
        }
        onScopeStart(matchHttpApi.setPush(sportId, settings, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The map saved locally is the same object that was sent, captured when the call
                // was made; settings of sports other than 1 are kept on the server only.
                if (sportId == 1) {
                    ScoreSettingHelper.saveLocalFootBallSetting(settings);
                }
                // isSilent suppresses both the success value and the error, so a silent caller
                // never hears the outcome.
                if (!isSilent) {
                    setResultLiveData.setData(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (!isSilent) {
                    setResultLiveData.setError(errCode, errMsg);
                }
            }
        }));
    }
}
