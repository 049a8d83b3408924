// Part of the backend stand-in (see BackendServer): the live rooms. Rooms, gifts, super admins,
// sensitive words, anchor types, banners, chat colours and horns come from the data's "liveRooms",
// "liveGifts", "liveSuperAdmins", "liveSensitiveWords", "liveTypes", "liveBanners",
// "liveChatColors" (a colour is the user's when their nobleLevel reaches its level) and
// "liveHorns" (user id -> horns), "livePacks" (user id -> the pack's items; a timed item's "days"
// become its endDate when it is first listed, a gift's "giftId" names what it gives) (live-data.json beside
// this file when the data file has no rooms); the live tab's lists hold the rooms on air of the
// asked liveType. Follows ("liveFollows", anchor user id -> follower uids), mutes ("liveMutes"),
// watch time ("liveWatch") and given gifts ("liveGiftRecords") are kept as they happen, so later
// reads see them. A room's detail comes in three parts (basic, stream, recommendations); the
// online count is the number of users who reported watching; giving a gift spends the giver's
// 球票 (a type-1 gift's integral) or 球钻 (another's price / 100 of the balance), or one of the
// pack's; the pack lists the user's items and horns (type 5), and use / cancel mark an item in use (one per type); a horn or a barrage card, checked as the chat is,
// takes one and puts the message into the room's IM chat room; the chat filter masks the sensitive words and refuses muted users; admin operations need the operator to be a super
// admin, the room's anchor or a room admin, and a kick-out is sent into the room's IM chat room.
// The IM token (/api/improxy/connection) is the user's id (or the device's) for the RongCloud
// stand-in: the app sends the logged-in user's id, or its device id, as deviceId. The NIM and
// JMessage tokens (/qiutx-usercenter/getNim/accid, registerJg) are new for each request; JMessage's
// is set as the user's password on the JMessage stand-in, as the real server registers users there.
// The private chat switch is the data's "livePrivateChat".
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
import java.util.UUID;

import cn.jpush.im.android.api.JMessageClient;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

class LiveRoutes {
    static final String DEFAULT_LIVE_DATA = "stubs/com/dq15/backend/live-data.json";
    static final String LIVE = "/live-product";
    /** operatorType of /anonymous/v1/room/online/user/operator, as LiveChatMuteVM sends it. */
    static final int MUTE = 1, UNMUTE = 2, KICK_OUT = 3, SET_ADMIN = 4, UNSET_ADMIN = 5,
            BAN_DEVICE = 6, UNBAN_DEVICE = 7, BAN_IP = 8, UNBAN_IP = 9;

