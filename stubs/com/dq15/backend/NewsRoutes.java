// Part of the backend stand-in (see BackendServer): news feeds, comments, the community, the author zone and paid tips.
// News, categories, sensitive words and report reasons come from the data's "news", "newsCategories",
// "newsSensitiveWords" and "newsReportReasons" (news-data.json beside this file when the data file has
// no news). Likes ("newsLikes", news id -> uids), read rewards ("newsLooks", uid -> news ids), comments
// ("newsComments") and reports ("newsReports") are kept as they happen, so later reads see them. Lists
// are filtered by categoryId and mediaType and paged by pageNum/pageSize; a comment whose content holds
// a sensitive word is refused. The community's circles and posts come from "communityCircles" and
// "communityPosts"; likes and votes are kept in the posts, blocks in "communityBlocks" (uid -> blocked
// users, whose posts that user no longer gets), follows of an author in "liveFollows" (author ->
// follower uids, as LiveRoutes keeps the anchors'), which the follow tab reads, uploaded pictures in
// "uploads" (name, size, address), applications to be an author in "specialAuths". Paid tips come from
// "materials"; a user's lists follow "materialSubscriptions" and "materialPurchases". A user's collected and
// read posts are "postFavorites" and "postFootprints" (uid -> post ids).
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
        registerCommunity(s);
        // the home lists (InfoHttpApi): hot, by category, video, and a tab's list
        s.route(NEWS + "/index/hot", r -> newsPage(s, r));
        s.route(NEWS + "/index/list", r -> newsPage(s, r));
        s.route(NEWS + "/index/video", r -> newsPage(s, r));
        s.route(NEWS + "/tab/list", r -> newsPage(s, r));
        for (JsonElement e : s.array("news")) newsRoutes(s, str(e.getAsJsonObject(), "id"));

        // the author zone: an author's news (the video tab sends mediaType 1: the videos; others see
        // only status 2, published), comments and read news; the user's collection
        s.route("/qiutx-news/app/post/space/publish", r -> {
            String userId = r.param("userId", "");
            boolean videos = "1".equals(r.param("mediaType"));
            String status = r.param("status", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.array("news")) {
                JsonObject n = e.getAsJsonObject();
                if (!userId.equals(str(n.getAsJsonObject("user"), "id"))) continue;
                if (videos && str(n, "playUrl").isEmpty()) continue;
                if (!status.isEmpty() && !status.equals(n.has("status") ? str(n, "status") : "2")) continue;
                all.add(item(s, r, n));
            }
            return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });
        s.route("/qiutx-news/app/post/space/comment", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject c : comments(s)) if (r.param("userId", "").equals(str(c, "userId"))) all.add(comment(s, r, c));
            return page(reversed(all), r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });
        s.route("/qiutx-news/app/post/space/footprint", r -> {
            JsonArray read = s.object("newsLooks").getAsJsonArray(r.param("userId", ""));
            JsonArray all = new JsonArray();
            if (read != null) for (JsonElement id : reversed(read)) all.add(item(s, r, news(s, id.getAsString())));
            return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });
        s.route(NEWS + "/collection/list", r -> {
            JsonArray ids = s.object("newsFavorites").getAsJsonArray(uid(s, r));
            JsonArray all = new JsonArray();
            if (ids != null) for (JsonElement id : reversed(ids)) all.add(item(s, r, news(s, id.getAsString())));
            return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });

        // applying to be an author: the application waits in "specialAuths" for review, one a user
        s.route("/qiutx-news/app/post/special/auth", r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            String intro = r.param("intro", "").trim();
            if (intro.isEmpty()) throw new BackendServer.ApiException(400, "请填写简介");
            for (JsonElement e : s.array("specialAuths")) {
                if (str(e.getAsJsonObject(), "uid").equals(uid)) throw new BackendServer.ApiException(400, "申请审核中");
            }
            JsonObject application = new JsonObject();
            application.addProperty("uid", uid);
            application.addProperty("intro", intro);
            application.addProperty("status", 0);
            s.array("specialAuths").add(application);
            return "";
        });

        // paid tips ("materials"): those of the authors a user subscribed to ("materialSubscriptions",
        // uid -> author ids) and those the user bought ("materialPurchases", uid -> material ids)
        s.route("/qiutx-news/app/material/subscribe/list", r -> {
            JsonArray authors = s.object("materialSubscriptions").getAsJsonArray(r.param("userId", ""));
            JsonArray all = new JsonArray();
            for (JsonElement e : reversed(s.array("materials"))) {
                boolean subscribed = false;
                if (authors != null) for (JsonElement a : authors) subscribed |= a.getAsString().equals(str(e.getAsJsonObject().getAsJsonObject("user"), "id"));
                if (subscribed) all.add(e);
            }
            return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });
        s.route("/qiutx-news/app/material/consume/list", r -> {
            JsonArray bought = s.object("materialPurchases").getAsJsonArray(r.param("userId", ""));
            JsonArray all = new JsonArray();
            if (bought != null) {
                for (JsonElement id : reversed(bought)) {
                    for (JsonElement e : s.array("materials")) if (str(e.getAsJsonObject(), "id").equals(id.getAsString())) all.add(e);
                }
            }
            return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });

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

        // a picture for a post (CommonVM.upLoadPictrue): the file part is kept in "uploads" (its name, size
        // and folder) and answered with the address it is kept under
        s.route("/oss/file/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new BackendServer.ApiException(400, "请选择文件");
            String name = r.param("file", "file");
            JsonObject kept = new JsonObject();
            kept.addProperty("imgUrl", "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/oss/" + r.param("path", "file")
                    + "/" + (s.array("uploads").size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.'))));
            kept.addProperty("name", name);
            kept.addProperty("size", file.length);
            s.array("uploads").add(kept);
            JsonObject result = new JsonObject();
            result.addProperty("imgUrl", str(kept, "imgUrl"));
            return result;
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

    /** The community: circles, posts (hot, by followed authors), likes, votes, blocks and follows. */
    private static void registerCommunity(BackendServer s) {
        String post = "/qiutx-news/app/post";
        s.route("/qiutx-news/app/get/circle", r -> s.array("communityCircles"));
        s.route(post + "/recommend", r -> {
            JsonObject result = new JsonObject();
            result.add("postRecommends", new JsonArray());
            return result;
        });
        s.route(post + "/freezeStatus", r -> false);
        s.route(post + "/hot/list", r -> {
            List<JsonObject> posts = visiblePosts(s, r, null);
            posts.sort((a, b) -> b.getAsJsonArray("likes").size() - a.getAsJsonArray("likes").size());
            return postPage(s, r, posts);
        });
        s.route(post + "/focus/list", r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            return postPage(s, r, visiblePosts(s, r, uid));
        });
        s.route(post + "/vote", r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            JsonObject p = postById(s, r.param("postId", ""));
            JsonObject vote = p.getAsJsonObject("vote");
            if (vote == null) throw new BackendServer.ApiException(400, "该帖子没有投票");
            JsonObject votes = vote.getAsJsonObject("votes");
            if (votes.has(uid)) throw new BackendServer.ApiException(400, "已投过票");
            JsonElement options = r.json.get("optionIds");
            if (options == null || !options.isJsonArray() || options.getAsJsonArray().size() == 0) {
                throw new BackendServer.ApiException(400, "请选择选项");
            }
            String option = options.getAsJsonArray().get(0).getAsString();
            boolean known = false;
            for (JsonElement o : vote.getAsJsonArray("optionList")) known |= str(o.getAsJsonObject(), "id").equals(option);
            if (!known) throw new BackendServer.ApiException(400, "选项不存在");
            votes.addProperty(uid, option);
            return vote(vote, uid);
        });
        s.route(post + "/block", r -> {
            JsonObject user = UserRoutes.requireUser(s, r);
            String blockUserId = r.param("blockUserId", "");
            if (blockUserId.isEmpty() || blockUserId.equals(str(user, "uid"))) throw new BackendServer.ApiException(400, "不能屏蔽该用户");
            JsonArray blocks = blocks(s, str(user, "uid"));
            for (int i = blocks.size() - 1; i >= 0; i--) {
                if (str(blocks.get(i).getAsJsonObject(), "blockUserId").equals(blockUserId)) blocks.remove(i);
            }
            if ("1".equals(r.param("status"))) {
                JsonObject block = new JsonObject();
                block.addProperty("id", blockUserId);
                block.addProperty("blockUserId", blockUserId);
                for (JsonElement e : s.array("communityPosts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (str(p, "userId").equals(blockUserId)) {
                        block.addProperty("nickname", str(p, "nickname"));
                        block.addProperty("headImgUrl", str(p, "headImgUrl"));
                    }
                }
                block.addProperty("createdDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                blocks.add(block);
            }
            return "";
        });
        s.route(post + "/block/popup", r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            for (JsonElement e : blocks(s, uid)) if (str(e.getAsJsonObject(), "blockUserId").equals(r.param("blockUserId"))) return true;
            return false;
        });
        s.route(post + "/block/list", r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            JsonObject result = new JsonObject();
            result.add("page", page(reversed(blocks(s, uid)), r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
            return result;
        });
        // a new post (or a reply, with replyId), with an optional vote; checked for sensitive words
        s.route(post + "/posting", r -> {
            JsonObject user = UserRoutes.requireUser(s, r);
            String content = r.param("content", "").trim();
            if (content.isEmpty()) throw new BackendServer.ApiException(400, "请输入内容");
            for (JsonElement w : s.array("newsSensitiveWords")) {
                if (content.contains(w.getAsString())) throw new BackendServer.ApiException(400, "发布的内容涉嫌广告嫌疑,请修改后重试");
            }
            String replyId = r.param("replyId", "");
            if (!replyId.isEmpty()) postById(s, replyId);
            int id = 301;
            for (JsonElement e : s.array("communityPosts")) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")) + 1);
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(id));
            p.addProperty("userId", str(user, "uid"));
            p.addProperty("nickname", str(user, "nickname"));
            p.addProperty("headImgUrl", str(user, "img"));
            p.addProperty("postDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            p.addProperty("content", content);
            p.addProperty("imgUrl", r.param("imgUrl", ""));
            p.addProperty("videoUrl", r.param("videoUrl", ""));
            p.add("postImgLists", r.json.has("postImgLists") && r.json.get("postImgLists").isJsonArray() ? r.json.get("postImgLists") : new JsonArray());
            p.addProperty("circleId", r.intParam("circleId", 0));
            p.addProperty("replyId", replyId);
            p.add("likes", new JsonArray());
            JsonElement vote = r.json.get("vote");
            if (vote != null && vote.isJsonObject()) {
                JsonObject v = vote.getAsJsonObject();
                if (str(v, "voteTitle").isEmpty() || !v.has("optionList") || v.getAsJsonArray("optionList").size() < 2) {
                    throw new BackendServer.ApiException(400, "投票至少两个选项");
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("id", String.valueOf(id));
                kept.addProperty("postId", String.valueOf(id));
                kept.addProperty("voteTitle", str(v, "voteTitle"));
                kept.addProperty("endDate", str(v, "endDate"));
                JsonArray options = new JsonArray();
                for (JsonElement o : v.getAsJsonArray("optionList")) {
                    JsonObject option = new JsonObject();
                    option.addProperty("id", String.valueOf(options.size() + 1));
                    option.addProperty("voteOption", str(o.getAsJsonObject(), "voteOption"));
                    options.add(option);
                }
                kept.add("optionList", options);
                kept.add("votes", new JsonObject());
                p.add("vote", kept);
            }
            s.array("communityPosts").add(p);
            postRoutes(s, String.valueOf(id));
            List<JsonObject> one = new ArrayList<>();
            one.add(p);
            return postPage(s, r, one).getAsJsonArray("list").get(0);
        });
        for (JsonElement e : s.array("communityPosts")) postRoutes(s, str(e.getAsJsonObject(), "id"));
        // the user's collected posts ("postFavorites") and read posts ("postFootprints"), uid -> post ids
        s.route(post + "/favorites/list", r -> userPosts(s, r, "postFavorites"));
        s.route(post + "/footprint/list", r -> userPosts(s, r, "postFootprints"));
        // following an author: attention/{userId}, attention/{userId}/cancel (the anchors' own routes
        // are LiveRoutes'; both keep "liveFollows")
        s.route(post + "/attention/", r -> {
            String[] parts = r.path.substring((post + "/attention/").length()).split("/");
            return follow(s, r, parts[0], parts.length == 1);
        });
    }

    private static void postRoutes(BackendServer s, String id) {
        s.route("/qiutx-news/app/post/like/" + id, r -> {
            String uid = str(UserRoutes.requireUser(s, r), "uid");
            JsonArray likes = postById(s, id).getAsJsonArray("likes");
            for (JsonElement e : likes) if (e.getAsString().equals(uid)) throw new BackendServer.ApiException(400, "已点赞");
            likes.add(uid);
            return String.valueOf(likes.size());
        });
    }

    private static Object follow(BackendServer s, BackendServer.Request r, String author, boolean follow) throws BackendServer.ApiException {
        String uid = str(UserRoutes.requireUser(s, r), "uid");
        if (uid.equals(author)) throw new BackendServer.ApiException(400, "不能关注自己");
        JsonObject follows = s.object("liveFollows");
        if (!follows.has(author)) follows.add(author, new JsonArray());
        JsonArray followers = follows.getAsJsonArray(author);
        for (int i = followers.size() - 1; i >= 0; i--) if (followers.get(i).getAsString().equals(uid)) followers.remove(i);
        if (follow) followers.add(uid);
        return attention(follow, followers.size());
    }

    /** What a follow answers (UserHttpApi.attentionAuthor's AttentionResult): the state and the author's fans. */
    static JsonObject attention(boolean follow, int fansCount) {
        JsonObject result = new JsonObject();
        result.addProperty("attention", follow);
        result.addProperty("fansCount", fansCount);
        return result;
    }

    /** The posts of one of the user's lists, the last added first, as the collection page reads them. */
    private static JsonObject userPosts(BackendServer s, BackendServer.Request r, String kind) throws BackendServer.ApiException {
        JsonArray ids = s.object(kind).getAsJsonArray(uid(s, r));
        JsonArray all = new JsonArray();
        if (ids != null) {
            for (JsonElement id : reversed(ids)) {
                JsonObject p = postById(s, id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", str(p, "id"));
                item.addProperty("content", str(p, "content"));
                item.addProperty("nickName", str(p, "nickname"));
                item.addProperty("headImgUrl", str(p, "headImgUrl"));
                item.addProperty("imgUrl", str(p, "imgUrl"));
                item.addProperty("likeCount", p.getAsJsonArray("likes").size());
                item.addProperty("createdDate", str(p, "postDate"));
                item.addProperty("footprintDate", str(p, "postDate"));
                all.add(item);
            }
        }
        return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
    }

    /** Main posts, newest first, without those of users the asking user blocked; only followed authors' when followerId is set. */
    private static List<JsonObject> visiblePosts(BackendServer s, BackendServer.Request r, String followerId) {
        JsonObject user = UserRoutes.current(s, r);
        JsonArray blocks = user == null ? new JsonArray() : blocks(s, str(user, "uid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reversed(s.array("communityPosts"))) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "replyId").isEmpty()) continue;
            boolean blocked = false;
            for (JsonElement b : blocks) blocked |= str(b.getAsJsonObject(), "blockUserId").equals(str(p, "userId"));
            if (blocked) continue;
            if (followerId != null) {
                JsonArray followers = s.object("liveFollows").getAsJsonArray(str(p, "userId"));
                boolean follows = false;
                if (followers != null) for (JsonElement f : followers) follows |= f.getAsString().equals(followerId);
                if (!follows) continue;
            }
            list.add(p);
        }
        return list;
    }

    private static JsonObject postPage(BackendServer s, BackendServer.Request r, List<JsonObject> posts) {
        JsonObject user = UserRoutes.current(s, r);
        String uid = user == null ? "" : str(user, "uid");
        JsonArray all = new JsonArray();
        for (JsonObject p : posts) {
            JsonObject item = p.deepCopy();
            JsonArray likes = item.getAsJsonArray("likes");
            item.remove("likes");
            boolean liked = false;
            for (JsonElement e : likes) liked |= e.getAsString().equals(uid);
            item.addProperty("isLike", liked);
            item.addProperty("likeCount", likes.size());
            if (p.has("vote")) item.add("vote", vote(p.getAsJsonObject("vote"), uid));
            int sons = 0;
            for (JsonElement e : s.array("communityPosts")) sons += str(e.getAsJsonObject(), "replyId").equals(str(p, "id")) ? 1 : 0;
            item.addProperty("sonNum", sons);
            all.add(item);
        }
        return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
    }

    /** A vote as the app reads it: the counts and ratios of its options, and whether uid has voted. */
    private static JsonObject vote(JsonObject vote, String uid) {
        JsonObject votes = vote.getAsJsonObject("votes");
        JsonObject result = vote.deepCopy();
        result.remove("votes");
        result.addProperty("ifVote", votes.has(uid));
        result.addProperty("enableVote", !votes.has(uid));
        result.addProperty("voteSum", String.valueOf(votes.size()));
        JsonArray options = new JsonArray();
        for (JsonElement o : vote.getAsJsonArray("optionList")) {
            JsonObject option = o.getAsJsonObject().deepCopy();
            int n = 0;
            for (Map.Entry<String, JsonElement> v : votes.entrySet()) n += v.getValue().getAsString().equals(str(option, "id")) ? 1 : 0;
            option.addProperty("voteSum", String.valueOf(n));
            option.addProperty("ratio", votes.size() == 0 ? "0" : String.valueOf(n * 100 / votes.size()));
            options.add(option);
        }
        result.add("optionList", options);
        return result;
    }

    private static JsonObject postById(BackendServer s, String id) throws BackendServer.ApiException {
        for (JsonElement e : s.array("communityPosts")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new BackendServer.ApiException(400, "帖子不存在");
    }

    private static JsonArray blocks(BackendServer s, String uid) {
        JsonObject blocks = s.object("communityBlocks");
        if (!blocks.has(uid)) blocks.add(uid, new JsonArray());
        return blocks.getAsJsonArray(uid);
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
        s.route(NEWS + "/collection/cancel/" + id, r -> {
            JsonArray favorites = s.object("newsFavorites").getAsJsonArray(uid(s, r));
            if (favorites != null) for (int i = favorites.size() - 1; i >= 0; i--) if (favorites.get(i).getAsString().equals(id)) favorites.remove(i);
            return "";
        });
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
        JsonArray favorites = user == null ? null : s.object("newsFavorites").getAsJsonArray(str(user, "uid"));
        boolean favorite = false;
        if (favorites != null) for (JsonElement e : favorites) favorite |= e.getAsString().equals(str(n, "id"));
        item.addProperty("isFavorites", favorite);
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
