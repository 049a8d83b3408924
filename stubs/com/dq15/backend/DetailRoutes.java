// Part of the backend stand-in (see BackendServer): the match detail screens. Matches come from the
// data's "detailMatches" (detail-data.json beside this file when the data file has none), each with
// its lineup, statistics, events, commentary, timeline and basketball analysis; the odds companies
// from "detailCompanies". A match of the score list ("scoreMatches") that has no detail data gets
// its header from the list's fields, so a row of the list opens its detail. A stream or animation
// URL given as a path in the data is one of this server. Votes ("detailVotes", match id -> user
// uid -> 1 host / 2 guest) and the users' chosen companies ("detailUserBooks", uid -> book ids) are
// kept as they happen, so later reads see them. A match's related matches are the other matches of
// its league, split into the ones in play and the ones to come. Each match's chat room (its roomId)
// joins the data's "liveRooms" as a room without an anchor, so the chat admin's endpoints of
// LiveRoutes (user card, mute, kick-out) serve the match rooms as they do the anchors' rooms.
package com.dq15.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

class DetailRoutes {
    static final String DEFAULT_DETAIL_DATA = "stubs/com/dq15/backend/detail-data.json";
    static final String SCORE = "/qiutx-score";

    static void register(BackendServer s) {
        seed(s);
        addChatRooms(s);
        s.route(SCORE + "/v5/match/match", r -> publicMatch(s, r, match(s, r.param("id"))));
        s.route(SCORE + "/v2/app/getLeagueList", r -> related(s, r.param("leagueId", "")));
        s.route(SCORE + "/match/getMatchSurvey", r -> survey(s, r, r.param("matchId", "")));
        s.route(SCORE + "/match/setMatchSurveyVote", r -> vote(s, r));
        s.route(SCORE + "/soccer/match/lineup/new", r -> part(s, r, "lineup"));
        s.route(SCORE + "/v4/matchLineup/getMatchLineup/getPlayerInfo", r -> person(s, r, "players", "playerId"));
        s.route(SCORE + "/v4/matchLineup/getMatchLineup/getMatchInfoDetails", r -> person(s, r, "playerMatchStats", "playerId"));
        s.route(SCORE + "/v4/matchLineup/getMatchLineup/getCoachInfo", r -> person(s, r, "coaches", "coachId"));
        s.route(SCORE + "/v4/matchLineup/getMatchLineup/getRefereeInfo", r -> person(s, r, "referees", "refereeId"));
        s.route(SCORE + "/v5/match/contrast/soccer", r -> part(s, r, "statistics"));
        s.route(SCORE + "/soccer/match/events", r -> part(s, r, "events"));
        s.route(SCORE + "/v7/queryMatchPhrase", r -> part(s, r, "phrases"));
        s.route(SCORE + "/v1/increment/queryMatchPhrase", r -> newerPhrases(s, r));
        s.route(SCORE + "/app/soccer/match/trendChart", r -> part(s, r, "timeline"));
        s.route(SCORE + "/query/score/diff/basketball", r -> part(s, r, "scoreDiff"));
        s.route(SCORE + "/v10/match/quarterStat", r -> analysis(s, r, "quarterStat"));
        s.route(SCORE + "/v10/match/gapStat", r -> analysis(s, r, "gapStat"));
        s.route(SCORE + "/v10/match/bestStat", r -> analysis(s, r, "bestStat"));
        s.route(SCORE + "/v9/queryMatchOddTrend", r -> oddTrend(s, r));
        s.route(SCORE + "/query/my/book", r -> {
            JsonObject res = new JsonObject();
            res.add("list", s.array("detailCompanies"));
            return res;
        });
        s.route(SCORE + "/query/user/book", r -> userBooks(s, r));
        s.route(SCORE + "/update/user/book", r -> setUserBooks(s, r));
        s.route(SCORE + "/v1/tips/", r -> {
            JsonObject m = match(s, r.path.substring((SCORE + "/v1/tips/").length()));
            return m.has("tip") ? m.get("tip").getAsInt() : 0;
        });
    }

