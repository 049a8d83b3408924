package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Reads the static info list (one JSON object a match: league and team names, logos, ranks) and
 * stores each record through StaticInfoRepository, where the list parser picks it up.
 */
public class MatchListStaticInfoResponseFunction implements Function<List<String>, MatchListStaticInfoResponse> {
    private static final Gson GSON = new Gson();

    @Override
    public MatchListStaticInfoResponse apply(List<String> records) throws Exception {
        MatchListStaticInfoResponse response = new MatchListStaticInfoResponse();
        if (records == null) {
            return response;
        }
        for (String record : records) {
            try {
                MatchStaticInfoEntity entity = GSON.fromJson(record, MatchStaticInfoEntity.class);
                if (entity != null && entity.matchId != 0) {
                    entity.id = null;
                    StaticInfoRepository.saveStaticInfo(entity);
                    response.dataList.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
