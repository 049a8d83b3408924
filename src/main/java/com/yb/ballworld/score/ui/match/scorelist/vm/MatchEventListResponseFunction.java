/*
 * Turns a list of raw event strings into a MatchEventListResponse with the stream parser and
 * stores every parsed event bean in the MatchEventDataManager singleton. It never returns null: an
 * empty input, or a parser that yields null, gives a response flagged empty.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.yb.ballworld.score.ui.match.parser.MatchEventsStringStreamParser;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class MatchEventListResponseFunction implements Function<List<String>, MatchEventListResponse> {

    @Override
    public MatchEventListResponse apply(@NonNull List<String> object) throws Exception {
        if (object != null && !object.isEmpty()) {
            MatchEventsStringStreamParser parser = new MatchEventsStringStreamParser(object);
            MatchEventListResponse response = parser.startParse();
            // If dataList is null, registration is skipped and the response is returned without
            // the empty flag.
            if (response != null && response.dataList != null) {
                for (Map.Entry<Integer, MatchEventBean> bean : response.dataList.entrySet()) {
                    MatchEventDataManager.getInstance().put(bean.getValue());
                }
            }
            if (response == null) {
                response = new MatchEventListResponse();
                response.setEmpty(true);
            }
            return response;
        } else {
            // Null and empty lists both go through this branch, and the parser is never built for
            // them.
            MatchEventListResponse response = new MatchEventListResponse();
            response.setEmpty(true);
            return response;
        }

    }
}
