// Part of the backend stand-in (see BackendServer): the score lists, hot and World Cup tabs, the filter,
// follows and score settings. Matches come from the data's "scoreMatches" (score-data.json beside this
// file when the data file has none): each has the list bean's fields, a "day" (days from today) and
// "minutes" (for today: minutes from now; else after noon) that give its start. The list answers in
// the server's packed form: one '^'-separated record a match, grouped in play, to come, finished and
// other, and the group counts "a^b^c^d" last. Follows ("scoreFollows", user or device id -> match ids)
// are kept as they happen, and so are the push settings ("scorePushSets", user or device id -> sport ->
// the events chosen). The match labels ("scoreLabels", special tournaments such as the World Cup) are
// listed by their "type". A match's score or status changed through the stand-in's own
// /qiutx-score/stand-in/push is stored and pushed to the app in the NIM push room, as the server's
// score service does.
package com.dq15.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.yb.ballworld.common.im.nim.NimGetPushRoomId;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ScoreRoutes {
    static final String DEFAULT_SCORE_DATA = "stubs/com/dq15/backend/score-data.json";
    static final String SCORE = "/qiutx-score";
    private static final long STARTED = System.currentTimeMillis();

    static void register(BackendServer s) {
        seed(s);
        s.route(SCORE + "/v10/queryAllByStatus", r -> packedList(s, r));
        s.route(SCORE + "/v1/app/match/list/odds", r -> sideList(s, r, "odds"));
        s.route(SCORE + "/v1/app/match/list/info", r -> sideList(s, r, "staticInfo"));
        s.route(SCORE + "/v1/app/match/list/extends", r -> sideList(s, r, "extends"));
        s.route(SCORE + "/v1/app/match/list/period", r -> sideList(s, r, "periodStats"));
        s.route(SCORE + "/v1/app/match/follow/events", r -> new JsonArray());
        s.route(SCORE + "/v9/queryOddsBook", r -> s.array("scoreBooks"));
        s.route(SCORE + "/v9/tournamentMatch/getAll", r -> leagues(s, r));
        s.route(SCORE + "/v2/queryCountryLeft", r -> countries(s, r));
        s.route(SCORE + "/user/match/followed/add", r -> follow(s, r, true));
        s.route(SCORE + "/user/match/followed/cancel", r -> follow(s, r, false));
        s.route(SCORE + "/v9/match/att", r -> followed(s, r));
        s.route(SCORE + "/v1/match/push/set/list", r -> pushSets(s, r));
        s.route(SCORE + "/v1/set/match/push", r -> setPushSets(s, r));
        s.route(SCORE + "/stand-in/push", r -> push(s, r));
        s.route(SCORE + "/lable/matchLableList", r -> labels(s, r));
    }

    private static void seed(BackendServer s) {
        if (s.data.has("scoreMatches")) return;
        Path path = Paths.get(DEFAULT_SCORE_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject score = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : score.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject m, String key) {
        String v = str(m, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static String date(JsonObject m) {
        return LocalDate.now().plusDays(num(m, "day")).toString();
    }

    /** The start: today's matches from now by their minutes, other days' from noon. */
    static long matchTime(JsonObject m) {
        if (num(m, "day") == 0) return STARTED + num(m, "minutes") * 60000L;
        return LocalDate.now().plusDays(num(m, "day")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                + (12 * 60 + num(m, "minutes")) * 60000L;
    }

    /** The ids of a list parameter, sent as a JSON array or as "a,b". */
    static List<String> ids(String value) {
        List<String> ids = new ArrayList<>();
        if (value == null || value.isEmpty()) return ids;
        if (value.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) ids.add(e.getAsString());
        } else {
            ids.addAll(Arrays.asList(value.split(",")));
        }
        return ids;
    }

    /** The matches of the request: sport (-1 every sport), status (2 in play, 1 to come, 3 finished, "" all) and day, narrowed by the filter; hot ones (hot-tag leagues) for the hot filter (9) and the hot list. */
    static List<JsonObject> matches(BackendServer s, BackendServer.Request r) {
        int sport = r.intParam("sportType", 1);
        String status = r.param("status", "");
        String day = r.param("date", LocalDate.now().toString());
        List<String> leagues = ids(r.param("leagueIds")), categories = ids(r.param("categoryIds")), handicaps = ids(r.param("handicaps"));
        String filterId = r.param("filterId", "");
        // the hot list (HotMatchVM) sends a tournament, "" for all hot tags
        boolean hot = r.param("tournamentId") != null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("scoreMatches")) {
            JsonObject m = e.getAsJsonObject();
            int st = num(m, "status");
            if (sport != -1 && num(m, "sportType") != sport) continue;
            if (status.isEmpty() ? st != 2 && !date(m).equals(day) : !status.equals(String.valueOf(st)) || st != 2 && !date(m).equals(day)) continue;
            if (!leagues.isEmpty() && !leagues.contains(str(m, "leagueId"))) continue;
            if (!categories.isEmpty() && !categories.contains(str(m, "categoryId"))) continue;
            if (!handicaps.isEmpty() && !handicaps.contains(str(m, "handicap"))) continue;
            if ((filterId.equals("9") || hot) && num(m, "hot") != 1) continue;
            list.add(m);
        }
        list.sort((a, b) -> Long.compare(matchTime(a), matchTime(b)));
        return list;
    }

    /** The match labels (special tournaments) of the request's type, in the bean's fields. */
    static Object labels(BackendServer s, BackendServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("scoreLabels")) {
            JsonObject label = e.getAsJsonObject().deepCopy();
            if (label.remove("type").getAsInt() == r.intParam("type", 0)) out.add(label);
        }
        return out;
    }

    static Object packedList(BackendServer s, BackendServer.Request r) {
        List<JsonObject> list = matches(s, r);
        JsonArray out = new JsonArray();
        int[] counts = new int[4];
        int[] order = {2, 1, 3};
        for (int g = 0; g < 4; g++) {
            for (JsonObject m : list) {
                int st = num(m, "status");
                boolean in = g < 3 ? st == order[g] : st != 1 && st != 2 && st != 3;
                if (in) {
                    out.add(record(m));
                    counts[g]++;
                }
            }
        }
        out.add(counts[0] + "^" + counts[1] + "^" + counts[2] + "^" + counts[3]);
        // the client reads the answer as one string
        return out.toString();
    }

    /** One match in the packed form, field by position. */
    static String record(JsonObject m) {
        String[] f = new String[64];
        Arrays.fill(f, "");
        f[1] = str(m, "leagueName");
        f[3] = str(m, "leagueColor");
        f[5] = str(m, "level");
        f[8] = str(m, "sportType");
        f[9] = str(m, "matchId");
        f[10] = String.valueOf(matchTime(m));
        f[12] = str(m, "hostTeamName");
        f[15] = str(m, "guestTeamName");
        f[19] = str(m, "hostTeamScore");
        f[20] = str(m, "guestTeamScore");
        f[23] = str(m, "hostHalfScore");
        f[24] = str(m, "guestHalfScore");
        f[28] = str(m, "status");
        f[29] = str(m, "statusCode");
        f[30] = str(m, "timePlayed");
        f[38] = str(m, "hostTeamRank");
        f[39] = str(m, "guestTeamRank");
        f[42] = odds(m);
        return String.join("^", f);
    }

    /** The odds of a match: per type "x|company id|company|home odd|away odd|type|type name|home|guest|3 changes|value|value2". */
    static String odds(JsonObject m) {
        if (!m.has("odds")) return "";
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("odds").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            items.add(String.join("|", "0", "1", "", str(o, "home"), str(o, "guest"), str(o, "typeId"), str(o, "typeName"),
                    str(o, "home"), str(o, "guest"), "0", "0", "0", str(o, "keyStr"), str(o, "keyStr")));
        }
        return String.join(",", items);
    }

    /** The side lists (odds, static info, extends, period): one JSON string a listed match that has the part. */
    static Object sideList(BackendServer s, BackendServer.Request r, String part) {
        JsonArray out = new JsonArray();
        for (JsonObject m : matches(s, r)) {
            if (!m.has(part)) continue;
            JsonObject o = m.getAsJsonObject(part).deepCopy();
            o.addProperty("matchId", num(m, "matchId"));
            out.add(o.toString());
        }
        return out;
    }

    /** The leagues of the request's matches (the filter's choices) with their match counts. */
    static Object leagues(BackendServer s, BackendServer.Request r) {
        Map<String, JsonObject> byLeague = new java.util.LinkedHashMap<>();
        List<JsonObject> list = matches(s, r);
        for (JsonObject m : list) {
            JsonObject league = byLeague.computeIfAbsent(str(m, "leagueId"), id -> {
                JsonObject l = new JsonObject();
                l.addProperty("id", id);
                l.addProperty("cnAlias", str(m, "leagueName"));
                l.addProperty("matchCount", 0);
                l.addProperty("isHot", num(m, "hot"));
                l.addProperty("headLetter", "");
                l.addProperty("categoryId", str(m, "categoryId"));
                l.addProperty("country", "");
                l.addProperty("continent", "");
                l.addProperty("countryUrl", "");
                l.add("matchIds", new JsonArray());
                return l;
            });
            league.addProperty("matchCount", league.get("matchCount").getAsInt() + 1);
            league.getAsJsonArray("matchIds").add(str(m, "matchId"));
        }
        JsonObject out = new JsonObject();
        JsonArray leagues = new JsonArray();
        byLeague.values().forEach(leagues::add);
        out.add("list", leagues);
        out.addProperty("matchCount", list.size());
        return out;
    }

    /** The countries of the request's matches (the filter's country tab) with their match counts. */
    static Object countries(BackendServer s, BackendServer.Request r) {
        Map<String, String> names = new java.util.HashMap<>();
        for (JsonElement e : s.array("scoreCategories")) names.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
        Map<String, JsonObject> byCountry = new java.util.LinkedHashMap<>();
        List<JsonObject> list = matches(s, r);
        for (JsonObject m : list) {
            JsonObject country = byCountry.computeIfAbsent(str(m, "categoryId"), id -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("cnAlias", names.getOrDefault(id, ""));
                c.addProperty("country", names.getOrDefault(id, ""));
                c.addProperty("categoryId", id);
                c.addProperty("matchCount", 0);
                c.addProperty("isHot", 0);
                c.addProperty("headLetter", "");
                c.addProperty("continent", "");
                c.addProperty("countryUrl", "");
                c.add("matchIds", new JsonArray());
                return c;
            });
            country.addProperty("matchCount", country.get("matchCount").getAsInt() + 1);
            country.getAsJsonArray("matchIds").add(str(m, "matchId"));
        }
        JsonObject out = new JsonObject();
        JsonArray countries = new JsonArray();
        byCountry.values().forEach(countries::add);
        out.add("list", countries);
        out.addProperty("matchCount", list.size());
        return out;
    }

    static JsonObject byId(BackendServer s, String id) throws BackendServer.ApiException {
        for (JsonElement e : s.array("scoreMatches")) {
            if (str(e.getAsJsonObject(), "matchId").equals(id)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiException(400, "比赛不存在");
    }

    /** Follows or unfollows a match for the user (or device) id. */
    static Object follow(BackendServer s, BackendServer.Request r, boolean add) throws BackendServer.ApiException {
        String user = r.param("userId", "");
        if (user.isEmpty()) throw new BackendServer.ApiException(401, "请先登录");
        JsonElement id = JsonParser.parseString(str(byId(s, r.param("matchId", "")), "matchId"));
        JsonObject follows = s.object("scoreFollows");
        if (!follows.has(user)) follows.add(user, new JsonArray());
        JsonArray ids = follows.getAsJsonArray(user);
        if (add && !ids.contains(id)) ids.add(id);
        if (!add) ids.remove(id);
        return "";
    }

    /** The user's (or device's) followed matches of a sport, as list beans. */
    static Object followed(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonArray out = new JsonArray();
        JsonArray ids = s.object("scoreFollows").getAsJsonArray(r.param("userId", ""));
        if (ids == null) return out;
        int sport = r.intParam("sportType", 1);
        for (JsonElement id : ids) {
            JsonObject m = byId(s, id.getAsString());
            if (num(m, "sportType") != sport) continue;
            JsonObject bean = m.deepCopy();
            bean.remove("odds");
            bean.addProperty("matchTime", matchTime(m));
            bean.addProperty("focus", 1);
            out.add(bean);
        }
        return out;
    }

    /**
     * The stand-in's own: a match's score (hostTeamScore, guestTeamScore) or status (status,
     * statusCode, timePlayed, statusDesc) changes; the match keeps it and the change goes to the
     * NIM push room in the server's form: {"sportId", "matchId", "ts", "score": {...}, "status": {...}}.
     */
    static Object push(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject m = byId(s, r.param("matchId", ""));
        JsonObject msg = new JsonObject();
        msg.addProperty("sportId", num(m, "sportType"));
        msg.addProperty("matchId", num(m, "matchId"));
        msg.addProperty("ts", String.valueOf(System.currentTimeMillis()));
        if (r.param("hostTeamScore") != null || r.param("guestTeamScore") != null) {
            m.addProperty("hostTeamScore", r.intParam("hostTeamScore", num(m, "hostTeamScore")));
            m.addProperty("guestTeamScore", r.intParam("guestTeamScore", num(m, "guestTeamScore")));
            JsonObject score = new JsonObject();
            score.addProperty("hostTeamName", str(m, "hostTeamName"));
            score.addProperty("guestTeamName", str(m, "guestTeamName"));
            score.addProperty("hostTeamScore", num(m, "hostTeamScore"));
            score.addProperty("guestTeamScore", num(m, "guestTeamScore"));
            msg.add("score", score);
        }
        if (r.param("status") != null) {
            m.addProperty("status", r.intParam("status", 0));
            m.addProperty("statusCode", r.intParam("statusCode", num(m, "statusCode")));
            m.addProperty("timePlayed", r.intParam("timePlayed", num(m, "timePlayed")));
            JsonObject status = new JsonObject();
            status.addProperty("status", num(m, "status"));
            status.addProperty("statusCode", num(m, "statusCode"));
            status.addProperty("timePlayed", num(m, "timePlayed"));
            status.addProperty("statusDesc", r.param("statusDesc", ""));
            msg.add("status", status);
        }
        NIMClient.deliverToRoom(String.valueOf(NimGetPushRoomId.GLOBAL_ROOM_ID), "system", msg.toString());
        return "";
    }

    /** The user's (or device's) push settings of a sport: {eventType, isSelect} each; none kept, an empty list. */
    static Object pushSets(BackendServer s, BackendServer.Request r) {
        JsonObject user = s.object("scorePushSets").getAsJsonObject(r.param("userId", ""));
        JsonElement sets = user == null ? null : user.get(r.param("sportId", ""));
        return sets == null ? new JsonArray() : sets;
    }

    /** Keeps the push settings sent for the user (or device) and sport. */
    static Object setPushSets(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String userId = r.param("userId", "");
        if (userId.isEmpty() || !r.json.has("sets")) throw new BackendServer.ApiException(400, "参数错误");
        JsonObject all = s.object("scorePushSets");
        if (!all.has(userId)) all.add(userId, new JsonObject());
        all.getAsJsonObject(userId).add(r.param("sportId", ""), r.json.getAsJsonArray("sets"));
        return "";
    }
}
