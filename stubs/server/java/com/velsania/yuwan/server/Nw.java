package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared parts of the Retrofit API areas: every name but "login" needs an app token that "login"
 * handed out, and handlers run one at a time on the store. Also small JSON helpers.
 */
final class Nw {
    private Nw() {
    }

    /** Registers a name whose handler runs only for a handed-out app token; the answer is serialized under the lock. */
    static void serve(ApiServer s, String name, ApiServer.Handler h) {
        s.nw(name, req -> {
            if (!s.store.appTokenOk(req.token)) return Json.nwFail(10001, "token无效");
            synchronized (s.store) {
                Object out = h.handle(req);
                return out instanceof String ? out : ApiServer.GSON.toJson(out);
            }
        });
    }

    /** {total, list} for one page (pageNo from 1) of the list. */
    static JsonObject page(List<JsonObject> all, ApiServer.Req req) {
        int pageNo = Math.max(1, req.getInt("pageNo", 1));
        int pageSize = Math.max(1, req.getInt("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", list);
        return o;
    }

    /** The objects of the array whose field equals the value (compared as text). */
    static JsonObject find(JsonArray arr, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The user's records of the array, newest (last added) first. */
    static List<JsonObject> newestOf(JsonArray arr, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : list(arr)) {
            if (str(o, "userId").equals(userId)) mine.add(0, o);
        }
        return mine;
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr) l.add(e.getAsJsonObject());
        return l;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    /** true if the array holds the number. */
    static boolean has(JsonArray arr, int n) {
        for (JsonElement e : arr) if (e.getAsInt() == n) return true;
        return false;
    }

    /** The array under key in the map object, made if missing (e.g. contentLikes["12"]). */
    static JsonArray arrayIn(JsonObject map, String key) {
        if (!map.has(key)) map.add(key, new JsonArray());
        return map.getAsJsonArray(key);
    }

    /** An address sent as JSON text (bean.Address), or null when empty or not an object. */
    static JsonObject address(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() && e.getAsJsonObject().size() > 0 ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The seed object under name (e.g. "nwConfig"), made if missing. */
    static JsonObject object(Store store, String name) {
        if (!store.data.has(name)) store.data.add(name, new JsonObject());
        return store.data.getAsJsonObject(name);
    }
}
