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
    }
}
