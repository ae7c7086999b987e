package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The server's state: the seed data from data.json plus users, sessions and everything written since. */
public class Store {
    /** A registered user. */
    public static class User {
        public int id;
        public String telephone;
        public String password;
        public String nick;
        public String avatar = "";
        public JsonObject address;        // bean.Address fields, or null
        public int balance;               // coins
        public List<JsonObject> flow = new ArrayList<>();   // account flow entries, newest first
    }

    /** The seed: named arrays/objects from data.json (stars, contents, products, ...). Areas may change them. */
    public final JsonObject data;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** access token (the app's "auth", sent by the Volley API in the Authorization header) -> user id */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** app tokens handed out by the Retrofit API's "login" */
    public final java.util.Set<String> appTokens = new java.util.HashSet<>();
    private int nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                User u = ApiServer.GSON.fromJson(e, User.class);
                users.put(u.id, u);
                nextId = Math.max(nextId, u.id + 1);
            }
        }
    }

    /** Seed files on the class path (stubs/server/*.json); their top-level keys are merged. */
    static final String[] SEEDS = {"/data.json", "/content.json"};

    static Store load() {
        JsonObject all = new JsonObject();
        for (String seed : SEEDS) {
            try (Reader r = new InputStreamReader(Store.class.getResourceAsStream(seed), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
            } catch (Exception e) {
                throw new IllegalStateException(seed + " not found on the class path", e);
            }
        }
        return new Store(all);
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized String newSession(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, u.id);
        return t;
    }

    /** The signed-in user of a Volley API request (Authorization header), or null. */
    public synchronized User userByAuth(ApiServer.Req req) {
        Integer id = sessions.get(req.headers.get("authorization"));
        return id == null ? null : users.get(id);
    }

    public synchronized User userByPhone(String telephone) {
        for (User u : users.values()) if (u.telephone != null && u.telephone.equals(telephone)) return u;
        return null;
    }

    public synchronized User userById(String id) {
        try {
            return users.get(Integer.parseInt(id));
        } catch (Exception e) {
            return null;
        }
    }

    public JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }
}
