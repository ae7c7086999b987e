/*
 * Handlers change the signed-in Store.User in place and keep images, social tokens and social
 * accounts as JSON objects in store arrays. An upload stores the bytes from filePart as Base64
 * under a random key, with a URL built from the Host header. image/ decodes that entry, or returns
 * the shared /image.png when no entry exists but the key, followed by a quote, occurs in the seed
 * text captured once at registration; updateAvatar accepts only the caller's own upload, by URL or
 * key. user/flow keeps entries with startTime <= modifyTime < endTime, leaving a bound open when
 * it fails to parse. forgetPassword checks the SMS code before the password, so a matched code is
 * used up even when the password is empty. auth/token derives the openid from the code with a
 * name-based UUID, so one code always gives one openid; a platform and openid seen for the first
 * time creates a user and its account row.
 */
package com.velsania.yuwan.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Volley API, the account: profile, nick, avatar (image upload, then served back under image/,
 * where the image host's pictures are too), address, account flow and balance, the old daily
 * sign-in, password reset with the SMS code the Retrofit API issued, and sign-in with
 * WeChat/QQ/Weibo tokens (a new account on first use).
 */
final class UserApi {
    private UserApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        V.serveUser(s, "user/profile", (req, u) -> Json.ok(userBean(u)));

        V.serveUser(s, "user/updateNick", (req, u) -> {
            String nick = req.get("nick", "").trim();
            if (nick.isEmpty()) return Json.fail(1, "昵称不能为空");
            if (nick.length() > 20) return Json.fail(1, "昵称不能超过20个字");
            u.nick = nick;
            return Json.ok(true);
        });

        V.serveUser(s, "image/upload", (req, u) -> {
            byte[] file = filePart(req);
            if (file == null || file.length == 0) return Json.fail(1, "没有收到图片");
            String key = UUID.randomUUID().toString().replace("-", "");
            JsonObject image = new JsonObject();
            image.addProperty("key", key);
            image.addProperty("userId", u.id);
            image.addProperty("url", "http://" + req.headers.getOrDefault("host", "127.0.0.1") + "/image/" + key);
            image.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.array("images").add(image);
            return Json.ok(Nw.str(image, "url"));
        });

        // an uploaded image, by its key; standing in for the image host, each image the seed names is
        // one shared placeholder (image.png)
        String seed = store.data.toString();
        V.serve(s, "image/", req -> {
            String path = req.path.substring("image/".length());
            JsonObject image = Nw.find(store.array("images"), "key", path);
            if (image == null && !path.isEmpty() && seed.contains(path + "\"")) {
                return ApiServer.readAll(UserApi.class.getResourceAsStream("/image.png"));
            }
            if (image == null) return Json.fail(404, "图片不存在");
            return Base64.getDecoder().decode(Nw.str(image, "data"));
        });

        V.serveUser(s, "user/updateAvatar", (req, u) -> {
            String avatar = req.get("avatar", "");
            JsonObject image = Nw.find(store.array("images"), "url", avatar);
            if (image == null) image = Nw.find(store.array("images"), "key", avatar);
            if (image == null || Nw.num(image, "userId") != u.id) return Json.fail(1, "头像图片不存在，请重新上传");
            u.avatar = Nw.str(image, "url");
            return Json.ok(true);
        });

        V.serveUser(s, "user/updateAddress", (req, u) -> {
            JsonObject address = new JsonObject();
            for (String f : new String[]{"name", "telephone", "province", "city", "county", "detail"}) {
                String v = req.get(f, "").trim();
                if (v.isEmpty()) return Json.fail(1, "请填写完整的收货地址");
                address.addProperty(f, v);
            }
            if (!Nw.str(address, "telephone").matches("1\\d{10}")) return Json.fail(1, "手机号码格式不正确");
            u.address = address;
            return Json.ok(true);
        });

        // filterType ALL / INCOME / PAY, startTime and endTime in epoch ms
        V.serveUser(s, "user/flow", (req, u) -> {
            String filter = req.get("filterType", "ALL");
            long from = parseLong(req.get("startTime"), Long.MIN_VALUE);
            long to = parseLong(req.get("endTime"), Long.MAX_VALUE);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : u.flow) {
                long time = V.lng(f, "modifyTime");
                int money = Nw.num(f, "money");
                if (time < from || time >= to) continue;
                if (filter.equals("INCOME") && money <= 0 || filter.equals("PAY") && money >= 0) continue;
                JsonObject item = f.deepCopy();
                item.add("user", userBean(u));
                found.add(item);
            }
            return V.page(found, req);
        });

        V.serveUser(s, "user/finance", (req, u) -> {
            long weekAgo = V.now(store) - 7 * V.DAY;
            int total = 0;
            int week = 0;
            for (JsonObject f : u.flow) {
                String type = Nw.str(f, "orderType");
                int money = Nw.num(f, "money");
                // earnings: every income but a recharge or a bail given back
                if (money > 0 && !type.equals("CHARGE") && !type.equals("REBACK_BAIL")) {
                    total += money;
                    if (V.lng(f, "modifyTime") >= weekAgo) week += money;
                }
            }
            JsonObject o = new JsonObject();
            o.add("user", userBean(u));
            o.addProperty("balance", u.balance);
            o.addProperty("totalRevenue", total);
            o.addProperty("sevenDayRevenue", week);
            return Json.ok(o);
        });

        // the old daily sign-in: once a day, the coins of config "sign.send.yuwan"
        V.serveUser(s, "user/sign", (req, u) -> {
            LocalDate today = store.today();
            if (today.toString().equals(u.lastSignDate)) return Json.fail(1, "今天已经签到过了");
            boolean inRow = u.lastSignDate != null && LocalDate.parse(u.lastSignDate).equals(today.minusDays(1));
            u.signStreak = inRow ? u.signStreak + 1 : 1;
            u.lastSignDate = today.toString();
            int coins = Nw.num(Nw.object(store, "eventConfig").getAsJsonObject("sign.send.yuwan"), "count");
            u.balance += coins;
            store.addFlow(u, "SIGN_SEND_YUWAN", coins);
            return Json.ok(true);
        });

        V.serve(s, "user/forgetPassword", req -> {
            String phone = req.get("telephone", "");
            Store.User u = store.userByPhone(phone);
            if (u == null) return Json.fail(1, "该手机号未注册");
            if (!store.checkSmsCode(phone, req.get("verifyCode", ""))) return Json.fail(1, "验证码错误");
            String password = req.get("password", "");
            if (password.isEmpty()) return Json.fail(1, "请输入新密码");
            u.password = password;
            return Json.ok(null);
        });

        // WeChat: the code from the SDK for an access token and openid (data: WXAuthBean as JSON text)
        V.serve(s, "auth/token", req -> {
            if (!"WEIXIN".equals(req.get("platform"))) return Json.fail(1, "不支持的平台");
            String code = req.get("code", "");
            if (code.isEmpty()) return Json.fail(1, "授权码为空");
            JsonObject token = new JsonObject();
            token.addProperty("platform", "WEIXIN");
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("openid", "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            store.array("socialTokens").add(token);
            JsonObject bean = new JsonObject();
            bean.add("access_token", token.get("access_token"));
            bean.addProperty("expires_in", 7200);
            bean.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            bean.add("openid", token.get("openid"));
            bean.addProperty("scope", "snsapi_userinfo");
            bean.addProperty("unionid", "");
            return Json.ok(bean.toString());
        });

        // WEIXIN sends {access_token, openid} as JSON text, QQ and WEIBO the token of their SDK
        V.serve(s, "auth/login", req -> {
            String platform = req.get("platform", "");
            String accessToken = req.get("access_token", "");
            if (accessToken.isEmpty()) return Json.fail(1, "授权信息为空");
            String openid;
            if (platform.equals("WEIXIN")) {
                JsonObject event;
                try {
                    event = JsonParser.parseString(accessToken).getAsJsonObject();
                } catch (Exception e) {
                    return Json.fail(1, "授权信息无效");
                }
                JsonObject token = Nw.find(store.array("socialTokens"), "access_token", Nw.str(event, "access_token"));
                if (token == null || !Nw.str(token, "openid").equals(Nw.str(event, "openid"))) return Json.fail(1, "授权已失效，请重新授权");
                openid = Nw.str(token, "openid");
            } else if (platform.equals("QQ") || platform.equals("WEIBO")) {
                openid = accessToken;
            } else {
                return Json.fail(1, "不支持的平台");
            }
            Store.User u = null;
            for (JsonObject a : Nw.list(store.array("socialAccounts"))) {
                if (Nw.str(a, "platform").equals(platform) && Nw.str(a, "openid").equals(openid)) u = store.users.get(Nw.num(a, "userId"));
            }
            if (u == null) {
                u = new Store.User();
                u.id = store.nextId();
                u.nick = (platform.equals("WEIXIN") ? "微信用户" : platform.equals("QQ") ? "QQ用户" : "微博用户") + u.id;
                store.users.put(u.id, u);
                JsonObject account = new JsonObject();
                account.addProperty("platform", platform);
                account.addProperty("openid", openid);
                account.addProperty("userId", u.id);
                store.array("socialAccounts").add(account);
            }
            String auth = store.newSession(u);
            Map<String, Object> out = Json.ok(auth);
            out.put("accessToken", auth);
            return out;
        });
    }

    /** bean.UserBean of the user. */
    static JsonObject userBean(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        o.addProperty("telephone", u.telephone);
        o.add("address", u.address);
        return o;
    }

    /** As userBean, with the address the order was sent to. */
    static JsonObject userBean(Store.User u, JsonObject address) {
        JsonObject o = userBean(u);
        o.add("address", address);
        return o;
    }

    static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(ApiServer.Req req) {
        String type = req.headers.getOrDefault("content-type", "");
        int i = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || i < 0) return null;
        String boundary = "--" + type.substring(i + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char, so the file bytes survive the split
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
