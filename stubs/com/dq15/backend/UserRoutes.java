// Part of the backend stand-in (see BackendServer): the user account. Users are kept in the data's
// "users" list (mobile, SHA-256 of the password, nickname, token, third-party bindings); phone codes sent by
// /qiutx-sms/sms/send/code are kept in "smsCodes" by phone number. Log-in by password or by code (a
// new number registers), register in two steps, reset and set the password, third-party log-in and
// binding, log-out, the profile and avatar uploads, and what the me tab asks for (wealth, balance, follow counts,
// unread messages, banners, the activity center, a user's follows and fans, the author space of every user and
// author of the data), recharge orders (they stay unpaid), spending records, messages (listed,
// read, deleted), un-collecting news and feedback. When the data file has no users, user-data.json beside this file adds a
// user with a session, its messages and wallet records.
package com.dq15.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class UserRoutes {
    /** The code of a deleted account, as the log-in screen knows it. */
    static final int ACCOUNT_DELETED = 132007;
    private static final Random RANDOM = new Random();

    static final String DEFAULT_USER_DATA = "stubs/com/dq15/backend/user-data.json";

    static void register(BackendServer s) {
        seed(s);
        for (JsonElement e : s.array("users")) {
            userRoutes(s, str(e.getAsJsonObject(), "uid"));
        }
        // phone codes and the captcha
        s.route("/qiutx-sms/sms/send/code", r -> {
            String phone = phone(r.param("phone"));
            if (phone.isEmpty()) throw new BackendServer.ApiException(400, "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.object("smsCodes").addProperty(phone, code);
            return "";
        });
        s.route("/qiutx-passport/app/v4/validate/gee/check", r -> {
            if (isEmpty(r.param("lot_number")) || isEmpty(r.param("pass_token"))) {
                throw new BackendServer.ApiException(400, "验证失败");
            }
            return "";
        });

        // log-in, register, log-out
        s.route("/qiutx-passport/app/login", r -> {
            String mobile = phone(r.param("userName"));
            String password = r.param("passWord");
            String code = r.param("code");
            if (mobile.isEmpty()) throw new BackendServer.ApiException(400, "请输入手机号");
            JsonObject user = findBy(s, "mobile", mobile);
            if (!isEmpty(code)) {
                checkCode(s, mobile, code);
                boolean created = false;
                if (user == null || (isDeleted(user) && "1".equals(r.param("isOldReg")))) {
                    user = newUser(s, mobile, r.param("areaNo", "86"), null);
                    created = true;
                } else if (isDeleted(user)) {
                    throw new BackendServer.ApiException(ACCOUNT_DELETED, "该账号已注销");
                }
                return loggedIn(user, created);
            }
            if (isEmpty(password)) throw new BackendServer.ApiException(400, "请输入密码");
            if (user == null || !hash(password).equals(str(user, "password"))) {
                throw new BackendServer.ApiException(400, "账号或密码错误");
            }
            if (isDeleted(user)) throw new BackendServer.ApiException(ACCOUNT_DELETED, "该账号已注销");
            return loggedIn(user, false);
        });
        s.route("/qiutx-usercenter/app/regist/ticket", r -> {
            String mobile = phone(r.param("mobile"));
            checkCode(s, mobile, r.param("verifyCode"));
            if (findBy(s, "mobile", mobile) != null) throw new BackendServer.ApiException(400, "该手机号已注册");
            String ticket = UUID.randomUUID().toString();
            s.object("registTickets").addProperty(ticket, mobile);
            JsonObject result = new JsonObject();
            result.addProperty("registTicket", ticket);
            result.addProperty("mobile", mobile);
            return result;
        });
        s.route("/qiutx-passport/app/regist", r -> {
            String mobile = phone(r.param("mobile"));
            String ticket = r.param("registTicket", "");
            JsonElement owner = s.object("registTickets").remove(ticket);
            if (owner == null || !owner.getAsString().equals(mobile)) throw new BackendServer.ApiException(400, "注册已过期，请重新获取验证码");
            if (isEmpty(r.param("password"))) throw new BackendServer.ApiException(400, "请输入密码");
            JsonObject user = newUser(s, mobile, "86", r.param("nickname"));
            user.addProperty("password", hash(r.param("password")));
            return loggedIn(user, true);
        });
        s.route("/qiutx-passport/auth/logout", r -> {
            JsonObject user = current(s, r);
            if (user != null) user.addProperty("token", "");
            return "";
        });
        s.route("/qiutx-usercenter/log/off/user", r -> {
            JsonObject user = requireUser(s, r);
            user.addProperty("deleted", true);
            user.addProperty("token", "");
            return "";
        });

        // passwords
        s.route("/qiutx-usercenter/app/findpwd/check", r -> {
            String mobile = phone(r.param("userName"));
            checkCode(s, mobile, r.param("code"));
            JsonObject user = findBy(s, "mobile", mobile);
            if (user == null) throw new BackendServer.ApiException(400, "该手机号未注册");
            return ticketFor(s, user);
        });
        s.route("/qiutx-passport/app/findpwd/reset", r -> {
            JsonObject user = byTicket(s, r.param("ticket"));
            if (isEmpty(r.param("passWord"))) throw new BackendServer.ApiException(400, "请输入密码");
            user.addProperty("password", hash(r.param("passWord")));
            return publicInfo(user);
        });
        s.route("/qiutx-usercenter/app/setpwd/ticket", r -> ticketFor(s, requireUser(s, r)));
        s.route("/qiutx-usercenter/v2/app/setpwd/ticket", r -> ticketFor(s, requireUser(s, r)));
        s.route("/qiutx-usercenter/app/setpwd", r -> {
            JsonObject user = byTicket(s, r.param("ticket"));
            if (isEmpty(r.param("passWord"))) throw new BackendServer.ApiException(400, "请输入密码");
            user.addProperty("password", hash(r.param("passWord")));
            return "";
        });

        // third-party log-in: the platform's open id is bound to one user
        for (String platform : new String[]{"7", "8", "9", "10"}) {
            s.route("/qiutx-passport/third/" + platform, r -> {
                String openId = r.param("openId", r.param("code", ""));
                if (openId.isEmpty()) throw new BackendServer.ApiException(400, "授权失败");
                JsonObject result = new JsonObject();
                result.addProperty("openId", openId);
                result.addProperty("thirdType", platform);
                result.addProperty("nickName", "");
                result.addProperty("headImg", "");
                result.addProperty("isBind", findThird(s, platform, openId) != null);
                return result;
            });
        }
        s.route("/qiutx-passport/app/bind", r -> {
            String thirdType = r.param("thirdType", "");
            String thirdKey = r.param("thirdKey", "");
            if (thirdKey.isEmpty()) throw new BackendServer.ApiException(400, "授权失败");
            JsonObject bound = findThird(s, thirdType, thirdKey);
            String mobile = phone(r.param("mobile"));
            if (mobile.isEmpty()) {
                if (bound == null) throw new BackendServer.ApiException(400, "请先绑定手机号");
                return loggedIn(bound, false);
            }
            checkCode(s, mobile, r.param("code"));
            JsonObject user = findBy(s, "mobile", mobile);
            boolean created = user == null;
            if (created) user = newUser(s, mobile, r.param("areaNo", "86"), r.param("displayName"));
            if (!user.has("third")) user.add("third", new JsonObject());
            user.getAsJsonObject("third").addProperty(thirdType, thirdKey);
            return loggedIn(user, created);
        });

        // the profile
        s.route("/qiutx-usercenter/v1/user/info/{userId}", r -> {
            JsonObject user = findBy(s, "uid", r.param("userId", ""));
            if (user == null) throw new BackendServer.ApiException(400, "用户不存在");
            return publicInfo(user);
        });
        s.route("/qiutx-usercenter/v1/user/personal/{userId}", r -> {
            JsonObject user = requireUser(s, r);
            if (r.param("headImg") != null) user.addProperty("img", r.param("headImg"));
            if (r.param("nickname") != null) user.addProperty("nickname", r.param("nickname"));
            if (r.param("newPwd") != null) {
                if (!hash(r.param("oldPwd", "")).equals(str(user, "password"))) throw new BackendServer.ApiException(400, "原密码错误");
                user.addProperty("password", hash(r.param("newPwd")));
            }
            return "";
        });
        s.route("/qiutx-usercenter/v1/user/is/can/upload/avatar", r -> "true");
        // the author space of every user and author in the data, and a user's follows and fans
        s.route("/qiutx-news/app/post/author/space/", r -> space(s, r.path));
        s.route("/qiutx-news/app/post/space/focus/new", r -> follows(s, r, true));
        s.route("/qiutx-news/app/post/space/focus/fans", r -> follows(s, r, false));
        // uploaded images (multipart part "file") are kept by file name in "uploads" (Base64); the
        // answer is the address under which the stand-in keeps them
        s.route("/qiutx-support/upload", r -> {
            JsonObject user = requireUser(s, r);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new BackendServer.ApiException(400, "请选择图片");
            String original = r.param("file", "");
            String name = UUID.randomUUID().toString().replace("-", "") + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
            JsonObject upload = new JsonObject();
            upload.addProperty("userId", str(user, "uid"));
            upload.addProperty("type", r.param("type", ""));
            upload.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
            s.object("uploads").add(name, upload);
            JsonObject result = new JsonObject();
            result.addProperty("imgUrl", "http://" + r.headers.get("host") + "/qiutx-support/upload/" + name);
            result.addProperty("fileName", name);
            return result;
        });
        s.route("/qiutx-usercenter/user/default/avatar/list", r -> new JsonArray());
        s.route("/qiutx-usercenter/v1/wealth/level", r -> {
            JsonObject wealth = new JsonObject();
            JsonObject user = current(s, r);
            wealth.addProperty("wealthLevel", user == null ? 0 : user.has("wealthLevel") ? user.get("wealthLevel").getAsInt() : 0);
            wealth.addProperty("wealthLevelImg", "");
            wealth.addProperty("nextWealthLevelImg", "");
            wealth.addProperty("nextWealthLevelDifferExperience", 10000);
            wealth.addProperty("experiencePercentage", 0);
            return wealth;
        });
        s.route("/live-product/anchor/level/Details", r -> new JsonObject());
        s.route("/qiutx-integral/app/wallet/currentAmount", r -> {
            JsonObject user = requireUser(s, r);
            JsonObject amount = new JsonObject();
            amount.addProperty("balance", user.has("balance") ? user.get("balance").getAsDouble() : 0);
            return amount;
        });
        s.route("/qiutx-news/banner/find/position", r -> new JsonArray());
        // the activity center ("activities"): a link kept as a path is answered on this server
        s.route("/qiutx-usercenter/activity/top", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("activities")) {
                JsonObject activity = e.getAsJsonObject().deepCopy();
                if (str(activity, "linkUrl").startsWith("/")) activity.addProperty("linkUrl", "http://" + r.headers.get("host") + str(activity, "linkUrl"));
                list.add(activity);
            }
            return list;
        });

        // messages
        s.route("/qiutx-news/app/news/unRead", r -> {
            int count = 0;
            for (JsonObject m : messages(s, requireUser(s, r))) {
                if (!unread(m)) continue;
                count++;
            }
            return count;
        });
        s.route("/qiutx-news/app/news/updateRead", r -> {
            for (JsonObject m : messages(s, requireUser(s, r))) m.addProperty("readStatus", 1);
            return "";
        });
        s.route("/qiutx-sms/user/message/list", r -> {
            JsonObject user = findBy(s, "uid", r.param("userId", ""));
            if (user == null) throw new BackendServer.ApiException(400, "用户不存在");
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, user)) {
                JsonObject row = m.deepCopy();
                row.addProperty("unReadCount", unread(m) ? 1 : 0);
                list.add(row);
            }
            return list;
        });
        s.route("/qiutx-sms/user/message/read", r -> {
            for (JsonObject m : messages(s, requireUser(s, r))) {
                if (str(m, "messageType").equals(r.param("messageType", ""))) m.addProperty("readStatus", 1);
            }
            return "";
        });
        s.route("/qiutx-sms/user/message/delete", r -> {
            JsonObject user = requireUser(s, r);
            for (JsonObject m : messages(s, user)) {
                if (str(m, "id").equals(r.param("id", ""))) {
                    s.array("messages").remove(m);
                    return "";
                }
            }
            throw new BackendServer.ApiException(400, "消息不存在");
        });
        // likes of and replies to the user's news comments
        for (String[] kind : new String[][]{{"informationLike", "like"}, {"commentAndReply", "comment"}}) {
            s.route("/qiutx-news/app/news/" + kind[0], r -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.array("newsMessages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "userId").equals(r.param("userId", "")) && str(m, "kind").equals(kind[1])) list.add(m);
                }
                return page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
            });
        }
        s.route("/qiutx-sms/user/message/listNew", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, requireUser(s, r))) list.add(m);
            return list;
        });


        // wallet and pay: orders stay unpaid, since the pay stand-ins never pay
        s.route("/qiutx-pay/app/paychannel/findPayChannelDetailLikeList", r -> payChannels(s));
        s.route("/qiutx-pay/api/pay/recharge", r -> {
            JsonObject user = requireUser(s, r);
            JsonObject channel = null;
            for (JsonElement e : payChannels(s)) {
                if (str(e.getAsJsonObject(), "id").equals(r.param("channelId", ""))) channel = e.getAsJsonObject();
            }
            if (channel == null) throw new BackendServer.ApiException(400, "支付方式不可用");
            long amount = Long.parseLong(r.param("amount", "0"));
            if (amount <= 0) throw new BackendServer.ApiException(400, "充值金额错误");
            String orderId = "P" + System.currentTimeMillis() + RANDOM.nextInt(1000);
            JsonObject order = new JsonObject();
            order.addProperty("payOrderId", orderId);
            order.addProperty("userId", str(user, "uid"));
            order.addProperty("amount", amount);
            order.addProperty("payType", channel.get("payType").getAsInt());
            order.addProperty("status", 0);
            s.array("payOrders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("payOrderId", orderId);
            result.addProperty("payType", channel.get("payType").getAsInt());
            result.addProperty("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + amount);
            JsonObject wechat = new JsonObject();
            wechat.addProperty("prepayId", orderId);
            wechat.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wechat.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.addProperty("packageValue", "Sign=WXPay");
            result.add("wechat", wechat);
            return result;
        });
        s.route("/qiutx-pay/api/pay/query_order", r -> order(s, r.param("payOrderId")));
        s.route("/qiutx-pay/api/pay/close_order", r -> {
            JsonObject order = order(s, r.param("payOrderId"));
            if (order.get("status").getAsInt() == 0) order.addProperty("status", 2);
            return order;
        });
        s.route("/qiutx-pay/api/pay/paying_order", r -> order(s, r.param("payOrderId")));
        s.route("/qiutx-integral/app/wallet/v1/detail", r -> {
            JsonObject user = requireUser(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("walletFlows")) {
                JsonObject flow = e.getAsJsonObject();
                if (str(flow, "userId").equals(str(user, "uid"))
                        && (r.param("year") == null || str(flow, "year").equals(r.param("year")))
                        && (r.param("month") == null || str(flow, "month").equals(r.param("month")))) {
                    list.add(flow);
                }
            }
            return page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
        });


        // missions: the seven-day check-in, the task lists and the creator tasks
        s.route("/qiutx-usercenter/usercheckin/checkInAndGetInfo170", r -> {
            JsonObject user = current(s, r);
            if (user == null) user = findBy(s, "uid", r.param("userId", ""));
            if (user == null) throw new BackendServer.ApiException(401, "请先登录");
            String today = java.time.LocalDate.now().toString();
            boolean checkedInNow = !today.equals(str(user, "lastCheckIn"));
            if (checkedInNow) {
                int days = user.has("checkInDays") ? user.get("checkInDays").getAsInt() : 0;
                user.addProperty("checkInDays", days % 7 + 1);
                user.addProperty("lastCheckIn", today);
            }
            JsonArray tasks = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                JsonObject task = new JsonObject();
                task.addProperty("id", String.valueOf(day));
                task.addProperty("checkIn", String.valueOf(day));
                task.addProperty("rewardTypeId", "2");
                task.addProperty("rewardAmount", String.valueOf(day * 10));
                task.addProperty("taskName", "签到第" + day + "天");
                tasks.add(task);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("checkIn", String.valueOf(user.get("checkInDays").getAsInt()));
            vo.addProperty("isShow", checkedInNow ? "1" : "0");
            JsonObject result = new JsonObject();
            result.add("taskList", tasks);
            result.add("userCheckInVO", vo);
            return result;
        });
        s.route("/qiutx-usercenter/taskconfig/findList", r -> {
            JsonObject user = current(s, r);
            String taskTypeId = r.param("taskTypeId", "1");
            JsonArray cash = new JsonArray();
            JsonArray consume = new JsonArray();
            for (JsonElement e : s.array("missions")) {
                JsonObject mission = e.getAsJsonObject().deepCopy();
                if (!str(mission, "taskTypeId").equals(taskTypeId)) continue;
                JsonObject steps = user != null && user.has("missionSteps") ? user.getAsJsonObject("missionSteps") : new JsonObject();
                mission.addProperty("step", steps.has(str(mission, "id")) ? steps.get(str(mission, "id")).getAsInt() : 0);
                ("3".equals(str(mission, "rewardTypeId")) ? cash : consume).add(mission);
            }
            JsonObject result = new JsonObject();
            result.add("cash", cash);
            result.add("consume", consume);
            result.addProperty("money", user != null && user.has("missionMoney") ? user.get("missionMoney").getAsString() : "0");
            return result;
        });
        s.route("/qiutx-usercenter/app/taskconfig/getReleaseAuthorList", r -> {
            JsonObject user = findBy(s, "uid", r.param("userId", ""));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("authorMissions")) {
                JsonObject mission = e.getAsJsonObject().deepCopy();
                mission.addProperty("author", user != null && user.has("author") && user.get("author").getAsBoolean());
                list.add(mission);
            }
            return list;
        });
        s.route("/qiutx-support/get/echat/url", r -> {
            JsonObject service = new JsonObject();
            service.addProperty("echatUrl", s.object("settings").has("echatUrl") ? s.object("settings").get("echatUrl").getAsString() : "");
            service.addProperty("echatJumpType", "0");
            service.addProperty("isRechargeEntrance", "1");
            return service;
        });

        // the collection page's un-collect (type 1 news, 2 posts): takes the id out of the user's collected
        // news or posts ("newsFavorites", "postFavorites": uid -> ids, listed by NewsRoutes)
        s.route("/qiutx-news/app/favorites/cancel", r -> {
            JsonObject user = requireUser(s, r);
            String kind = "1".equals(r.param("type")) ? "newsFavorites" : "2".equals(r.param("type")) ? "postFavorites" : null;
            JsonArray favorites = kind == null ? null : s.object(kind).getAsJsonArray(str(user, "uid"));
            if (favorites != null) {
                for (int i = 0; i < favorites.size(); i++) {
                    if (favorites.get(i).getAsString().equals(r.param("id", ""))) {
                        favorites.remove(i);
                        return "";
                    }
                }
            }
            throw new BackendServer.ApiException(400, "收藏不存在");
        });

        // feedback
        s.route("/qiutx-support/feedback/catalog/v1/list", r -> {
            JsonObject result = new JsonObject();
            result.add("list", s.array("feedbackCatalogs"));
            return result;
        });
        s.route("/qiutx-support/feedback/save", r -> {
            if (isEmpty(r.param("content"))) throw new BackendServer.ApiException(400, "请填写反馈内容");
            JsonObject entry = r.json.deepCopy();
            entry.addProperty("createdDate", System.currentTimeMillis());
            s.array("feedback").add(entry);
            return "";
        });
    }

    /** Loads user-data.json's parts (a user, messages, wallet records) the data file does not have. */
    private static void seed(BackendServer s) {
        if (s.data.has("users")) return;
        java.nio.file.Path path = java.nio.file.Paths.get(DEFAULT_USER_DATA);
        if (!java.nio.file.Files.exists(path)) return;
        try {
            JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(path), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!s.data.has(e.getKey())) s.data.add(e.getKey(), e.getValue());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray payChannels(BackendServer s) {
        JsonArray channels = s.array("payChannels");
        if (channels.size() == 0) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("id", "1");
            wechat.addProperty("name", "微信支付");
            wechat.addProperty("payType", 1);
            channels.add(wechat);
            JsonObject alipay = new JsonObject();
            alipay.addProperty("id", "2");
            alipay.addProperty("name", "支付宝");
            alipay.addProperty("payType", 3);
            channels.add(alipay);
        }
        return channels;
    }

    private static JsonObject order(BackendServer s, String payOrderId) throws BackendServer.ApiException {
        for (JsonElement e : s.array("payOrders")) {
            if (str(e.getAsJsonObject(), "payOrderId").equals(payOrderId)) return e.getAsJsonObject();
        }
        throw new BackendServer.ApiException(400, "订单不存在");
    }

    private static java.util.List<JsonObject> messages(BackendServer s, JsonObject user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : s.array("messages")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "uid"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean unread(JsonObject message) {
        return !"1".equals(str(message, "readStatus"));
    }

    /** One page (1-based) of list: {list, total, totalPage}. */
    private static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("totalPage", pageSize <= 0 ? 1 : (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    private static JsonObject newUser(BackendServer s, String mobile, String areaNo, String nickname) {
        JsonArray users = s.array("users");
        long uid = 10001;
        for (JsonElement e : users) uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsLong() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("userName", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("areaNo", areaNo);
        user.addProperty("nickname", isEmpty(nickname) ? "球友" + mobile.substring(Math.max(0, mobile.length() - 4)) : nickname);
        user.addProperty("img", "");
        user.addProperty("password", "");
        users.add(user);
        userRoutes(s, String.valueOf(uid));
        return user;
    }

    /** The route whose path carries the user id: the invite short url. */
    private static void userRoutes(BackendServer s, String uid) {
        s.route("/qiutx-news/shorturl/9/" + uid, r -> {
            JsonObject result = new JsonObject();
            result.addProperty("shortUrl", "https://dq15.app/i/" + uid);
            return result;
        });
    }

    /** The author space of a user or of an author in the data: counts follow the kept follows, news and comments. */
    private static JsonObject space(BackendServer s, String path) throws BackendServer.ApiException {
        String uid = path.substring(path.lastIndexOf('/') + 1);
        JsonObject info = person(s, uid);
        if (info == null) throw new BackendServer.ApiException(400, "用户不存在");
        info.addProperty("id", uid);
        JsonObject follows = s.object("liveFollows");
        int focus = 0;
        for (java.util.Map.Entry<String, JsonElement> e : follows.entrySet()) focus += e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0;
        info.addProperty("fansCount", follows.has(uid) ? follows.getAsJsonArray(uid).size() : 0);
        info.addProperty("focusCount", focus);
        int articles = 0, videos = 0, comments = 0;
        for (JsonElement e : s.array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("user") || !uid.equals(str(n.getAsJsonObject("user"), "id"))) continue;
            articles++;
            videos += str(n, "playUrl").isEmpty() ? 0 : 1;
        }
        for (JsonElement e : s.array("newsComments")) comments += uid.equals(str(e.getAsJsonObject(), "userId")) ? 1 : 0;
        info.addProperty("articleCount", articles);
        info.addProperty("videoCount", videos);
        info.addProperty("newsCommentCount", comments);
        return info;
    }

    /** The followed users (focus) or the fans of userId, each with attention: whether the asking user follows it. */
    private static JsonObject follows(BackendServer s, BackendServer.Request r, boolean focus) {
        String userId = r.param("userId", "");
        JsonObject me = current(s, r);
        JsonObject follows = s.object("liveFollows");
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (focus) {
            for (java.util.Map.Entry<String, JsonElement> e : follows.entrySet()) {
                if (e.getValue().getAsJsonArray().contains(new com.google.gson.JsonPrimitive(userId))) ids.add(e.getKey());
            }
        } else if (follows.has(userId)) {
            for (JsonElement e : follows.getAsJsonArray(userId)) ids.add(e.getAsString());
        }
        JsonArray all = new JsonArray();
        for (String id : ids) {
            JsonObject row = person(s, id);
            if (row == null) continue;
            row.addProperty("attention", me != null && follows.has(id)
                    && follows.getAsJsonArray(id).contains(new com.google.gson.JsonPrimitive(str(me, "uid"))));
            all.add(row);
        }
        return page(all, r.intParam("pageNum", 1), r.intParam("pageSize", 15));
    }

    /** {userId, nickname, headImgUrl} of an app user, or of an author of news, posts or comments, or an anchor; null when none. */
    private static JsonObject person(BackendServer s, String id) {
        JsonObject user = findBy(s, "uid", id);
        JsonObject found = user == null ? null : new JsonObject();
        if (user != null) {
            found.addProperty("nickname", str(user, "nickname"));
            found.addProperty("headImgUrl", str(user, "img"));
        }
        String[][] places = {{"news", "user", "id", "headImgUrl"}, {"communityPosts", "", "userId", "headImgUrl"},
                {"newsComments", "", "userId", "headImgUrl"}, {"liveRooms", "anchor", "userId", "headImageUrl"}};
        for (String[] place : places) {
            for (JsonElement e : s.array(place[0])) {
                JsonObject o = place[1].isEmpty() ? e.getAsJsonObject() : e.getAsJsonObject().getAsJsonObject(place[1]);
                if (found != null || o == null || !id.equals(str(o, place[2]))) continue;
                found = new JsonObject();
                found.addProperty("nickname", str(o, "nickname"));
                found.addProperty("headImgUrl", str(o, place[3]));
            }
        }
        if (found != null) found.addProperty("userId", id);
        return found;
    }

    /** The user as the log-in answers it: a fresh token, and isRes "1" when this call created it. */
    private static JsonObject loggedIn(JsonObject user, boolean created) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject info = publicInfo(user);
        info.addProperty("token", str(user, "token"));
        info.addProperty("isRes", created ? "1" : "0");
        return info;
    }

    private static JsonObject publicInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uid", "userName", "nickname", "img", "areaNo", "mobile", "balance", "integralAmount"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        return info;
    }

    private static JsonObject ticketFor(BackendServer s, JsonObject user) {
        String ticket = UUID.randomUUID().toString();
        s.object("passwordTickets").addProperty(ticket, str(user, "uid"));
        JsonObject result = new JsonObject();
        result.addProperty("ticket", ticket);
        return result;
    }

    private static JsonObject byTicket(BackendServer s, String ticket) throws BackendServer.ApiException {
        JsonElement uid = ticket == null ? null : s.object("passwordTickets").remove(ticket);
        JsonObject user = uid == null ? null : findBy(s, "uid", uid.getAsString());
        if (user == null) throw new BackendServer.ApiException(400, "验证已过期，请重新获取验证码");
        return user;
    }

    private static void checkCode(BackendServer s, String mobile, String code) throws BackendServer.ApiException {
        JsonElement sent = s.object("smsCodes").get(mobile);
        if (isEmpty(code)) throw new BackendServer.ApiException(400, "请输入验证码");
        if (sent == null || !sent.getAsString().equals(code)) throw new BackendServer.ApiException(400, "验证码错误");
        s.object("smsCodes").remove(mobile);
    }

    /** The user whose token the request carries (Authorization: Bearer token), or null. */
    static JsonObject current(BackendServer s, BackendServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        if (!auth.startsWith("Bearer ")) return null;
        String token = auth.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : findBy(s, "token", token);
    }

    static JsonObject requireUser(BackendServer s, BackendServer.Request r) throws BackendServer.ApiException {
        JsonObject user = current(s, r);
        if (user == null) throw new BackendServer.ApiException(401, "请先登录");
        return user;
    }

    private static JsonObject findBy(BackendServer s, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : s.array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(key) && !user.get(key).isJsonNull() && user.get(key).getAsString().equals(value)) return user;
        }
        return null;
    }

    private static JsonObject findThird(BackendServer s, String thirdType, String openId) {
        for (JsonElement e : s.array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("third") && user.getAsJsonObject("third").has(thirdType)
                    && user.getAsJsonObject("third").get(thirdType).getAsString().equals(openId)) return user;
        }
        return null;
    }

    /** Passwords are kept as their SHA-256 (hex); an account without one has "". */
    static String hash(String password) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDeleted(JsonObject user) {
        return user.has("deleted") && user.get("deleted").getAsBoolean();
    }

    /** A phone number as the app sends it, without spaces and one leading zero. */
    private static String phone(String value) {
        String p = value == null ? "" : value.replace(" ", "");
        return p.startsWith("0") ? p.substring(1) : p;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
