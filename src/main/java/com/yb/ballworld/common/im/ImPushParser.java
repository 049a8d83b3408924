/*
 * Takes topic and message pairs pushed from a third-party IM, writes them to the score log and
 * forwards them to PushParsers only while multi-room mode is open, returning whether they were
 * forwarded. It also keeps a static registry of SingleMatch subscriptions, deduplicated by idTag.
 * Private helpers look up a registration by sport type, channel name and matchId, decode the JSON
 * into the requested class and post it on LiveEventBus. The key is the registration's receive key
 * or, when that is empty, a fallback name. getQttName builds those fallback channel names from a
 * sport type and a message type. All of this state is static and shared by every caller, and
 * matchArray is a plain ArrayList.
 */
package com.yb.ballworld.common.im;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.im.entity.SingleMatch;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.im.parser.PushParsers;
import com.yb.ballworld.score.log.ScoreLogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM推送的消息解析再分发
 *
 */
public final class ImPushParser {

    private static final String TAG = "IMPUSH";
    public static final int SCORETYPE_FOOTBALL = 1;//足球
    public static final int SCORETYPE_BASKETBALL = 2;//篮球
    public static final int SCORETYPE_BASEBALL = 3;//棒球
    public static final int SCORETYPE_TENNISBALL = 5;//网球
    public static final int TYPE_SCORE = 17;
    public static final int TYPE_STATUS = 20;
    private static int sSportType = 1;
    private static volatile int singleMatchId = -1;
    private static volatile int singleSportType = -1;
    private static ArrayList<SingleMatch> matchArray = new ArrayList<>();
    public static int TYPE_EVENT = 18;
    public static int TYPE_ODDS = 19;

    private static boolean isSwitch = false;

    /**
     * 三方IM过来的消息，进行处理
     * 这里进行分发
     **/
    public static boolean pushMsgHandle(String topic, String msg) {
        //保存日志
        ScoreLogUtils.writeLog(topic,msg);
        // When multi-room is closed the message has only been logged, and false tells the caller
        // nobody handled it.
        if (PushUtils.getInstance().isOpenMultiRoom()) {
            Logan.d("PARSER1", msg);
            PushParsers.getInstance().pushMsgHandle(topic, msg);
            return true;
        }
        return false;
    }

    public static void receiveWhichOne(int sportType) {
        if (sSportType != sportType) {
            sSportType = sportType;
        }
    }


    /**
     * True only if matchId is present and equals id; a present but non-numeric matchId reads as 0
     * through optInt.
     */
    private static boolean isSingleMatch(JSONObject jsonObject, int id) {
        if (jsonObject != null && jsonObject.has("matchId") && jsonObject.optInt("matchId") == id) {
            return true;
        }
        return false;
    }

    private static boolean isSportType(JSONObject jsonObject, int sportType) {
        if (jsonObject != null && jsonObject.has("sportId") && jsonObject.optInt("sportId") == sportType) {
            return true;
        }
        return false;
    }


    /**
     * The legacy single-match pair is separate from matchArray; getSingleMatchId reads only these
     * fields, and -1 means nothing is registered.
     */
    @Deprecated
    public static void registerSingleMatch(int sPortType, int matchId) {
        singleSportType = sPortType;
        singleMatchId = matchId;
    }

    @Deprecated
    public static void resetSingleMatch() {
        singleSportType = -1;
        singleMatchId = -1;
    }

    public static int getSingleMatchId() {
        return singleMatchId;
    }