    private static void seed(BackendServer s) {
        if (s.data.has("detailMatches")) return;
        Path path = Paths.get(DEFAULT_DETAIL_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject detail = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The matches' chat rooms, as LiveRoutes finds a room by its roomId or chatId. */
    private static void addChatRooms(BackendServer s) {
        for (JsonElement e : s.array("detailMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("roomId") || m.get("roomId").getAsString().isEmpty()) continue;
            String roomId = m.get("roomId").getAsString();
            boolean known = false;
            for (JsonElement r : s.array("liveRooms")) {
                JsonObject room = r.getAsJsonObject();
                known |= room.has("roomId") && room.get("roomId").getAsString().equals(roomId);
            }
            if (known) continue;
            JsonObject room = new JsonObject();
            room.addProperty("anchorId", m.get("matchId").getAsString());
            room.addProperty("roomId", roomId);
            room.addProperty("chatId", roomId);
            room.addProperty("matchId", m.get("matchId").getAsString());
            room.addProperty("liveStatus", "0");
            room.add("anchor", new JsonObject());
            room.add("admins", new JsonArray());
            s.array("liveRooms").add(room);
        }
    }

    static JsonObject match(BackendServer s, String id) throws BackendServer.ApiException {
        if (id != null) {
            for (JsonElement e : s.array("detailMatches")) {
                if (e.getAsJsonObject().get("matchId").getAsString().equals(id)) return e.getAsJsonObject();
            }
            for (JsonElement e : s.array("scoreMatches")) {
                if (e.getAsJsonObject().get("matchId").getAsString().equals(id)) return fromList(e.getAsJsonObject());
            }
        }
        throw new BackendServer.ApiException(404, "比赛不存在");
    }

    /** A match of the score list (ScoreRoutes' "scoreMatches") without detail data: its header. */
    private static JsonObject fromList(JsonObject m) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"matchId", "leagueId", "leagueName", "hostTeamName", "guestTeamName",
                "hostTeamScore", "guestTeamScore", "timePlayed"}) {
            if (m.has(k)) d.add(k, m.get(k));
        }
        d.add("leagueNick", m.get("leagueName"));
        d.add("sportId", m.get("sportType"));
        d.add("matchStatus", m.get("status"));
        d.add("matchStatusCode", m.get("statusCode"));
        d.addProperty("matchTime", ScoreRoutes.matchTime(m));
        return d;
    }

