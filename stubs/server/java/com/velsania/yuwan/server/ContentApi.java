package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Volley API, the contents (content.json "contents": articles, movies, tv, books, calendars,
 * music, videos, periphery, album images, news, town and topic pages, each by a star): a content,
 * lists by type and star, the home feed ("homeFeed", paged by anchor), and the old comment lists
 * over the comments the Retrofit API keeps ("comments").
 */
final class ContentApi {
    private ContentApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("contents"), V.now(store));
        V.resolveTimes(store.array("homeFeed"), V.now(store));

        V.serve(s, "content/content", req -> {
            JsonObject c = V.byId(store, "contents", req.get("id"));
            if (c == null || !Nw.str(c, "contentStatus").equals("ENABLE")) return Json.fail(404, "内容不存在");
            return Json.ok(contentBean(store, c, store.userByAuth(req)));
        });

        // type: one type or several joined by commas (ARTICLE,BOOK); starId optional
        V.serve(s, "content/contents", req -> {
            List<String> types = Arrays.asList(req.get("type", "").split(","));
            String starId = req.get("starId", "");
            Store.User viewer = store.userByAuth(req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : enabled(store)) {
                if (!req.get("type", "").isEmpty() && !types.contains(Nw.str(c, "type"))) continue;
                if (!starId.isEmpty() && !starId.equals(Nw.str(c, "starId"))) continue;
                found.add(contentBean(store, c, viewer));
            }
            return V.page(found, req);
        });

        // newest first; anchor -1 starts at the top, else after the item with that id
        V.serve(s, "homepage/feedAnchor", req -> {
            List<JsonObject> feed = Nw.list(store.array("homeFeed"));
            feed.sort((a, b) -> Long.compare(V.lng(b, "time"), V.lng(a, "time")));
            String anchor = req.get("anchor", "-1");
            int from = 0;
            if (!anchor.equals("-1")) {
                JsonObject last = Nw.find(store.array("homeFeed"), "id", anchor);
                if (last == null) return Json.fail(1, "anchor不存在");
                from = feed.indexOf(last) + 1;
            }
            int max = Math.max(1, req.getInt("max", 10));
            return Json.ok(feed.subList(from, Math.min(feed.size(), from + max)), feed.size());
        });

        // the old comment list: comments with their replies
        V.serve(s, "comment/comments", req -> {
            if (V.byId(store, "contents", req.get("contentId")) == null) return Json.fail(404, "内容不存在");
            JsonArray list = new JsonArray();
            for (JsonObject c : comments(store, req.get("contentId"))) {
                if (Nw.num(c, "parentId") == 0) list.add(commentBean(store, c));
            }
            JsonObject o = new JsonObject();
            o.add("comments", list);
            return Json.ok(o);
        });

        // comments of the last 24 hours
        V.serve(s, "comment/newComments", req -> {
            if (V.byId(store, "contents", req.get("contentId")) == null) return Json.fail(404, "内容不存在");
            long since = V.now(store) - V.DAY;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : comments(store, req.get("contentId"))) {
                if (Nw.num(c, "parentId") == 0 && V.textTime(Nw.str(c, "time")) >= since) found.add(commentBean(store, c));
            }
            return V.page(found, req);
        });
    }

    /** The contents that are on, newest first. */
    static List<JsonObject> enabled(Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Nw.list(store.array("contents"))) {
            if (Nw.str(c, "contentStatus").equals("ENABLE")) found.add(c);
        }
        found.sort((a, b) -> Long.compare(V.lng(b, "createTime"), V.lng(a, "createTime")));
        return found;
    }

    /** The part of the detail the content's type fills (detail.movie for a MOVIE, detail.article for NEWS...). */
    static JsonObject detailPart(JsonObject c) {
        String type = Nw.str(c, "type");
        String slot = type.equals("NEWS") || type.equals("TOWN") || type.equals("TOPIC") ? "article" : type.toLowerCase();
        JsonObject detail = c.getAsJsonObject("detail");
        return detail != null && detail.has(slot) && detail.get(slot).isJsonObject() ? detail.getAsJsonObject(slot) : null;
    }

    /** bean.ContentBean: the content with its star; shareStatus tells whether the viewer can still earn by sharing it. */
    static JsonObject contentBean(Store store, JsonObject c, Store.User viewer) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "type", "createTime", "modifyTime", "contentStatus", "detail"}) o.add(f, c.get(f));
        JsonObject star = V.byId(store, "stars", Nw.str(c, "starId"));
        if (star != null) o.add("star", StarApi.starBean(store, star, viewer));
        JsonObject shares = Nw.object(store, "contentShares");
        String id = Nw.str(c, "id");
        o.addProperty("shareFrequency", Nw.num(Nw.object(store, "nwConfig"), "shareCoins"));
        o.addProperty("shareStatus", viewer == null || !shares.has(id) || !Nw.has(shares.getAsJsonArray(id), viewer.id));
        return o;
    }

    /** The comments on a content, newest first. */
    private static List<JsonObject> comments(Store store, String contentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Nw.list(store.array("comments"))) {
            if (Nw.str(c, "contentId").equals(contentId)) found.add(0, c);
        }
        return found;
    }

    /** bean.CommentBean: the comment, its writer and the replies to it. */
    private static JsonObject commentBean(Store store, JsonObject c) {
        JsonObject comment = new JsonObject();
        comment.add("comment", c.get("comment"));
        comment.addProperty("time", V.textTime(Nw.str(c, "time")));
        Store.User writer = store.users.get(Nw.num(c, "userId"));
        JsonObject user;
        if (writer != null) {
            user = UserApi.userBean(writer);
        } else {
            user = new JsonObject();
            user.addProperty("id", Nw.num(c, "userId"));
            user.add("nick", c.get("userName"));
            user.add("avatar", c.get("userAvatar"));
        }
        JsonArray replies = new JsonArray();
        for (JsonObject r : Nw.list(store.array("comments"))) {
            if (Nw.num(r, "parentId") == Nw.num(c, "id")) replies.add(commentBean(store, r));
        }
        JsonObject o = new JsonObject();
        o.add("comment", comment);
        o.add("user", user);
        o.add("replies", replies);
        return o;
    }
}
