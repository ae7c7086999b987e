package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared parts of the Volley API areas: handlers run one at a time on the store, a request that
 * needs a user must carry a signed-in Authorization header, lists page by start/max, and the
 * follows of stars, crowdfundings and auctions ("subscriptions"). Seed times in content.json may
 * be written relative to the server start ("+3d", "-2h", "-10m").
 */
final class V {
    static final long MINUTE = 60 * 1000L;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;

    private static final Pattern RELATIVE_TIME = Pattern.compile("^([+-])(\\d+)([dhm])$");
    private static final DateTimeFormatter TEXT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private V() {
    }

    /** A handler for the signed-in user. */
    interface UserHandler {
        Object handle(ApiServer.Req req, Store.User u) throws Exception;
    }

    /** Registers a Volley path whose handler runs under the store lock; the answer is serialized there. */
    static void serve(ApiServer s, String path, ApiServer.Handler h) {
        s.volley(path, req -> {
            synchronized (s.store) {
                Object out = h.handle(req);
                return out instanceof String || out instanceof byte[] ? out : ApiServer.GSON.toJson(out);
            }
        });
    }

    /** As serve, for a path that needs the signed-in user: without one the answer is code 401. */
    static void serveUser(ApiServer s, String path, UserHandler h) {
        serve(s, path, req -> {
            Store.User u = s.store.userByAuth(req);
            if (u == null) return Json.fail(401, "请先登录");
            return h.handle(req, u);
        });
    }

    static long now(Store store) {
        return store.clock.millis();
    }

    /** One page of the list from "start", at most "max" long (no max: the rest); count is the whole list's size. */
    static Map<String, Object> page(List<? extends JsonElement> all, ApiServer.Req req) {
        int start = Math.max(0, req.getInt("start", 0));
        int max = req.getInt("max", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (int i = start; i < all.size() && i - start < max; i++) out.add(all.get(i));
        return Json.ok(out, all.size());
    }

    static JsonObject byId(Store store, String array, String id) {
        return Nw.find(store.array(array), "id", id);
    }

    static long lng(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : 0;
    }

    static boolean isInt(String s) {
        return s != null && s.matches("-?\\d{1,9}");
    }

    /** A time the Retrofit API keeps as text (yyyy-MM-dd HH:mm:ss) in epoch ms, 0 if none. */
    static long textTime(String text) {
        try {
            return LocalDateTime.parse(text, TEXT_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Replaces, in place, every relative time text under the element ("-2d") by epoch ms from now. */
    static void resolveTimes(JsonElement e, long now) {
        if (e == null) return;
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = relative(a.get(i), now);
                if (t != null) a.set(i, new JsonPrimitive(t));
                else resolveTimes(a.get(i), now);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                Long t = relative(f.getValue(), now);
                if (t != null) f.setValue(new JsonPrimitive(t));
                else resolveTimes(f.getValue(), now);
            }
        }
    }

    private static Long relative(JsonElement e, long now) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        Matcher m = RELATIVE_TIME.matcher(e.getAsString());
        if (!m.matches()) return null;
        long unit = m.group(3).equals("d") ? DAY : m.group(3).equals("h") ? HOUR : MINUTE;
        return now + (m.group(1).equals("-") ? -1 : 1) * Long.parseLong(m.group(2)) * unit;
    }

    /** An order number: prefix, time and id, e.g. F202405011030001234. */
    static String orderNo(Store store, String prefix, int id) {
        return prefix + LocalDateTime.now(store.clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
    }

    // follows: {userId, type STAR|CROWDFUNDING|AUCTION, targetId, time}

    static JsonObject subscription(Store store, int userId, String type, int targetId) {
        for (JsonObject o : Nw.list(store.array("subscriptions"))) {
            if (Nw.num(o, "userId") == userId && Nw.str(o, "type").equals(type) && Nw.num(o, "targetId") == targetId) return o;
        }
        return null;
    }

    static boolean isSubscribed(Store store, Store.User u, String type, int targetId) {
        return u != null && subscription(store, u.id, type, targetId) != null;
    }

    static void subscribe(Store store, Store.User u, String type, int targetId) {
        if (subscription(store, u.id, type, targetId) != null) return;
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("type", type);
        o.addProperty("targetId", targetId);
        o.addProperty("time", now(store));
        store.array("subscriptions").add(o);
    }

    static void unsubscribe(Store store, Store.User u, String type, int targetId) {
        JsonObject o = subscription(store, u.id, type, targetId);
        if (o != null) store.array("subscriptions").remove(o);
    }

    /** The ids the user follows of a type, the latest follow first. */
    static List<Integer> subscribedIds(Store store, Store.User u, String type) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject o : Nw.list(store.array("subscriptions"))) {
            if (Nw.num(o, "userId") == u.id && Nw.str(o, "type").equals(type)) ids.add(0, Nw.num(o, "targetId"));
        }
        return ids;
    }

    static int followers(Store store, String type, int targetId) {
        int n = 0;
        for (JsonObject o : Nw.list(store.array("subscriptions"))) {
            if (Nw.str(o, "type").equals(type) && Nw.num(o, "targetId") == targetId) n++;
        }
        return n;
    }
}