    /**
     * Any parse failure is printed and turned into null, so callers can end up posting null
     * instead of seeing an exception.
     */
    public static <V> V getAnything(String content, Class<V> clz) {
        V v = null;
        try {
            v = JsonUtils.INSTANCE.fromJson(content, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * The mqttName argument must be non-null, because equals is called on it whenever the key is
     * present.
     */
    private static boolean hasValue(JSONObject jsonObject, String mqttName) {
        if (jsonObject != null && jsonObject.has("mqttName") && mqttName.equals(jsonObject.optString("mqttName"))) {
            return true;
        }
        return false;
    }


    /**
     * Deduplicates by idTag alone, which must be non-null: registering idTag "a" for match 7 and
     * then "a" for match 9 keeps only match 7.
     */
    public static void registerSingleMatch(int sportType, long matchId, String qttName, String receptKey, String idTag) {
        if (getSingleMatch(idTag) == null) {
            matchArray.add(new SingleMatch(sportType, matchId, qttName, receptKey, idTag));
        }
    }

    /**
     * Cheap pre-check that ignores matchId: any registration for this sport and channel name
     * passes.
     */
    private static boolean hasMatches(int sportType, String qttName) {
        if (!matchArray.isEmpty()) {
            for (SingleMatch singleMatch : matchArray) {
                if (singleMatch != null && singleMatch.getSportType() == sportType && qttName.equals(singleMatch.getQttName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All three must match; the int matchId read from JSON is widened to long before comparing.
     */
    private static SingleMatch getSingleMatch(int sportType, String qttName, long matchId) {
        if (!matchArray.isEmpty()) {
            for (SingleMatch singleMatch : matchArray) {
                if (singleMatch != null && singleMatch.getSportType() == sportType && qttName.equals(singleMatch.getQttName())
                        && singleMatch.getMatchId() == matchId) {
                    return singleMatch;
                }
            }
        }
        return null;
    }

    private static SingleMatch getSingleMatch(String idTag) {
        if (!matchArray.isEmpty()) {
            for (SingleMatch singleMatch : matchArray) {
                if (singleMatch != null && idTag.equals(singleMatch.getIdTag())) {
                    return singleMatch;
                }
            }
        }
        return null;
    }

    /**
     * Null when the object is null or has no matchId, which makes the callers post nothing.
     */
    private static SingleMatch getSingleMatch(int sportType, String qttName, JSONObject jsonObject) {
        SingleMatch singleMatch = null;
        if (jsonObject != null && jsonObject.has("matchId")) {
            singleMatch = getSingleMatch(sportType, qttName, jsonObject.optInt("matchId"));
        }
        return singleMatch;
    }

    /**
     * Here the payload sits nested under the key qttName. On JSONException jsonObject1 stays null,
     * so the lookup finds nothing and nothing is posted. The post goes to the match's receive key
     * if it is non-empty, otherwise to tag.
     */
    private static <V> void sendSingleEvent(JSONObject jsonObject, int sportType, String qttName, String tag, Class<V> classz) {
        if (hasMatches(sportType, qttName)) {
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = jsonObject.getJSONObject(qttName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SingleMatch singleMatch = getSingleMatch(sportType, qttName, jsonObject1);
            if (singleMatch != null) {
                LiveEventBus.get(!TextUtils.isEmpty(singleMatch.getReceptKey())?singleMatch.getReceptKey():tag, classz).post(getAnything(jsonObject1.toString(), classz));
            }
        }
    }


    /**
     * Here sportId and matchId are read from the top-level object, and a missing sportId becomes
     * 0. With no receive key, sportId 2 and type 17 post to "score_basketball_single".
     */
    private static <V> void sendSingleEvent(JSONObject jsonObject, int type, String qttName, Class<V> classz) {
        int sportType = 0;
        if (jsonObject != null && jsonObject.has("sportId")) {
            sportType = jsonObject.optInt("sportId");
        }
        if (hasMatches(sportType, qttName)) {
            SingleMatch singleMatch = getSingleMatch(sportType, qttName, jsonObject);
            if (singleMatch != null) {
                LiveEventBus.get(TextUtils.isEmpty(singleMatch.getReceptKey())?getQttName(sportType, type, true):singleMatch.getReceptKey(), classz).post(getAnything(jsonObject.toString(), classz));
            }
        }
    }

    /**
     * Unsupported combinations return "". Scores exist only for football and basketball, statuses
     * for sports 1, 2, 3 and 5, and any other type, such as 18, also gives "".
     */
    public static String getQttName(int sportType, int type, boolean isSingle) {
        String var = "";
        if (type == TYPE_SCORE) {
            switch (sportType) {
                case SCORETYPE_FOOTBALL:
                    var = isSingle ? "score_football_single" : "score_football";
                    break;
                case SCORETYPE_BASKETBALL:
                    var = isSingle ? "score_basketball_single" : "score_basketball";
                    break;
                default:
                    break;
            }
        } else if (type == TYPE_STATUS) {
            switch (sportType) {
                case SCORETYPE_FOOTBALL:
                    var = isSingle ? "status_football_single" : "status_football";
                    break;
                case SCORETYPE_BASKETBALL:
                    var = isSingle ? "status_basketball_single" : "status_basketball";
                    break;
                case SCORETYPE_BASEBALL:
                    var = isSingle ? "status_baseball_single" : "status_baseball";
                    break;
                case SCORETYPE_TENNISBALL:
                    var = isSingle ? "status_tennisball_single" : "status_tennisball";
                    break;
                default:
                    break;
            }
        }
        return var;
    }

}