    /** The match as the list and header read it: without its tab data, with the caller's follow flag. */
    static JsonObject publicMatch(BackendServer s, BackendServer.Request r, JsonObject m) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            switch (e.getKey()) {
                case "lineup": case "players": case "playerMatchStats": case "coaches": case "referees":
                case "statistics": case "events": case "phrases": case "timeline": case "analysis": case "scoreDiff":
                    break;
                case "videoUrl": case "animUrl": case "obliqueAnimUrl":
                    // the streams are the stand-in's: a path in the data is a URL of this server
                    String url = e.getValue().getAsString();
                    out.addProperty(e.getKey(), url.startsWith("/") ? s.url() + url : url);
                    break;
                default:
                    out.add(e.getKey(), e.getValue());
            }
        }
        int status = m.get("matchStatus").getAsInt();
        out.addProperty("matchUnStarted", status == 1);
        out.addProperty("matchLiving", status == 2);
        out.addProperty("matchFinished", status == 3);
        out.addProperty("matchCanceled", status == 4);
        return out;
    }

    static JsonElement part(BackendServer s, BackendServer.Request r, String name) throws BackendServer.ApiException {
        JsonObject m = match(s, r.param("matchId"));
        if (!m.has(name)) throw new BackendServer.ApiException(404, "暂无数据");
        return m.get(name);
    }

    /** A player, coach or referee card of the match, by its id. */
    static JsonElement person(BackendServer s, BackendServer.Request r, String list, String idName) throws BackendServer.ApiException {
        JsonObject m = match(s, r.param("matchId"));
        String id = r.param(idName, "");
        if (m.has(list)) {
            for (JsonElement e : m.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(idName) && o.get(idName).getAsString().equals(id)) return o;
            }
        }
        throw new BackendServer.ApiException(404, "暂无数据");
    }

    /** Commentary entries newer than the one with the given id (the list is newest first). */
    static JsonArray newerPhrases(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonArray all = part(s, r, "phrases").getAsJsonArray();
        JsonArray newer = new JsonArray();
        int id = r.intParam("id", 0);
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsInt() > id) newer.add(e);
        }
        return newer;
    }

    /** One basketball analysis table over the last num (10 or 20) matches, optionally the same-team ones. */
    static JsonElement analysis(BackendServer s, BackendServer.Request r, String table) throws BackendServer.ApiException {
        JsonObject a = part(s, r, "analysis").getAsJsonObject();
        String key = table + ("1".equals(r.param("isSame")) ? "Same" : "") + r.param("num", "10");
        if (a.has(key)) return a.get(key);
        if (a.has(table)) return a.get(table);
        return new JsonArray();
    }

    /**
     * The handicap record (盘路) of each team (teamType 1 host, 2 guest) over its last num matches of
     * the analysis' "oddHistory" (newest first; with isSame 1 only those at the same side), of the
     * full match or, with isHalf 1, the first half: played, won, pushed, lost and the rate won.
     */
    static JsonArray oddTrend(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonArray history = part(s, r, "analysis").getAsJsonObject().getAsJsonArray("oddHistory");
        if (history == null) throw new BackendServer.ApiException(404, "暂无数据");
        int num = Integer.parseInt(r.param("num", "10"));
        boolean same = "1".equals(r.param("isSame"));
        String result = "1".equals(r.param("isHalf")) ? "half" : "full";
        JsonArray rows = new JsonArray();
        for (int team = 1; team <= 2; team++) {
            int total = 0, win = 0, draw = 0;
            for (JsonElement e : history) {
                JsonObject m = e.getAsJsonObject();
                if (total == num || m.get("teamType").getAsInt() != team || (same && m.get("same").getAsInt() != 1)) continue;
                total++;
                if ("win".equals(m.get(result).getAsString())) win++;
                else if ("draw".equals(m.get(result).getAsString())) draw++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("teamType", team);
            row.addProperty("total", total);
            row.addProperty("win", win);
            row.addProperty("draw", draw);
            row.addProperty("lose", total - win - draw);
            row.addProperty("winRate", (total == 0 ? 0 : win * 100 / total) + "%");
            rows.add(row);
        }
        return rows;
    }

    /** The other matches of the league: "going" in play, "uncoming" not started. */
    static JsonObject related(BackendServer s, String leagueId) {
        JsonArray going = new JsonArray(), uncoming = new JsonArray();
        for (JsonElement e : s.array("detailMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (!leagueId.equals(m.get("leagueId").getAsString())) continue;
            int status = m.get("matchStatus").getAsInt();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"matchId", "leagueId", "leagueName", "hostTeamName", "guestTeamName",
                    "hostTeamScore", "guestTeamScore", "matchTime", "sportId"}) {
                if (m.has(k)) row.add(k, m.get(k));
            }
            row.addProperty("status", status);
            row.addProperty("statusLable", m.has("matchStatusDesc") ? m.get("matchStatusDesc").getAsString() : "");
            if (status == 2) going.add(row);
            else if (status == 1) uncoming.add(row);
        }
        JsonObject res = new JsonObject();
        res.add("going", going);
        res.add("uncoming", uncoming);
        return res;
    }

    /** Host and guest shares in percent (50/50 before any vote), and the caller's own vote. */
    static JsonObject survey(BackendServer s, BackendServer.Request r, String matchId) {
        JsonObject votes = s.object("detailVotes").has(matchId) ? s.object("detailVotes").getAsJsonObject(matchId) : new JsonObject();
        int host = 0, guest = 0;
        for (Map.Entry<String, JsonElement> e : votes.entrySet()) {
            if (e.getValue().getAsInt() == 1) host++;
            else guest++;
        }
        JsonObject res = new JsonObject();
        int total = host + guest;
        int hostShare = total == 0 ? 50 : Math.round(host * 100f / total);
        res.addProperty("homeTeam", hostShare);
        res.addProperty("awayTeam", 100 - hostShare);
        JsonObject user = UserRoutes.current(s, r);
        String uid = user == null || !user.has("uid") ? null : user.get("uid").getAsString();
        if (uid != null && votes.has(uid)) {
            res.addProperty("type", votes.get(uid).getAsInt());
            res.addProperty("isHight", 1);
        } else {
            res.addProperty("type", 0);
            res.addProperty("isHight", 0);
        }
        return res;
    }

    static String vote(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String matchId = r.param("matchId", "");
        JsonObject m = match(s, matchId);
        if (m.get("matchStatus").getAsInt() != 1) throw new BackendServer.ApiException(400, "比赛已经开始啦");
        int type = r.intParam("type", 0);
        if (type != 1 && type != 2) throw new BackendServer.ApiException(400, "投票参数错误");
        String uid = r.param("userId", "");
        if (uid.isEmpty() || "0".equals(uid)) throw new BackendServer.ApiException(401, "请先登录");
        JsonObject votes = s.object("detailVotes");
        if (!votes.has(matchId)) votes.add(matchId, new JsonObject());
        JsonObject matchVotes = votes.getAsJsonObject(matchId);
        if (matchVotes.has(uid)) throw new BackendServer.ApiException(400, "你已经投过票啦");
        matchVotes.addProperty(uid, type);
        return "";
    }

    private static String booksKey(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject user = UserRoutes.requireUser(s, r);
        return user.has("uid") ? user.get("uid").getAsString() : "";
    }

    /** The user's chosen companies (the default ones until the user chooses). */
    static JsonArray userBooks(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String uid = booksKey(s, r);
        JsonArray chosen = new JsonArray();
        JsonObject books = s.object("detailUserBooks");
        for (JsonElement e : s.array("detailCompanies")) {
            JsonObject c = e.getAsJsonObject();
            boolean picked = books.has(uid)
                    ? books.getAsJsonArray(uid).contains(c.get("bookId"))
                    : c.has("isDefault") && c.get("isDefault").getAsInt() == 1;
            if (picked) chosen.add(c);
        }
        return chosen;
    }

    static String setUserBooks(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String uid = booksKey(s, r);
        JsonArray ids = new JsonArray();
        JsonElement list = r.json.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsJsonObject().get("bookId"));
        }
        if (ids.size() > 30) throw new BackendServer.ApiException(400, "最多定制30家公司");
        s.object("detailUserBooks").add(uid, ids);
        return "";
    }
}
