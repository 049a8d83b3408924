// Part of the backend stand-in (see BackendServer): share links, web pages, updates, skins, banners and reports.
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

class CrossRoutes {
    static final String DEFAULT_CROSS_DATA = "stubs/com/dq15/backend/cross-data.json";
    /** The skin package, built by tools/AndroidBuild.java from skin/ beside this file. */
    static final String SKIN_PACKAGE = "target/skin.apk";

    static void register(BackendServer s) {
        seed(s);
        // banners of a position for a client ("banners": position, client, sort, and what a click opens)
        s.route("/qiutx-news/banner/find/position", r -> {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            s.array("banners").forEach(e -> {
                JsonObject b = e.getAsJsonObject();
                if (b.get("position").getAsString().equals(r.param("position", ""))
                        && b.get("client").getAsString().equals(r.param("client", b.get("client").getAsString()))) {
                    found.add(b);
                }
            });
            found.sort(java.util.Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return list;
        });
        // the H5 pages the web screens load ("h5Pages": name to the page's markup, whose script calls
        // the app's bridges); the page's name follows /h5/ in the path
        s.route("/h5/", r -> {
            String name = r.path.substring("/h5/".length());
            if (!s.object("h5Pages").has(name)) throw new BackendServer.ApiException(404, "no such page");
            return s.object("h5Pages").get(name).getAsString();
        });
        // ads of a position ("advs": advPositionCode and the ad's fields) and the marquee notices
        // ("marquees", those with "online" false are left out)
        s.route("/cms/api/adv/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("advs")) {
                if (e.getAsJsonObject().get("advPositionCode").getAsString().equals(r.param("advPositionCode", ""))) list.add(e);
            }
            return list;
        });
        s.route("/cms/api/notice/v1/lamp", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("marquees")) {
                if (!e.getAsJsonObject().has("online") || e.getAsJsonObject().get("online").getAsBoolean()) list.add(e);
            }
            return list;
        });
        // the prompt to download the sister app ("sqVersion": status 1 prompts, showType 1 image /
        // 2 animation, forceFlag 1 can't be closed, the app's packageName and downloadUrl)
        s.route("/cms/api/app/version/sq", r -> s.object("sqVersion"));
        // the package of a version in "versions" (its "size" bytes; the stand-in's package is that many filler bytes)
        s.route("/cms/api/app/package/download", r -> {
            for (JsonElement e : s.array("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("version").getAsString().equals(r.param("version"))) {
                    return "0".repeat(v.has("size") ? v.get("size").getAsInt() : 0);
                }
            }
            throw new BackendServer.ApiException(404, "no such package");
        });
        // the skin in use ("skin": skinSwitch "1" turns it on; the launcher icon follows its skinType)
        // and its package, the skin APK that tools/AndroidBuild.java builds from skin/ beside this file
        s.route("/qiutx-support/cms/config/find/app/skin", r -> s.data.has("skin") ? s.object("skin").toString() : "");
        s.route("/qiutx-support/cms/config/skin/download", r -> {
            JsonObject skin = s.object("skin");
            if (!skin.has("skinName") || !skin.get("skinName").getAsString().equals(r.param("name"))) {
                throw new BackendServer.ApiException(404, "no such skin");
            }
            try {
                return Files.readAllBytes(Paths.get(SKIN_PACKAGE));
            } catch (IOException e) {
                throw new BackendServer.ApiException(404, "no skin package");
            }
        });
        // share: the system share switch, short links and share counts of the live rooms (paths
        // carry the ids, so each room's paths are registered; share counts of the signed-out user
        // and of the users in the data)
        s.route("/qiutx-support/cms/config/find/share/system", r -> s.object("settings").has("systemShare")
                ? s.object("settings").get("systemShare").getAsString() : "0");
        for (JsonElement e : s.array("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            String id = room.get("anchorId").getAsString();
            s.route("/qiutx-news/shorturl/live/" + id, r -> shortUrl(s, "live", id));
            s.route("/qiutx-news/share/add//" + id + "/live", r -> countShare(room));
            for (JsonElement u : s.array("users")) {
                String uid = u.getAsJsonObject().get("uid").getAsString();
                s.route("/qiutx-news/share/add/" + uid + "/" + id + "/live", r -> countShare(room));
            }
        }
    }

    /** Loads cross-data.json's parts the data file does not have. */
    private static void seed(BackendServer s) {
        Path path = Paths.get(DEFAULT_CROSS_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject cross = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : cross.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The short link of a shared thing: made on the first request, the same one afterwards. */
    static JsonObject shortUrl(BackendServer s, String type, String id) {
        JsonObject links = s.object("shortUrls");
        String key = type + "/" + id;
        if (!links.has(key)) {
            links.addProperty(key, "https://h5.example/s/" + Integer.toString(links.size() + 1000, 36));
        }
        JsonObject data = new JsonObject();
        data.addProperty("shortUrl", links.get(key).getAsString());
        return data;
    }

    static String countShare(JsonObject item) {
        int n = item.has("shareNum") ? item.get("shareNum").getAsInt() + 1 : 1;
        item.addProperty("shareNum", n);
        return String.valueOf(n);
    }
}
