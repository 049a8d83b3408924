// Part of the backend stand-in (see BackendServer): news feeds, comments, the community, the author zone and paid tips.
// News, categories, sensitive words and report reasons come from the data's "news", "newsCategories",
// "newsSensitiveWords" and "newsReportReasons" (news-data.json beside this file when the data file has
// no news). Likes ("newsLikes", news id -> uids), read rewards ("newsLooks", uid -> news ids), comments
// ("newsComments") and reports ("newsReports") are kept as they happen, so later reads see them. Lists
// are filtered by categoryId and mediaType and paged by pageNum/pageSize; a comment whose content holds
// a sensitive word is refused.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NewsRoutes {
    static final String DEFAULT_NEWS_DATA = "stubs/com/dq15/backend/news-data.json";
    static final String NEWS = "/qiutx-news/app/news";

    static void register(BackendServer s) {
        seed(s);
        s.route(NEWS + "/category/list", r -> s.array("newsCategories"));
        // the home lists (InfoHttpApi): hot, by category, video, and a tab's list
        s.route(NEWS + "/index/hot", r -> newsPage(s, r));
        s.route(NEWS + "/index/list", r -> newsPage(s, r));
        s.route(NEWS + "/index/video", r -> newsPage(s, r));
        s.route(NEWS + "/tab/list", r -> newsPage(s, r));
        for (JsonElement e : s.array("news")) newsRoutes(s, str(e.getAsJsonObject(), "id"));

        // the read reward: once a user and news item
        s.route("/qiutx-news/integral/app/look", r -> {
            String uid = uid(s, r);
            String newsId = r.param("newsId", "");
            news(s, newsId);
            if (r.param("ciphertext", "").isEmpty() || r.param("timestamp", "").isEmpty()) {
                throw new BackendServer.ApiException(400, "参数错误");
            }
            JsonObject looks = s.object("newsLooks");
            if (!looks.has(uid)) looks.add(uid, new JsonArray());
            JsonArray read = looks.getAsJsonArray(uid);
            for (JsonElement e : read) if (e.getAsString().equals(newsId)) return "0";
            read.add(newsId);
            return "1";
        });

        // comments: a news item's main comments, a comment with its replies, posting, liking
        for (JsonObject c : comments(s)) commentRoutes(s, str(c, "id"));
        s.route(NEWS + "/comment/list", r -> {
            String newsId = r.param("newsId", "");
            JsonArray all = new JsonArray();
            for (JsonObject c : comments(s)) {
                if (newsId.equals(str(c, "newsId")) && str(c, "replyId").isEmpty()) all.add(comment(s, r, c));
            }
            return page(reversed(all), r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        });
        s.route(NEWS + "/comment/reply/list", r -> {
            JsonObject parent = commentById(s, r.param("commentId", ""));
            JsonArray sons = new JsonArray();
            for (JsonObject c : comments(s)) {
                if (str(parent, "id").equals(str(c, "replyId"))) sons.add(comment(s, r, c));
            }
            List<JsonElement> sorted = new ArrayList<>();
            reversed(sons).forEach(sorted::add);
            if ("heat".equals(r.param("sort"))) {
                sorted.sort((a, b) -> b.getAsJsonObject().get("likeCount").getAsInt() - a.getAsJsonObject().get("likeCount").getAsInt());
            }
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            JsonObject result = new JsonObject();
            result.add("parent", comment(s, r, parent));
            result.add("sonComments", page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
            return result;
        });
        s.route(NEWS + "/comment", r -> {
            JsonObject user = UserRoutes.requireUser(s, r);
            String content = r.param("content", "").trim();
            JsonObject news = news(s, r.param("newsId", ""));
            if (content.isEmpty()) throw new BackendServer.ApiException(400, "请输入内容");
            for (JsonElement w : s.array("newsSensitiveWords")) {
                if (content.contains(w.getAsString())) throw new BackendServer.ApiException(400, "发布的内容涉嫌广告嫌疑,请修改后重试");
            }
            String replyId = r.param("replyId", "");
            if (!replyId.isEmpty()) commentById(s, replyId);
            JsonObject c = new JsonObject();
            c.addProperty("id", s.array("newsComments").size() + 1);
            c.addProperty("newsId", str(news, "id"));
            c.addProperty("userId", str(user, "uid"));
            c.addProperty("nickname", str(user, "nickname"));
            c.addProperty("headImgUrl", str(user, "img"));
            c.addProperty("content", content);
            c.addProperty("createdDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            c.addProperty("replyId", replyId);
            c.add("likes", new JsonArray());
            s.array("newsComments").add(c);
            news.addProperty("commentCount", news.get("commentCount").getAsInt() + 1);
            commentRoutes(s, c.get("id").getAsString());
            return comment(s, r, c);
        });

        // reports (comments, posts, authors): reasons by type, a report is kept
        s.route("/qiutx-news/app/report/reason/list", r -> s.array("newsReportReasons"));
        s.route("/qiutx-news/app/report", r -> {
            JsonObject user = UserRoutes.requireUser(s, r);
            String quoteId = r.param("quoteId", "");
            if (quoteId.isEmpty() || r.param("reasonId", "").isEmpty()) throw new BackendServer.ApiException(400, "请选择举报原因");
            JsonObject report = new JsonObject();
            report.addProperty("uid", str(user, "uid"));
            report.addProperty("quoteId", quoteId);
            report.addProperty("reasonId", r.param("reasonId"));
            report.addProperty("reason", r.param("reason", ""));
            report.addProperty("idType", r.param("idType", ""));
            s.array("newsReports").add(report);
            return null;
        });
    }

    private static void seed(BackendServer s) {
        if (s.data.has("news")) return;
        Path path = Paths.get(DEFAULT_NEWS_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject news = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : news.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The routes whose path carries the news id: detail and like. */
    private static void newsRoutes(BackendServer s, String id) {
        s.route(NEWS + "/detail/" + id, r -> item(s, r, news(s, id)));
        s.route(NEWS + "/like/" + id, r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            JsonObject news = news(s, id);
            JsonArray likes = likes(s, id);
            for (JsonElement e : likes) if (e.getAsString().equals(uid)) throw new BackendServer.ApiException(400, "已点赞");
            likes.add(uid);
            news.addProperty("likeCount", news.get("likeCount").getAsInt() + 1);
            return String.valueOf(news.get("likeCount").getAsInt());
        });
    }

    private static void commentRoutes(BackendServer s, String id) {
        s.route(NEWS + "/comment/like/" + id, r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            JsonArray likes = commentById(s, id).getAsJsonArray("likes");
            for (JsonElement e : likes) if (e.getAsString().equals(uid)) throw new BackendServer.ApiException(400, "已点赞");
            likes.add(uid);
            return null;
        });
    }

    private static JsonObject newsPage(BackendServer s, BackendServer.Request r) {
        String categoryId = r.param("categoryId", "");
        String mediaType = r.param("mediaType", "");
        JsonArray all = new JsonArray();
        for (JsonElement e : s.array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!categoryId.isEmpty() && !categoryId.equals(str(n, "categoryId"))) continue;
            if (!mediaType.isEmpty() && !mediaType.equals(str(n, "mediaType"))) continue;
            all.add(item(s, r, n));
        }
        return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
    }

    /** A news item as the lists answer it, with isLike for the asking user. */
    private static JsonObject item(BackendServer s, BackendServer.Request r, JsonObject n) {
        JsonObject item = n.deepCopy();
        JsonObject user = UserRoutes.current(s, r);
        boolean liked = false;
        if (user != null) for (JsonElement e : likes(s, str(n, "id"))) liked |= e.getAsString().equals(str(user, "uid"));
        item.addProperty("isLike", liked);
        return item;
    }

    private static JsonObject comment(BackendServer s, BackendServer.Request r, JsonObject c) {
        JsonObject item = c.deepCopy();
        JsonArray likes = item.getAsJsonArray("likes");
        item.remove("likes");
        JsonObject user = UserRoutes.current(s, r);
        boolean liked = false;
        if (user != null) for (JsonElement e : likes) liked |= e.getAsString().equals(str(user, "uid"));
        item.addProperty("like", liked);
        item.addProperty("likeCount", likes.size());
        int sons = 0;
        for (JsonObject other : comments(s)) if (str(c, "id").equals(str(other, "replyId"))) sons++;
        item.addProperty("sonNum", sons);
        return item;
    }

    static JsonObject news(BackendServer s, String id) throws BackendServer.ApiException {
        for (JsonElement e : s.array("news")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiException(400, "资讯不存在");
    }

    private static JsonObject commentById(BackendServer s, String id) throws BackendServer.ApiException {
        for (JsonObject c : comments(s)) if (str(c, "id").equals(id)) return c;
        throw new BackendServer.ApiException(400, "评论不存在");
    }

    private static List<JsonObject> comments(BackendServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("newsComments")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray likes(BackendServer s, String newsId) {
        JsonObject likes = s.object("newsLikes");
        if (!likes.has(newsId)) likes.add(newsId, new JsonArray());
        return likes.getAsJsonArray(newsId);
    }

    /** The logged-in user's id, or the x-user-header's uid. */
    private static String uid(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject user = UserRoutes.current(s, r);
        if (user != null) return str(user, "uid");
        throw new BackendServer.ApiException(401, "请先登录");
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    /** One page (1-based) of list: {list, pageNum, totalCount, totalPage}. */
    static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", pageNum);
        page.addProperty("totalCount", all.size());
        page.addProperty("totalPage", pageSize <= 0 ? 1 : (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
