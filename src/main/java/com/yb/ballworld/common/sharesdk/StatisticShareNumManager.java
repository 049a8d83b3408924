/*
 * A lazily created singleton that reports one share event to the statistics API through
 * StatisticsHttpApi. When the type is "1", the response string is posted on the LiveEventBus key
 * KEY_MICRO_SHARE_STATISTICS so that observers can update. Failed requests are ignored.
 */
package com.yb.ballworld.common.sharesdk;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;

public class StatisticShareNumManager {
    private static StatisticShareNumManager instance = null;

    private StatisticsHttpApi httpApi = null;

    private StatisticShareNumManager() {
        httpApi = new StatisticsHttpApi();
    }

    public static StatisticShareNumManager getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new StatisticShareNumManager();
        }
        return instance;
    }

    /**
     * 统计对应的分享数
     *
     * @param type 分享类型，"0" 或空时不统计，"1" 时通知小视频分享统计
     * @param id   对应的id
     */
    public void statisticShareNum(final String type, String id) {
        try {
            // Because equals runs before isEmpty, a null type throws here. The catch below absorbs
            // that exception, so no request is sent.
            if (type.equals("0") || TextUtils.isEmpty(type)) return;
            httpApi.calcShareNum(id, type, new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (type.equals("1")) {
                        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).post(data);
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                }
            });
        } catch (Exception e) {
            // Exceptions are only printed, so callers never see a failure.
            e.printStackTrace();
        }
    }
}