    static void register(BackendServer s) {
        seed(s);
        for (JsonElement e : s.array("liveRooms")) {
            String anchorUserId = str(e.getAsJsonObject().getAsJsonObject("anchor"), "userId");
            s.route("/qiutx-news/app/post/attention/" + anchorUserId, r -> follow(s, r, anchorUserId, true));
            s.route("/qiutx-news/app/post/attention/" + anchorUserId + "/cancel", r -> follow(s, r, anchorUserId, false));
        }

        // the room detail, in three parts
        s.route(LIVE + "/anonymous/v1/room/basic/info", r -> basicInfo(s, room(s, r.param("anchorId")), r.param("userId")));
        s.route(LIVE + "/anonymous/v1/room/pull/info", r -> pullInfo(room(s, r.param("anchorId"))));
        s.route(LIVE + "/anonymous/v1/room/recommend/info", r -> {
            JsonObject current = room(s, r.param("anchorId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("liveRooms")) {
                JsonObject other = e.getAsJsonObject();
                if (other != current && "1".equals(str(other, "liveStatus"))) list.add(roomItem(other));
            }
            return list;
        });

        // the live tab: the anchor types, the banner, and the rooms on air of a type (liveType)
        s.route(LIVE + "/anonymous/v1/anchor/all/type/list", r -> {
            JsonObject anchor = new JsonObject();
            anchor.add("typeList", s.array("liveTypes"));
            return anchor;
        });
        s.route(LIVE + "/anonymous/v1/index/banner", r -> {
            JsonObject anchor = new JsonObject();
            anchor.add("bannerList", s.array("liveBanners"));
            return anchor;
        });
        s.route(LIVE + "/anonymous/new/app/live/list", r -> {
            String liveType = r.param("liveType", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!"1".equals(str(room, "liveStatus"))) continue;
                if (!liveType.isEmpty() && !liveType.equals(str(room, "liveType"))) continue;
                list.add(roomItem(room));
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            return response;
        });

        // online count and watch time
        s.route(LIVE + "/v1/room/online/amount", r -> {
            JsonObject watchers = s.object("liveWatch").getAsJsonObject(r.param("roomId", ""));
            return String.valueOf(watchers == null ? 0 : watchers.size());
        });
        s.route(LIVE + "/v1/user/watch", r -> {
            JsonObject room = room(s, r.param("anchorId"));
            String userId = r.param("userId", "");
            if (userId.isEmpty()) throw new BackendServer.ApiException(400, "缺少用户");
            JsonObject watch = s.object("liveWatch");
            String roomId = str(room, "roomId");
            if (!watch.has(roomId)) watch.add(roomId, new JsonObject());
            watch.getAsJsonObject(roomId).addProperty(userId, r.intParam("second", 0));
            return "";
        });

        // the room's ad: the data's ad, or none
        s.route(LIVE + "/anonymous/rooms/selectInteractive", r -> {
            JsonObject room = room(s, r.param("anchorId"));
            return room.has("ad") ? room.get("ad") : null;
        });

        // IM connection token for the RongCloud stand-in
        s.route("/api/improxy/connection", r -> {
            // the app sends the user's id as deviceId when someone is logged in (LoginManager.getUserDeviceId)
            String deviceId = r.param("deviceId", "device");
            JsonObject user = UserRoutes.current(s, r);
            if (user == null) user = findUser(s, deviceId);
            String id = user != null ? str(user, "uid") : "guest-" + deviceId;
            JsonObject auth = new JsonObject();
            auth.addProperty("userId", id);
            auth.addProperty("rongToken", id + ":" + UUID.randomUUID().toString().replace("-", ""));
            return auth;
        });

        // the other IM clients' tokens (ImHttpApi): RongCloud's names the user as above (a visitor by
        // the id sent), NIM's accid is the device id sent, and JMessage's registers the user on the
        // JMessage stand-in with a new password, which is the token
        s.route("/qiutx-usercenter/getRongCloud/token", r -> {
            String id = imUserId(s, r, r.param("userId", "device"));
            return id + ":" + newToken();
        });
        s.route("/qiutx-usercenter/getNim/accid", r -> {
            if (r.param("deviceId", "").isEmpty()) throw new BackendServer.ApiException(400, "缺少设备");
            return newToken();
        });
        s.route("/qiutx-usercenter/registerJg", r -> {
            String id = imUserId(s, r, r.param("userId", "device"));
            String password = newToken();
            JMessageClient.setUserOnServer(id, password);
            return password;
        });

        // the chat filter: sensitive words are masked, muted users may not speak
        s.route("/qiutx-news/app/chat/commonFilter", r -> chatFilter(s, r.param("userId", ""), r.param("content", "")));
        s.route("/qiutx-news/app/chat/visitor/commonFilter", r -> {
            JsonObject result = new JsonObject();
            result.addProperty("pass", false);
            result.addProperty("content", "请登录后发言");
            return result;
        });

        // gifts
        // the anchors' private chat switch for the app ("livePrivateChat": status 1 on, content)
        s.route(LIVE + "/anonymous/getAnchorChatByChannel", r -> s.object("livePrivateChat"));
        s.route(LIVE + "/v1/gift/getGiftList", r -> s.array("liveGifts"));
        s.route(LIVE + "/v1/gift/giveGift", r -> giveGift(s, r));

        // the chat input's text colours, marked as the user's (status 1) by their noble level, and the user's horns
        s.route("/qiutx-support/cms/config/page/system/color", r -> {
            JsonObject user = UserRoutes.current(s, r);
            int nobleLevel = user != null && user.has("nobleLevel") ? user.get("nobleLevel").getAsInt() : 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("liveChatColors")) {
                JsonObject color = e.getAsJsonObject().deepCopy();
                color.addProperty("status", nobleLevel >= color.remove("level").getAsInt() ? "1" : "0");
                list.add(color);
            }
            JsonObject colors = new JsonObject();
            colors.add("list", list);
            return colors;
        });
        s.route(LIVE + "/horn/info", r -> {
            JsonObject user = UserRoutes.current(s, r);
            JsonElement horns = user == null ? null : s.object("liveHorns").get(str(user, "uid"));
            return horns == null ? new JsonArray() : horns;
        });
        s.route(LIVE + "/horn/use", r -> s.object("liveHorns").get(str(say(s, r, 5, "喇叭数量不足"), "uid")));

        // the pack
        s.route(LIVE + "/v1/package/list", r -> pack(s, UserRoutes.requireUser(s, r)));
        s.route(LIVE + "/v1/package/use", r -> usePack(s, r, 1));
        s.route(LIVE + "/v1/package/cancel", r -> usePack(s, r, 0));
        s.route(LIVE + "/v1/use/barrage", r -> {
            say(s, r, 2, "弹幕卡数量不足");
            return "";
        });

        // the chat's admin
        s.route(LIVE + "/v3.0/chat/chatPopup", r -> chatUser(s, r.param("userId", ""), r.param("roomId", "")));
        s.route(LIVE + "/anonymous/v1/room/online/user/operator", r -> operate(s, r));
        s.route(LIVE + "/v3.0/chat/addBlock", r -> {
            JsonObject operator = findUser(s, r.param("adminId", ""));
            if (operator == null || !contains(s.array("liveSuperAdmins"), str(operator, "uid"))) {
                throw new BackendServer.ApiException(403, "没有权限");
            }
            mute(s, r.param("userId", ""), -1);
            return "";
        });
        s.route(LIVE + "/v2.0/chat/recallChatRoom", r -> recall(s, r));
        s.route(LIVE + "/v2.0/chat/recallChatRoom/user", r -> recall(s, r));
    }

