package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Reads the odds list: each record is a JSON object with "matchId" and one odds line per market
 * under the market's typeId ("1", "2", "3", ...). A record that does not parse is skipped.
 */
public class MatchListOddsResponseFunction implements Function<List<String>, MatchListOddsResponse> {
    private static final Gson GSON = new Gson();

    public static MatchListOddsResponse buildEmpty() {
        return new MatchListOddsResponse();
    }

    @Override
    public MatchListOddsResponse apply(List<String> records) throws Exception {
        MatchListOddsResponse response = buildEmpty();
        if (records == null) {
            return response;
        }
        for (String record : records) {
            try {
                JsonObject obj = JsonParser.parseString(record).getAsJsonObject();
                int matchId = obj.get("matchId").getAsInt();
                MatchOddsBean odds = GSON.fromJson(obj, MatchOddsBean.class);
                response.dataList.put(matchId, odds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
