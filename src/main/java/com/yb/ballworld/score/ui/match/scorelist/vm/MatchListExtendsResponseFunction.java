package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Reads the extends list (one JSON object a match: anchor, news, tips, hot and video flags) and
 * stores each record through MatchExtendsRepository, where the list parser picks it up.
 */
public class MatchListExtendsResponseFunction implements Function<List<String>, MatchListExtendsResponse> {
    private static final Gson GSON = new Gson();

    @Override
    public MatchListExtendsResponse apply(List<String> records) throws Exception {
        MatchListExtendsResponse response = new MatchListExtendsResponse();
        if (records == null) {
            return response;
        }
        for (String record : records) {
            try {
                MatchExtendsEntity entity = GSON.fromJson(record, MatchExtendsEntity.class);
                if (entity != null && entity.matchId != 0) {
                    entity.id = null;
                    entity.lastTime = System.currentTimeMillis();
                    MatchExtendsRepository.saveMatchExtends(entity);
                    response.dataList.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
