/*
 * Runs a keyword search through MatchHttpApi and publishes the outcome in searchData as a
 * LiveDataResult. A non-null reply, even an empty list, is posted as data. A null reply or a
 * failure is posted as an error.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.List;

public class MatchSearchVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<MatchSearch>>> searchData = new MutableLiveData<>();

    public MatchSearchVM(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword) {
        api.search(keyword, new ScopeCallback<List<MatchSearch>>(this) {
            @Override
            public void onSuccess(List<MatchSearch> data) {
                // A null list is turned into a failure with an empty message, so onFailed
                // substitutes the fixed text.
                if (data != null) {
                    LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                    result.setData(data);
                    searchData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                // The incoming errorCode is dropped and -1 is always stored; only the message is
                // passed through when it is non-empty.
                result.setError(-1, !TextUtils.isEmpty(errorMsg) ? errorMsg :
                        "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                searchData.setValue(result);
            }
        });
    }
}
