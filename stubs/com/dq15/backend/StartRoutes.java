// Part of the backend stand-in (see BackendServer): what the app's start asks for: the domain config,
// the server time, the sign key, the channel's permission switch, the menu switches, the newest version,
// and the install/open/behaviour reports, which are kept in the data's "reports" list.
package com.dq15.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartRoutes {

    static void register(BackendServer s) {
        s.route("/qiutx-support/domain/config", r -> s.object("domainConfig"));
        s.route("/qiutx-support/current/time", r -> System.currentTimeMillis());
        s.route("/qiutx-support/get/sign/public/key", r -> s.object("signKey"));
        s.route("/qiutx-support/v1/app/getAppChannelAuthority", r -> s.object("settings").get("channelAuthority"));
        s.route("/qiutx-support/app/menu/switch", r -> s.object("settings").get("menuSwitch"));
        s.route("/cms/api/app/version/new", r -> newerVersion(s, r.param("channel", ""), r.param("version", "0")));
        for (String report : new String[]{"/qiutx-support/v1/support/app/install", "/qiutx-support/app/open",
                "/qiutx-support/v1/activation/agent/access/log", "/qiutx-support/v1/add/agent/access/log",
                "/qiutx-support/anonymous/emiSystem/report", "/qiutx-support/anonymous/VivoSystem/report"}) {
            s.route(report, r -> {
                JsonObject entry = s.gson.toJsonTree(r.params).getAsJsonObject();
                r.json.entrySet().forEach(e -> entry.add(e.getKey(), e.getValue()));
                entry.addProperty("path", r.path);
                s.array("reports").add(entry);
                return "";
            });
        }
    }

    /** The newest package of the channel (or of every channel, "") that is newer than the app's version. */
    static JsonObject newerVersion(BackendServer s, String channel, String version) {
        JsonObject newest = null;
        for (JsonElement e : s.array("versions")) {
            JsonObject v = e.getAsJsonObject();
            String c = v.has("channel") ? v.get("channel").getAsString() : "";
            if ((c.isEmpty() || c.equals(channel)) && compare(v.get("version").getAsString(), version) > 0
                    && (newest == null || compare(v.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = v;
            }
        }
        return newest;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