    /** The IM user of a token request: the logged-in user, else a visitor named by the id sent. */
    private static String imUserId(BackendServer s, BackendServer.Request r, String sentId) {
        JsonObject user = UserRoutes.current(s, r);
        if (user == null && "1".equals(r.param("isLogin", "0"))) user = findUser(s, sentId);
        return user != null ? str(user, "uid") : "guest-" + sentId;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Loads live-data.json's parts the data file does not have. */
    private static void seed(BackendServer s) {
        if (s.data.has("liveRooms")) return;
        Path path = Paths.get(DEFAULT_LIVE_DATA);
        if (!Files.exists(path)) return;
        try {
            JsonObject live = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : live.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room as the lists answer it (LiveDetailRecommendEntity). */
    private static JsonObject roomItem(JsonObject room) {
        JsonObject item = new JsonObject();
        JsonObject anchor = room.getAsJsonObject("anchor");
        item.addProperty("anchorId", str(room, "anchorId"));
        item.addProperty("userId", str(anchor, "userId"));
        item.addProperty("nickname", str(anchor, "nickname"));
        item.addProperty("headImageUrl", str(anchor, "headImageUrl"));
        item.addProperty("liveTitle", str(room, "liveTitle"));
        item.addProperty("liveCover", "");
        item.addProperty("hotCount", str(room, "hotCount"));
        return item;
    }

    static JsonObject room(BackendServer s, String anchorId) throws BackendServer.ApiException {
        for (JsonElement e : s.array("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (str(room, "anchorId").equals(anchorId) || str(room, "roomId").equals(anchorId)) return room;
        }
        throw new BackendServer.ApiException(404, "直播间不存在");
    }

    private static JsonObject roomById(BackendServer s, String roomId) {
        for (JsonElement e : s.array("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (str(room, "roomId").equals(roomId) || str(room, "chatId").equals(roomId)) return room;
        }
        return null;
    }

    private static JsonObject basicInfo(BackendServer s, JsonObject room, String userId) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"liveTitle", "roomId", "chatId", "roomRecordId", "roomDesc", "matchId",
                "showImType", "stb", "hotCount", "isHide", "animUrl"}) {
            result.addProperty(key, str(room, key));
        }
        result.addProperty("liveType", room.has("liveType") ? room.get("liveType").getAsInt() : 1);
        result.addProperty("test", false);
        JsonObject anchor = room.getAsJsonObject("anchor");
        JsonObject detail = new JsonObject();
        String anchorUserId = str(anchor, "userId");
        detail.addProperty("userId", anchorUserId);
        detail.addProperty("nickname", str(anchor, "nickname"));
        detail.addProperty("headImageUrl", str(anchor, "headImageUrl"));
        detail.addProperty("levelImg", str(anchor, "levelImg"));
        detail.addProperty("roomId", str(room, "roomId"));
        detail.addProperty("isRobot", str(anchor, "isRobot"));
        JsonArray followers = followers(s, anchorUserId);
        long fans = (anchor.has("fans") ? anchor.get("fans").getAsLong() : 0) + followers.size();
        detail.addProperty("fans", String.valueOf(fans));
        detail.addProperty("fansType", userId != null && contains(followers, userId) ? "1" : "0");
        result.add("anchorDetail", detail);
        return result;
    }

    private static JsonObject pullInfo(JsonObject room) {
        JsonObject result = new JsonObject();
        result.addProperty("liveStatus", str(room, "liveStatus"));
        result.addProperty("vid", str(room, "vid"));
        result.addProperty("hasHighVideo", str(room, "hasHighVideo"));
        JsonElement addr = room.get("playAddr");
        result.addProperty("playAddr", addr == null || addr.isJsonNull() || addr.getAsJsonObject().size() == 0 ? "" : addr.toString());
        return result;
    }

    private static JsonArray followers(BackendServer s, String anchorUserId) {
        JsonObject follows = s.object("liveFollows");
        if (!follows.has(anchorUserId)) follows.add(anchorUserId, new JsonArray());
        return follows.getAsJsonArray(anchorUserId);
    }

    private static Object follow(BackendServer s, BackendServer.Request r, String anchorUserId, boolean follow)
            throws BackendServer.ApiException {
        JsonObject user = UserRoutes.requireUser(s, r);
        String uid = str(user, "uid");
        if (uid.equals(anchorUserId)) throw new BackendServer.ApiException(400, "不能关注自己");
        JsonArray followers = followers(s, anchorUserId);
        boolean has = contains(followers, uid);
        if (follow && !has) followers.add(uid);
        if (!follow && has) remove(followers, uid);
        return NewsRoutes.attention(follow, followers.size());
    }

    private static JsonObject chatFilter(BackendServer s, String userId, String content) {
        JsonObject result = new JsonObject();
        if (isMuted(s, userId)) {
            result.addProperty("pass", false);
            result.addProperty("content", "您已被禁言");
            return result;
        }
        String text = content;
        for (JsonElement e : s.array("liveSensitiveWords")) {
            String word = e.getAsString();
            if (!word.isEmpty()) text = text.replace(word, repeat('*', word.length()));
        }
        result.addProperty("pass", !text.trim().isEmpty());
        result.addProperty("content", text);
        return result;
    }

    private static Object giveGift(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject user = UserRoutes.requireUser(s, r);
        JsonObject room = room(s, r.param("anchorId"));
        // a gift of the pack is given from there, not paid for
        JsonObject packed = packItem(s, user, r.param("giftId", ""));
        if (packed != null && type(packed) != 1) packed = null;
        String giftId = packed != null ? str(packed, "giftId") : r.param("giftId");
        JsonObject gift = null;
        for (JsonElement e : s.array("liveGifts")) {
            if (str(e.getAsJsonObject(), "id").equals(giftId)) gift = e.getAsJsonObject();
        }
        if (gift == null) throw new BackendServer.ApiException(404, "礼物不存在");
        int count = packed != null ? 1 : Math.max(1, r.intParam("count", 1));
        // a type-1 gift costs its integral in whole 球票 (integralAmount), any other its price in hundredths of 球钻 (balance)
        boolean tickets = gift.get("type").getAsInt() == 1;
        String wallet = tickets ? "integralAmount" : "balance";
        String price = str(gift, tickets ? "integral" : "price");
        double cost = packed != null ? 0 : Double.parseDouble(price.isEmpty() ? "0" : price) / (tickets ? 1 : 100) * count;
        double balance = user.has(wallet) ? user.get(wallet).getAsDouble() : 0;
        if (balance < cost) throw new BackendServer.ApiException(400, "余额不足");
        if (packed != null) take(s, user, packed);
        user.addProperty(wallet, tickets ? (Number) Math.round(balance - cost) : (Number) (balance - cost));
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "uid"));
        record.addProperty("anchorId", str(room, "anchorId"));
        record.addProperty("giftId", str(gift, "id"));
        record.addProperty("count", count);
        record.addProperty("cost", cost);
        record.addProperty("time", System.currentTimeMillis());
        s.array("liveGiftRecords").add(record);
        JsonObject result = new JsonObject();
        result.addProperty(wallet, balance - cost);
        return result;
    }

