/*
 * Runs one request through LiveHttpApi and puts its outcome into applyResult, either as the data
 * or as an error code and message for the page to observe.
 */
package com.yb.ballworld.main.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/**
 * 主播申请结果页: 取审核结果, 原样 (JSON 字符串) 交给 applyResult。
 */
public class AnchorApplyResultVM extends BaseViewModel {
    /**
     * Each getApplyResult call ends in exactly one setData or setError here.
     */
    public LiveDataWrap<String> applyResult = new LiveDataWrap<>();
    private final LiveHttpApi api = new LiveHttpApi();

    public AnchorApplyResultVM(@NonNull Application application) {
        super(application);
    }

    public void getApplyResult() {
        // The returned request goes to onScopeStart, which ties it to this view model's scope.
        onScopeStart(api.getAnchorApplyResult(new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                applyResult.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                applyResult.setError(code, errorMsg);
            }
        }));
    }
}
