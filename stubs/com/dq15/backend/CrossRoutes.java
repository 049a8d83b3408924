// Part of the backend stand-in (see BackendServer): share links, web pages, updates, skins, banners, anchor applications and reports.
package com.dq15.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CrossRoutes {

    static void register(BackendServer s) {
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
        // share: the system share switch, short links and share counts of the live rooms (paths
        // carry the ids, so each room's paths are registered; share counts of the signed-out user
        // and of the users in the data)
        s.route("/qiutx-support/cms/config/find/share/system", r -> s.object("settings").has("systemShare")
                ? s.object("settings").get("systemShare").getAsString() : "0");
        // anchor applications ("anchorApplies": uid, type 1 passed, 2 refused, 3 in review, reason,
        // remark), which the H5 apply page sends; the signed-in user's one, or "" when there is none
        s.route("/live-product/v1/apply/result", r -> {
            String uid = UserRoutes.requireUser(s, r).get("uid").getAsString();
            for (JsonElement e : s.array("anchorApplies")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e;
            }
            return "";
        });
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
