package com.yb.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds list rows from a response without keeping it in a sport's data manager (for pages of
 * one league, whose list must not replace the sport's whole list).
 */
public class ScoreDataManagerUtils {

    /** In play, upcoming, finished and unknown rows of a basketball response. */
    public static List<MultiItemEntity> getBasketAllDataList(MatchScheduleTodayResponse response) {
        return getAllDataList(response);
    }

    /** In play, upcoming, finished and unknown rows of a response. */
    public static List<MultiItemEntity> getAllDataList(MatchScheduleTodayResponse response) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (response == null) {
            return list;
        }
        list.addAll(ScoreDataManager.buildGoingDataList(response.getGoing()));
        list.addAll(ScoreDataManager.buildUncomingDataList(response.getUncoming()));
        list.addAll(ScoreDataManager.buildFinishedDataList(response.getFinished()));
        list.addAll(ScoreDataManager.buildUnknownDataList(response.getUnknown()));
        return list;
    }
}
