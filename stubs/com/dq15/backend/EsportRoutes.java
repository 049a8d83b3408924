// Part of the backend stand-in (see BackendServer): e-sports, the data bank and match search.
// Its data comes from esport-data.json beside this file for the parts the data file lacks: the
// e-sports matches ("esportMatches", with their game, league, day (offset from today) and status),
// their games ("esportBattles": players, bans and picks, economy, statistics, a CS map's halves)
// and the teams' players by position ("esportTeamPlayers") and rankings
// ("esportRanks", game-tournament -> hero/player/map tables), the data bank's league groups
// ("libGroups", by sport and continent) with their seasons' data tables ("libLeagueData") and each sport's statistics ("libDataTabs"), teams with their coach, players by season and (football) competition tabs and data tables by season ("libTeams"), the default "my leagues" ("libDefaultFollows"), the
// e-sports tournaments ("libEsportTournaments") and hot search words ("libHotSearch"). Followed
// matches ("esportFollows", user -> match ids), followed teams and players and each user's saved
// leagues ("libFollows", user -> list) are kept as they happen, so later reads see them. The data
// bank's league seasons ("libSeasons", league -> seasons) and world rankings ("libWorldRanks": club,
// fifa, fiba; the club filter's choices in "libClubRankSelect") come from the same file.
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
import java.time.LocalDate;
import java.util.Map;

class EsportRoutes {
    static final String DEFAULT_ESPORT_DATA = "stubs/com/dq15/backend/esport-data.json";
    static final String ESPORT = "/dqiu-esport-score/data/api/v1";
    static final String SCORE = "/qiutx-score";