    /** The user's pack items, then their horns (type 5); a timed item's days become its end date. */
    private static JsonArray pack(BackendServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items(s, "livePacks", user)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("days")) {
                long end = System.currentTimeMillis() + item.remove("days").getAsLong() * 86_400_000L;
                item.addProperty("endDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end)) + " 23:59:000");
            }
            list.add(item);
        }
        for (JsonElement e : items(s, "liveHorns", user)) {
            JsonObject horn = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("articleId", str(horn, "articleId"));
            card.addProperty("articleType", 5);
            card.addProperty("name", "喇叭");
            card.addProperty("count", horn.get("count").getAsInt());
            card.addProperty("userStatus", horn.has("userStatus") ? horn.get("userStatus").getAsInt() : 0);
            list.add(card);
        }
        return list;
    }

    /** The user's items of a part of the data ("livePacks" or "liveHorns"). */
    private static JsonArray items(BackendServer s, String part, JsonObject user) {
        JsonObject byUser = s.object(part);
        if (!byUser.has(str(user, "uid"))) byUser.add(str(user, "uid"), new JsonArray());
        return byUser.getAsJsonArray(str(user, "uid"));
    }

    private static JsonObject packItem(BackendServer s, JsonObject user, String articleId) {
        for (String part : new String[]{"livePacks", "liveHorns"}) {
            for (JsonElement e : items(s, part, user)) {
                if (str(e.getAsJsonObject(), "articleId").equals(articleId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An item's articleType; a horn is type 5. */
    private static int type(JsonObject item) {
        return item.has("articleType") ? item.get("articleType").getAsInt() : 5;
    }

    /** One of the item is used; the last one leaves the pack (a horn stays, with none left). */
    private static void take(BackendServer s, JsonObject user, JsonObject item) {
        int count = item.get("count").getAsInt() - 1;
        item.addProperty("count", String.valueOf(count));
        if (count < 1 && type(item) != 5) items(s, "livePacks", user).remove(item);
    }

    /** Marks the item in use (1), the others of its type not, or not in use (0). */
    private static Object usePack(BackendServer s, BackendServer.Request r, int status) throws BackendServer.ApiException {
        JsonObject user = UserRoutes.requireUser(s, r);
        JsonObject item = packItem(s, user, r.param("articleId", ""));
        if (item == null) throw new BackendServer.ApiException(404, "道具不存在");
        if (status == 1) {
            for (JsonElement e : items(s, type(item) == 5 ? "liveHorns" : "livePacks", user)) {
                if (type(e.getAsJsonObject()) == type(item)) e.getAsJsonObject().addProperty("userStatus", 0);
            }
        }
        item.addProperty("userStatus", status);
        return "";
    }

    /**
     * A message with the user's horn (type 5) or barrage card (2): refused with none left, checked
     * as the chat is, then put into the room, and one is taken. Returns the user.
     */
    private static JsonObject say(BackendServer s, BackendServer.Request r, int type, String noneLeft) throws BackendServer.ApiException {
        JsonObject user = UserRoutes.requireUser(s, r);
        JsonObject item = packItem(s, user, r.param("articleId", ""));
        if (item == null || type(item) != type || item.get("count").getAsInt() < 1) throw new BackendServer.ApiException(400, noneLeft);
        JsonObject checked = chatFilter(s, str(user, "uid"), r.param("content", ""));
        if (!checked.get("pass").getAsBoolean()) throw new BackendServer.ApiException(400, str(checked, "content"));
        JsonObject msg = new JsonObject();
        msg.addProperty("type", 0);
        msg.addProperty("userId", str(user, "uid"));
        msg.addProperty("nickName", str(user, "nickname"));
        msg.addProperty("content", str(checked, "content"));
        RongIMClient.deliverToRoom(r.param("chatId", ""), str(user, "uid"), TextMessage.obtain(msg.toString()));
        take(s, user, item);
        return user;
    }

    private static JsonObject chatUser(BackendServer s, String userId, String roomId) throws BackendServer.ApiException {
        JsonObject user = findUser(s, userId);
        if (user == null) throw new BackendServer.ApiException(404, "用户不存在");
        JsonObject room = roomById(s, roomId);
        JsonObject info = new JsonObject();
        info.addProperty("userId", str(user, "uid"));
        info.addProperty("nickname", str(user, "nickname"));
        info.addProperty("headImgUrl", str(user, "img"));
        info.addProperty("level", user.has("wealthLevel") ? str(user, "wealthLevel") : "1");
        info.addProperty("mute", isMuted(s, userId));
        info.addProperty("muteForever", mutedForever(s, userId));
        info.addProperty("muteGlobal", false);
        info.addProperty("superAdmin", contains(s.array("liveSuperAdmins"), userId));
        info.addProperty("roomAdmin", room != null && room.has("admins") && contains(room.getAsJsonArray("admins"), userId));
        info.addProperty("anchor", room != null && str(room.getAsJsonObject("anchor"), "userId").equals(userId));
        info.addProperty("banDevice", flag(user, "banDevice"));
        info.addProperty("banIP", flag(user, "banIP"));
        return info;
    }

    private static Object operate(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject room = roomById(s, r.param("roomId", ""));
        if (room == null) room = roomById(s, r.param("chatId", ""));
        if (room == null) throw new BackendServer.ApiException(404, "直播间不存在");
        String operatorId = r.param("operatorUserId", "");
        boolean superAdmin = contains(s.array("liveSuperAdmins"), operatorId);
        boolean anchor = str(room.getAsJsonObject("anchor"), "userId").equals(operatorId);
        if (!room.has("admins")) room.add("admins", new JsonArray());
        JsonArray admins = room.getAsJsonArray("admins");
        boolean roomAdmin = contains(admins, operatorId);
        if (!superAdmin && !anchor && !roomAdmin) throw new BackendServer.ApiException(403, "没有权限");
        String target = r.param("setUserId", "");
        JsonObject targetUser = findUser(s, target);
        if (targetUser == null) throw new BackendServer.ApiException(404, "用户不存在");
        if (contains(s.array("liveSuperAdmins"), target) && !superAdmin) throw new BackendServer.ApiException(403, "没有权限");
        switch (r.intParam("operatorType", 0)) {
            case MUTE:
                mute(s, target, r.intParam("time", 10));
                break;
            case UNMUTE:
                s.object("liveMutes").remove(target);
                break;
            case KICK_OUT:
                JsonObject kick = new JsonObject();
                kick.addProperty("type", 302);
                kick.addProperty("roomId", str(room, "chatId"));
                kick.addProperty("userId", target);
                RongIMClient.deliverToRoom(str(room, "chatId"), "system", TextMessage.obtain(kick.toString()));
                break;
            case SET_ADMIN:
                if (!anchor && !superAdmin) throw new BackendServer.ApiException(403, "没有权限");
                if (!contains(admins, target)) admins.add(target);
                break;
            case UNSET_ADMIN:
                if (!anchor && !superAdmin) throw new BackendServer.ApiException(403, "没有权限");
                remove(admins, target);
                break;
            case BAN_DEVICE:
            case UNBAN_DEVICE:
                if (!superAdmin) throw new BackendServer.ApiException(403, "没有权限");
                targetUser.addProperty("banDevice", r.intParam("operatorType", 0) == BAN_DEVICE);
                break;
            case BAN_IP:
            case UNBAN_IP:
                if (!superAdmin) throw new BackendServer.ApiException(403, "没有权限");
                targetUser.addProperty("banIP", r.intParam("operatorType", 0) == BAN_IP);
                break;
            default:
                throw new BackendServer.ApiException(400, "未知操作");
        }
        return "";
    }

    /** Deleted chat messages are told to the room (type 303) so every client drops them. */
    private static Object recall(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject operator = findUser(s, r.param("adminId", ""));
        if (operator == null) throw new BackendServer.ApiException(403, "没有权限");
        String chatRoomId = r.param("chatRoomId", "");
        String ids = r.param("msgId", r.param("msgIds", ""));
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("type", 303);
            msg.addProperty("chatRoomId", chatRoomId);
            msg.addProperty("msgId", id);
            RongIMClient.deliverToRoom(chatRoomId, "system", TextMessage.obtain(msg.toString()));
        }
        return "";
    }

    /** Mutes a user for minutes, or for ever when minutes is -1 or Integer.MAX_VALUE. */
    private static void mute(BackendServer s, String userId, int minutes) {
        long until = minutes < 0 || minutes == Integer.MAX_VALUE ? -1 : System.currentTimeMillis() + minutes * 60_000L;
        s.object("liveMutes").addProperty(userId, until);
    }

    private static boolean isMuted(BackendServer s, String userId) {
        JsonObject mutes = s.object("liveMutes");
        if (userId == null || !mutes.has(userId)) return false;
        long until = mutes.get(userId).getAsLong();
        return until < 0 || until > System.currentTimeMillis();
    }

    private static boolean mutedForever(BackendServer s, String userId) {
        JsonObject mutes = s.object("liveMutes");
        return userId != null && mutes.has(userId) && mutes.get(userId).getAsLong() < 0;
    }

    private static JsonObject findUser(BackendServer s, String uid) {
        for (JsonElement e : s.array("users")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) array.remove(i);
        }
    }

    private static String repeat(char c, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(c);
        return b.toString();
    }

    private static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
