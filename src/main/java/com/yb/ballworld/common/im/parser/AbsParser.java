/*
 * Routes JSON push messages to handlers registered by key. addKey fills a map from field name to
 * Config. parser reads the sport, match, ts and server values from the top level of a message,
 * then calls the subclass's parserItem for each registered key the message contains. These header
 * values persist in fields between messages and subclasses read them back through getType,
 * getMatchId, getTs and getServerId, so a message without a sportId field is handled with the
 * previous message's values.
 */
package com.yb.ballworld.common.im.parser;

import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public abstract class AbsParser implements IParser{

    /**
     * Holds one Config per key; the first registration of a key wins.
     */
    private Map<String, Config> parserConfigMap = new HashMap<>();
    private int sportType = Constants.SportType.FOOTBALL;
    private int matchId = 0;
    private String ts;
    private String serverId;

    @Override
    public int addKey(String key, Config config) {
        // Returns 0 when the key was added and 1 when the key is empty or already present; a
        // duplicate leaves the existing Config in place.
        int state = 0;
        Logan.d("PARSER1", "!parserConfigMap.containsKey(key):" + !parserConfigMap.containsKey(key) + " key:" + key);
        if (!TextUtils.isEmpty(key)) {
            if (!parserConfigMap.containsKey(key)) {
                parserConfigMap.put(key, config);
                state = 0;
            } else {
                state = 1;
            }
        } else {
            state = 1;
        }
        return state;
    }

    @Override
    public Config removeKey(String key) {
        Config config = null;
        if (!TextUtils.isEmpty(key)) {
            config = parserConfigMap.remove(key);
        }
        return config;
    }

    @Override
    public Config getKey(String key) {
        Config config = null;
        if (!TextUtils.isEmpty(key)) {
            config = parserConfigMap.get(key);
        }
        return config;
    }

    @Override
    public int getType() {
        return sportType;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public boolean isContains(String key) {
        boolean contain = false;
        if (!TextUtils.isEmpty(key)) {
            contain = parserConfigMap.containsKey(key);
        }
        return contain;
    }

    @Override
    public boolean isNeedParse(String message) {
        // Nothing is parsed while no keys are registered, even when the message is non-empty.
        return !TextUtils.isEmpty(message) && !parserConfigMap.isEmpty();
    }

    @Override
    public String getMatchIdKey() {
        return "matchId";
    }

    @Override
    public String getTypeKey() {
        return "sportId";
    }

    @Override
    public void parser(String serverId, String message) {
        if (isNeedParse(message)) {
            try {
                JSONObject object = new JSONObject(message);
                // Header fields update only when sportId is present. A missing matchId then
                // becomes 0, a non-numeric sportId becomes FOOTBALL, and ts keeps its old value
                // unless the message carries one. Example:
                // {"sportId":2,"matchId":88,"score":{...}} with "score" registered sets type 2 and
                // match 88, then calls parserItem("score", {...}).
                if (object.has(getTypeKey())) {
                    sportType = object.optInt(getTypeKey(), Constants.SportType.FOOTBALL);
                    matchId = object.optInt(getMatchIdKey(), 0);
                    if(object.has("ts")){
                        ts = object.optString("ts","");
                    }
                    this.serverId = serverId;
                }
                Set<String> set = parserConfigMap.keySet();
                if (set.size() > 0) {
                    for (String key : set) {
                        if (object.has(key)) {
                            //电竞的配置类用的Message
                            if(sportType == Constants.SportType.ESPORT_CSGO||sportType == Constants.SportType.ESPORT_LOL||sportType == Constants.SportType.ESPORT_KOG||sportType == Constants.SportType.ESPORT_DOTA2){
                                // For the four esports types the handler receives the whole raw
                                // message string instead of a JSON object.
                                parserItem(key, message);
                                continue;
                            }

                            // optJSONObject gives null when the field's value is not an object.
                            JSONObject itemObject = object.optJSONObject(key);
                            try {
                                // A config class whose simple name contains SingleNodeBean
                                // receives the whole top-level object. If the Config is not a
                                // ParserConfig or has no class, the resulting exception falls to
                                // the catch and the nested object is used.
                                String name = ((ParserConfig)getKey(key)).getClazz().getSimpleName();
                                if(name.contains("SingleNodeBean")){
                                    parserItem(key, object);
                                }else {
                                    parserItem(key, itemObject);
                                }
                            }catch (Exception e){
                                parserItem(key, itemObject);
                            }
                        }
                    }
                }
                // Runs after the key loop, so a football message can reach the soccerScoreStatic
                // handler twice: once for its own key and once here.
                specialParser(object);
            } catch (JSONException e) {
                // Text that is not valid JSON fails in the constructor, so no handler runs and the
                // stored header values stay unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only for football and only when soccerScoreStatic is registered. Any of redCards,
     * cornerKicks or yellowCards at the top level sends the whole object to that handler.
     */
    private void specialParser(JSONObject object) {
        //足球推送中带有红牌、角球或黄牌数据时，整体按 soccerScoreStatic 处理
        if(getType() == Constants.SportType.FOOTBALL){
            if(isContains(Constants.QttName.soccerScoreStatic)){
                if(object.has("redCards")||object.has("cornerKicks")||object.has("yellowCards")){
                    parserItem(Constants.QttName.soccerScoreStatic, object);
                }
            }
        }
    }

    public String getTs(){
        return ts;
    }

    public String getServerId(){
        return serverId;
    }
}