    static void register(BackendServer s) {
        seed(s);
        // e-sports matches
        s.route(ESPORT + "/matche", r -> esportMatch(s, r, r.param("matchId")));
        s.route(ESPORT + "/matches", r -> matchRes(s, r, false));
        s.route(ESPORT + "/worldCupmatches", r -> matchRes(s, r, false));
        s.route(ESPORT + "/match/follows", r -> matchRes(s, r, true));
        s.route(ESPORT + "/tournament/list", r -> tournaments(s, r));
        s.route(ESPORT + "/match/league", r -> standings(s, r));
        s.route(ESPORT + "/dota/battle/info", r -> battle(s, r, "players"));
        s.route(ESPORT + "/csgo/battle/outs", r -> battle(s, r, "outs"));
        s.route(ESPORT + "/csgo/battle/player", r -> battle(s, r, "players"));
        s.route(ESPORT + "/dota/battle/player", r -> battle(s, r, "players"));
        s.route(ESPORT + "/dota/battle/banpick", r -> battle(s, r, "banpick"));
        s.route(ESPORT + "/dota/battle/economic", r -> battle(s, r, "economic"));
        s.route(ESPORT + "/dota/battle/statistic", r -> battle(s, r, "statistic"));
        s.route(ESPORT + "/kog/match/data", r -> recent(s, r));
        s.route(ESPORT + "/dota/data/history/battle", r -> winRates(s, r, true));
        s.route(ESPORT + "/dota/data/history/match", r -> finished(s, r, true));
        s.route(ESPORT + "/dota/data/recent/battle", r -> winRates(s, r, false));
        s.route(ESPORT + "/dota/data/recent/match", r -> recent(s, r));
        s.route(ESPORT + "/lol/match/player", r -> facing(s, r));
        s.route(ESPORT + "/follow/add", r -> follow(s, r, "esportFollows", r.param("matchId"), true));
        s.route(ESPORT + "/follow/cancel", r -> follow(s, r, "esportFollows", r.param("matchId"), false));
        s.route(ESPORT + "/team/follow/add", r -> follow(s, r, "esportTeamFollows", r.param("id"), true));
        s.route(ESPORT + "/team/follow/cancel", r -> follow(s, r, "esportTeamFollows", r.param("id"), false));
        s.route(ESPORT + "/player/follow/add", r -> follow(s, r, "esportPlayerFollows", r.param("id"), true));
        s.route(ESPORT + "/player/follow/cancel", r -> follow(s, r, "esportPlayerFollows", r.param("id"), false));
        s.route(ESPORT + "/csgo/tournament/map/rank", r -> rank(s, r, 101, "map"));
        s.route(ESPORT + "/csgo/tournament/player/rank", r -> rank(s, r, 101, "player"));
        int[] games = {104, 102, 103};
        String[] names = {"dota", "lol", "kog"};
        for (int i = 0; i < games.length; i++) {
            int game = games[i];
            s.route(ESPORT + "/" + names[i] + "/tournament/hero/rank", r -> rank(s, r, game, "hero"));
            s.route(ESPORT + "/" + names[i] + "/tournament/player/rank", r -> rank(s, r, game, "player"));
        }
        // the data bank
        s.route(SCORE + "/v10/followTournament/all", r -> libGroups(s, r));
        s.route(SCORE + "/v10/followTournament/list", r -> libFollows(s, r.param("userId", "")));
        s.route(SCORE + "/v10/followTournament/set", r -> saveLibFollows(s, r));
        s.route(ESPORT + "/game/tournament/data/list", r -> esportTournaments(s, r));
        for (String sport : new String[]{"soccer", "basketball"}) {
            s.route(SCORE + "/data/bank/" + sport + "/team/lineup/coach", r -> team(s, r).get("coach"));
        }
        for (String sport : new String[]{"soccer", "basketball"}) {
            s.route(SCORE + "/data/bank/" + sport + "/team/tabSelect", r -> team(s, r).get("tabs"));
            s.route(SCORE + "/data/bank/" + sport + "/team/data/stat", r -> {
                JsonObject data = team(s, r).getAsJsonObject("data");
                String season = r.param("seasonIdArray", "");
                if (data == null || !data.has(season)) throw new BackendServer.ApiException(404, "暂无数据");
                return data.get(season);
            });
        }
        s.route(SCORE + "/v4/league/seasons", r -> {
            JsonObject seasons = s.object("libSeasons");
            String league = r.param("leagueId", "");
            JsonObject out = new JsonObject();
            out.add("list", seasons.has(league) ? seasons.get(league) : new JsonArray());
            return out;
        });
        s.route(SCORE + "/data/bank/soccer/worldRank/clubRank/select", r -> s.array("libClubRankSelect"));
        s.route(SCORE + "/data/bank/soccer/worldRank/clubRank", r -> {
            JsonObject out = new JsonObject();
            out.add("list", clubRank(s, r.param("area", ""), r.param("country", "")));
            return out;
        });
        s.route(SCORE + "/data/bank/soccer/worldRank/countryRank", r -> s.object("libWorldRanks").get("fifa"));
        s.route(SCORE + "/data/bank/basketball/worldRank/countryRank", r -> s.object("libWorldRanks").get("fiba"));
        s.route(SCORE + "/data/bank/basketball/team/lineup/player", r -> {
            JsonObject players = team(s, r).getAsJsonObject("players");
            String season = r.param("seasonIdArray", "");
            return players.has(season) ? players.get(season) : new JsonArray();
        });
        s.route(SCORE + "/data/bank/soccer/data/type", r -> {
            JsonObject tabs = s.object("libDataTabs");
            String sport = r.param("sportType", "1");
            return tabs.has(sport) ? tabs.get(sport) : new JsonArray();
        });
        s.route(SCORE + "/data/bank/soccer/data/stat", r -> leagueStat(s, r));
        s.route(SCORE + "/data/bank/soccer/season/extend", r -> {
            JsonObject extend = new JsonObject();
            extend.add("dataUpdateTime", leagueData(s, r).get("updateTime"));
            return extend;
        });
        // match search
        s.route(SCORE + "/v10/followTournament/hot", r -> s.array("libHotSearch"));
        s.route(SCORE + "/v10/followTournament/key", r -> searchLeagues(s, r.param("key", "")));
    }

