package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
        public int signStreak;            // days signed in a row (NW sign-in)
        public String lastSignDate;       // yyyy-MM-dd of the last sign-in, or null
    }

    /** The seed: named arrays/objects from data.json (stars, contents, products, ...). Areas may change them. */
    public final JsonObject data;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** access token (the app's "auth", sent by the Volley API in the Authorization header) -> user id */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** app tokens handed out by the Retrofit API's "login" */
    public final java.util.Set<String> appTokens = new java.util.HashSet<>();
    /** captcha text per telephone, issued by NW "getImg" */
    final Map<String, String> captchas = new HashMap<>();
    /** SMS code per telephone, issued by NW "generateVerifyCode" */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The server clock; tests may replace it to move days on. */
    public Clock clock = Clock.systemDefaultZone();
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

    /** true if the token was handed out by the Retrofit API's "login". */
    public synchronized boolean appTokenOk(String token) {
        return token != null && appTokens.contains(token);
    }

    public synchronized String newAppToken() {
        String t = UUID.randomUUID().toString().replace("-", "");
        appTokens.add(t);
        return t;
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    /** The current time as yyyy-MM-dd HH:mm:ss, the form the app parses. */
    public String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Prepends an account flow entry (bean.UserPocketDetailBean); money is + for income, - for spending. */
    public synchronized void addFlow(User u, String orderType, int money) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("orderType", orderType);
        f.addProperty("money", money);
        f.addProperty("modifyTime", clock.millis());
        u.flow.add(0, f);
    }

    /** Posts an in-app message: msgType 100 system, 101 text; userId 0 means every user. */
    public synchronized JsonObject addMsg(int userId, int msgType, int defaultMsgType, String title, String content, String joinUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId());
        m.addProperty("userId", userId);
        m.addProperty("msgType", msgType);
        m.addProperty("defaultMsgType", defaultMsgType);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("img", "");
        m.addProperty("joinUrl", joinUrl);
        m.addProperty("contentTitleType", "");
        m.addProperty("createDate", now());
        m.add("readBy", new JsonArray());
        array("messages").add(m);
        return m;
    }

    synchronized void issueCaptcha(String telephone, String code) {
        captchas.put(telephone, code);
        System.out.println("captcha for " + telephone + ": " + code);
    }

    synchronized void issueSmsCode(String telephone, String code) {
        smsCodes.put(telephone, code);
        System.out.println("SMS code for " + telephone + ": " + code);
    }

    /** The captcha text last issued for the phone (for tests), or null. */
    public synchronized String lastCaptcha(String telephone) {
        return captchas.get(telephone);
    }

    /** The SMS code last issued for the phone (for tests), or null. */
    public synchronized String lastSmsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** true if the code is the SMS code issued for the phone; a matched code is used up. */
    public synchronized boolean checkSmsCode(String telephone, String code) {
        String c = smsCodes.get(telephone);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(telephone);
        return true;
    }
}
