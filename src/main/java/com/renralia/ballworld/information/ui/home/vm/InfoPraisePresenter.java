/*
 * Sends one praise request for a news id and reports the outcome to a PraiseResultListener. The
 * outcome is dropped when the listener is null or the activity is gone or finishing.
 */
package com.renralia.ballworld.information.ui.home.vm;

import android.app.Activity;

import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.home.listener.PraiseResultListener;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * 资讯点赞
 */
public class InfoPraisePresenter {

    private final Activity activity;
    private final InfoHttpApi infoHttpApi = new InfoHttpApi();

    public InfoPraisePresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadData(String newsId, PraiseResultListener listener) {
        infoHttpApi.praiseInfo(newsId, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                // Checked when the answer arrives, so a result that comes after the user left the
                // screen is discarded.
                if (listener != null && !isFinishing()) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                if (listener != null && !isFinishing()) {
                    listener.onFail();
                }
            }
        });
    }

    private boolean isFinishing() {
        // A null activity counts as finishing, so a presenter built without one never reports.
        return activity == null || activity.isFinishing();
    }
}