    private static void seed(BackendServer s) {
        if (s.data.has("esportMatches")) return;
        Path path = Paths.get(DEFAULT_ESPORT_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller: the uid of the x-user-header the app sends when signed in, else "0". */
    static String uid(BackendServer.Request r) {
        String header = r.headers.get("x-user-header");
        if (header != null && header.startsWith("{")) {
            JsonObject o = JsonParser.parseString(header).getAsJsonObject();
            if (o.has("uid")) return o.get("uid").getAsString();
        }
        return "0";
    }

    static JsonArray userSet(BackendServer s, String name, String uid) {
        JsonObject all = s.object(name);
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** A string or a JSON array of strings (the app posts leagueId as an array). */
    static JsonArray list(String v) {
        JsonArray out = new JsonArray();
        if (v == null || v.isEmpty()) return out;
        if (v.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) out.add(e.getAsString());
            }
        } else {
            out.add(v);
        }
        return out;
    }

    static JsonObject esportMatch(BackendServer s, BackendServer.Request r, String id) throws BackendServer.ApiException {
        for (JsonElement e : s.array("esportMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("matchId").getAsString().equals(id)) {
                JsonObject out = m.deepCopy();
                out.addProperty("hasFollow", contains(userSet(s, "esportFollows", uid(r)), id) ? 1 : 0);
                return out;
            }
        }
        throw new BackendServer.ApiException(404, "比赛不存在");
    }

    /** The game's matches of the date (or the caller's followed ones), in leagueId if given, split by state. */
    static JsonObject matchRes(BackendServer s, BackendServer.Request r, boolean followed) throws BackendServer.ApiException {
        String game = r.param("game", "");
        String date = r.param("date", "");
        JsonArray leagues = list(r.param("leagueId"));
        JsonArray follows = userSet(s, "esportFollows", uid(r));
        int status = r.intParam("status", 0);
        JsonObject res = new JsonObject();
        JsonArray going = new JsonArray(), uncoming = new JsonArray(), finish = new JsonArray();
        for (JsonElement e : s.array("esportMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (!game.isEmpty() && !m.get("matchType").getAsString().equals(game)) continue;
            if (followed) {
                if (!contains(follows, m.get("matchId").getAsString())) continue;
            } else {
                if (!date.isEmpty() && !date(m).equals(date)) continue;
                if (leagues.size() > 0 && !contains(leagues, m.get("leagueId").getAsString())) continue;
                if (status != 0 && m.get("status").getAsInt() != status) continue;
            }
            JsonObject item = esportMatch(s, r, m.get("matchId").getAsString());
            int st = m.get("status").getAsInt();
            (st == 2 ? going : st == 1 ? uncoming : finish).add(item);
        }
        res.add("going", going);
        res.add("uncoming", uncoming);
        res.add("finish", finish);
        res.addProperty("matchTime", date);
        return res;
    }

    /** The two teams' (hostId, awayId) players face to face, one entry per position. */
    static JsonArray facing(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        esportMatch(s, r, r.param("matchId"));
        JsonObject teams = s.object("esportTeamPlayers");
        String host = r.param("hostId", ""), away = r.param("awayId", "");
        JsonArray out = new JsonArray();
        if (!teams.has(host) || !teams.has(away)) return out;
        for (JsonElement e : teams.getAsJsonArray(host)) {
            int position = e.getAsJsonObject().get("position").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("position", position);
            JsonArray home = new JsonArray(), guest = new JsonArray();
            home.add(e.getAsJsonObject().get("player"));
            for (JsonElement a : teams.getAsJsonArray(away)) {
                if (a.getAsJsonObject().get("position").getAsInt() == position) guest.add(a.getAsJsonObject().get("player"));
            }
            row.add("home", home);
            row.add("away", guest);
            out.add(row);
        }
        return out;
    }

    /** One part of a game (battleId) of a match: its players' lines, bans and picks, economy curve or statistics. */
    static JsonElement battle(BackendServer s, BackendServer.Request r, String part) throws BackendServer.ApiException {
        JsonObject battles = s.object("esportBattles");
        String id = r.param("battleId", "");
        String matchId = r.param("matchId");
        if (!battles.has(id)) throw new BackendServer.ApiException(404, "暂无数据");
        JsonObject b = battles.getAsJsonObject(id);
        if (matchId != null && !matchId.isEmpty() && !b.get("matchId").getAsString().equals(matchId)) {
            throw new BackendServer.ApiException(404, "暂无数据");
        }
        return b.has(part) ? b.get(part) : new JsonArray();
    }

    /** The standings of the match's league, counted from its finished matches: 3 points a win. */
    static JsonArray standings(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String league = esportMatch(s, r, r.param("matchId")).get("leagueId").getAsString();
        Map<String, JsonObject> teams = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.array("esportMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("leagueId").getAsString().equals(league)) continue;
            for (String side : new String[]{"host", "away"}) {
                teams.computeIfAbsent(m.get(side + "Id").getAsString(), id -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("teamId", id);
                    t.addProperty("teamName", m.get(side + "Name").getAsString());
                    t.addProperty("win", 0);
                    t.addProperty("lose", 0);
                    return t;
                });
            }
            if (m.get("status").getAsInt() != 3) continue;
            boolean hostWon = m.get("hostScore").getAsInt() > m.get("awayScore").getAsInt();
            JsonObject winner = teams.get(m.get(hostWon ? "hostId" : "awayId").getAsString());
            JsonObject loser = teams.get(m.get(hostWon ? "awayId" : "hostId").getAsString());
            winner.addProperty("win", winner.get("win").getAsInt() + 1);
            loser.addProperty("lose", loser.get("lose").getAsInt() + 1);
        }
        java.util.List<JsonObject> table = new java.util.ArrayList<>(teams.values());
        table.sort((a, b) -> b.get("win").getAsInt() - a.get("win").getAsInt());
        JsonArray out = new JsonArray();
        for (int i = 0; i < table.size(); i++) {
            JsonObject t = table.get(i);
            t.addProperty("rank", i + 1);
            t.addProperty("points", t.get("win").getAsInt() * 3);
            out.add(t);
        }
        return out;
    }

    /** One group per side of the match: the team's name and its other finished matches, as the data lists them. */
    static JsonArray recent(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject match = esportMatch(s, r, r.param("matchId"));
        JsonArray out = new JsonArray();
        for (String side : new String[]{"host", "away"}) {
            String team = match.get(side + "Id").getAsString();
            JsonArray matches = new JsonArray();
            for (JsonElement e : s.array("esportMatches")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("status").getAsInt() != 3 || m.get("matchId").equals(match.get("matchId"))) continue;
                if (!m.get("hostId").getAsString().equals(team) && !m.get("awayId").getAsString().equals(team)) continue;
                matches.add(m);
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", match.get(side + "Name").getAsString());
            group.add("matches", matches);
            out.add(group);
        }
        return out;
    }

    /** The finished matches of the match's two teams against each other (history) or of either team (recent), newest first, as the history lists them. */
    static JsonArray finished(BackendServer s, BackendServer.Request r, boolean history) throws BackendServer.ApiException {
        JsonObject match = esportMatch(s, r, r.param("matchId"));
        String host = match.get("hostId").getAsString(), away = match.get("awayId").getAsString();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.array("esportMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("status").getAsInt() != 3 || m.get("matchId").equals(match.get("matchId"))) continue;
            if (!m.get("matchType").equals(match.get("matchType"))) continue;
            boolean withHost = m.get("hostId").getAsString().equals(host) || m.get("awayId").getAsString().equals(host);
            boolean withAway = m.get("hostId").getAsString().equals(away) || m.get("awayId").getAsString().equals(away);
            if (history ? withHost && withAway : withHost || withAway) found.add(m);
        }
        found.sort((a, b) -> b.get("day").getAsInt() - a.get("day").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject m : found) {
            JsonObject item = m.deepCopy();
            item.addProperty("matchTime", LocalDate.parse(date(m)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            out.add(item);
        }
        return out;
    }

    /** The two teams' win rates (percent) over the matches finished() finds. */
    static JsonArray winRates(BackendServer s, BackendServer.Request r, boolean history) throws BackendServer.ApiException {
        JsonObject match = esportMatch(s, r, r.param("matchId"));
        String[] teams = {match.get("hostId").getAsString(), match.get("awayId").getAsString()};
        int[] played = new int[2], won = new int[2];
        for (JsonElement e : finished(s, r, history)) {
            JsonObject m = e.getAsJsonObject();
            String winner = m.get(m.get("hostScore").getAsInt() > m.get("awayScore").getAsInt() ? "hostId" : "awayId").getAsString();
            for (int i = 0; i < 2; i++) {
                if (!m.get("hostId").getAsString().equals(teams[i]) && !m.get("awayId").getAsString().equals(teams[i])) continue;
                played[i]++;
                if (winner.equals(teams[i])) won[i]++;
            }
        }
        JsonArray out = new JsonArray();
        if (played[0] + played[1] == 0) return out;
        JsonObject rate = new JsonObject();
        rate.addProperty("option", "胜率");
        rate.addProperty("percentA", (played[0] == 0 ? 0 : won[0] * 100 / played[0]) + "%");
        rate.addProperty("percentB", (played[1] == 0 ? 0 : won[1] * 100 / played[1]) + "%");
        out.add(rate);
        return out;
    }

    /** The club ranking, on a continent (area) and in a country if given ("全部" is all). */
    static JsonArray clubRank(BackendServer s, String area, String country) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.object("libWorldRanks").getAsJsonArray("club")) {
            JsonObject c = e.getAsJsonObject();
            if (!area.isEmpty() && !"全部".equals(area) && !c.get("area").getAsString().equals(area)) continue;
            if (!country.isEmpty() && !"全部".equals(country) && !c.get("country").getAsString().equals(country)) continue;
            out.add(c);
        }
        return out;
    }

    /** The leagues of the game that have matches on the date. */
    static JsonArray tournaments(BackendServer s, BackendServer.Request r) {
        String game = r.param("game", "");
        String date = r.param("date", "");
        JsonArray out = new JsonArray();
        JsonArray seen = new JsonArray();
        for (JsonElement e : s.array("esportMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (!game.isEmpty() && !m.get("matchType").getAsString().equals(game)) continue;
            if (!date.isEmpty() && !date(m).equals(date)) continue;
            String id = m.get("leagueId").getAsString();
            if (contains(seen, id)) continue;
            seen.add(id);
            JsonObject f = new JsonObject();
            f.addProperty("leagueId", id);
            f.addProperty("leagueName", m.get("leagueName").getAsString());
            out.add(f);
        }
        return out;
    }

    /** A match's date: today plus its "day" offset, so the data stays current. */
    static String date(JsonObject m) {
        return LocalDate.now().plusDays(m.get("day").getAsInt()).toString();
    }

    static String follow(BackendServer s, BackendServer.Request r, String name, String id, boolean add) throws BackendServer.ApiException {
        if (id == null || id.isEmpty()) throw new BackendServer.ApiException(400, "参数错误");
        toggle(userSet(s, name, uid(r)), id, add);
        return add ? "关注成功" : "取消关注成功";
    }

    static void toggle(JsonArray set, String id, boolean add) {
        for (int i = set.size() - 1; i >= 0; i--) {
            if (set.get(i).getAsString().equals(id)) set.remove(i);
        }
        if (add) set.add(id);
    }

    static JsonElement rank(BackendServer s, BackendServer.Request r, int game, String table) {
        JsonObject ranks = s.object("esportRanks");
        String key = game + "-" + r.param("id", "");
        if (ranks.has(key) && ranks.getAsJsonObject(key).has(table)) return ranks.getAsJsonObject(key).get(table);
        return new JsonArray();
    }

    /** The league groups of a sport (1-based position of the sport tab) on a continent. */
    static JsonArray libGroups(BackendServer s, BackendServer.Request r) {
        String continent = r.param("continent", "");
        int sport = r.intParam("sportId", 1);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("libGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("sportId").getAsInt() == sport && g.get("continent").getAsString().equals(continent)) out.add(g);
        }
        return out;
    }

    /** The user's saved leagues in their saved order, or the default ones before the first save. */
    static JsonArray libFollows(BackendServer s, String userId) {
        JsonObject all = s.object("libFollows");
        return all.has(userId) ? all.getAsJsonArray(userId) : s.array("libDefaultFollows");
    }

    static String saveLibFollows(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        String userId = r.param("userId", "");
        if (userId.isEmpty()) throw new BackendServer.ApiException(400, "参数错误");
        JsonElement list = unwrap(r.json.get("list"));
        if (list == null || !list.isJsonArray()) throw new BackendServer.ApiException(400, "参数错误");
        JsonArray saved = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject lib = unwrap(e).getAsJsonObject();
            lib.remove("CREATOR");
            saved.add(lib);
        }
        s.object("libFollows").add(userId, saved);
        return "保存成功";
    }

    /** An org.json JSONArray/JSONObject as the app's Gson writes it ({"values": [...]}, {"nameValuePairs": {...}}). */
    static JsonElement unwrap(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has("values")) return o.get("values");
            if (o.size() == 1 && o.has("nameValuePairs")) return o.get("nameValuePairs");
        }
        return e;
    }

    /** The data tables of a league's season (seasonId). */
    static JsonObject leagueData(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject all = s.object("libLeagueData");
        String season = r.param("seasonId", "");
        if (!all.has(season)) throw new BackendServer.ApiException(404, "暂无数据");
        return all.getAsJsonObject(season);
    }

    /** The teams' rows of one statistic (statType, 1-based) for the venue (hostGuestType 1 all, 2 home, 3 away). */
    static JsonArray leagueStat(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject stats = leagueData(s, r).getAsJsonObject("stats");
        String stat = r.param("statType", "1");
        String venue = r.param("hostGuestType", "1");
        if (!stats.has(stat) || !stats.getAsJsonObject(stat).has(venue)) return new JsonArray();
        return stats.getAsJsonObject(stat).getAsJsonArray(venue);
    }

    /** A team of the data bank (teamId), with its coach and its players by season. */
    static JsonObject team(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject teams = s.object("libTeams");
        String id = r.param("teamId", "");
        if (!teams.has(id)) throw new BackendServer.ApiException(404, "球队不存在");
        return teams.getAsJsonObject(id);
    }

    static JsonArray esportTournaments(BackendServer s, BackendServer.Request r) {
        int sport = r.intParam("sportId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("libEsportTournaments")) {
            if (e.getAsJsonObject().get("sportId").getAsInt() == sport) out.add(e);
        }
        return out;
    }

    /** The leagues of the data bank (football, basketball, e-sports) whose name or alias holds the key. */
    static JsonArray searchLeagues(BackendServer s, String key) {
        JsonArray out = new JsonArray();
        if (key.isEmpty()) return out;
        for (JsonElement e : s.array("libGroups")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject l = c.getAsJsonObject();
                if (l.get("cnName").getAsString().contains(key) || l.get("cnAlias").getAsString().contains(key)) {
                    out.add(searchItem(l.get("tournamentId").getAsString(), l.get("cnName").getAsString(), l.get("sportType").getAsInt(), l.get("type").getAsInt()));
                }
            }
        }
        for (JsonElement e : s.array("libEsportTournaments")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("cnName").getAsString().contains(key) || t.get("cnAlias").getAsString().contains(key)) {
                out.add(searchItem(t.get("id").getAsString(), t.get("cnName").getAsString(), t.get("sportId").getAsInt(), t.get("type").getAsInt()));
            }
        }
        return out;
    }

    static JsonObject searchItem(String id, String name, int sportType, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("cnName", name);
        o.addProperty("sportType", sportType);
        o.addProperty("type", type);
        return o;
    }
}
