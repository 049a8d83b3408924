package com.yb.ballworld.common.im.parser;

import org.json.JSONObject;

/**
 * Parses the pushes of one sport (or one match): the keys it is registered for, each with a
 * Config that says the entity class and where to post it.
 */
public interface IParser {
    /**
     * @return 0 when added, 1 when the key is empty or already registered
     */
    int addKey(String key, Config config);

    Config removeKey(String key);

    Config getKey(String key);

    boolean isContains(String key);

    /**
     * The sport of the last push parsed.
     */
    int getType();

    /**
     * The match of the last push parsed.
     */
    int getMatchId();

    boolean isNeedParse(String message);

    String getMatchIdKey();

    String getTypeKey();

    void parser(String serverId, String message);

    void parserItem(String key, JSONObject itemObject);

    void parserItem(String key, String message);
}
