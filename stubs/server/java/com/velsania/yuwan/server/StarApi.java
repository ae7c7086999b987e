/*
 * Registration attaches one handler per path, each answering with Json.ok, Json.fail or the result
 * of V.page, after V.resolveTimes has run over the subscriptions array. Every star handed out
 * passes through starBean, which works on a deep copy so the stored star is untouched: it drops
 * tagId and type, adds V.followers for STAR to likecount, and attaches a tag copy carrying
 * selected false. starByName and the search handler test the same four name fields. The first uses
 * case-insensitive equality and returns the first hit, and the second uses a lower-cased
 * substring. starsByContentId tracks ids so a star is listed once. batchUnSubscribe checks every
 * id before unfollowing any, so one bad id leaves every follow in place.
 */
package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Volley API, the stars (content.json "stars", "starTags"): a star page, lists by type and tag,
 * search by name, the stars of a content, and follows (stars, and the batch unfollow and follow
 * state shared with crowdfundings and auctions), with the follower count and timeline they give.
 */
final class StarApi {
    private StarApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("subscriptions"), V.now(store));

        V.serve(s, "star/star", req -> {
            JsonObject star = V.byId(store, "stars", req.get("starId"));
            if (star == null) return Json.fail(404, "明星不存在");
            return Json.ok(starBean(store, star, store.userByAuth(req)));
        });

        V.serve(s, "star/getStarByName", req -> {
            JsonObject star = starByName(store, req.get("name", "").trim());
            if (star == null) return Json.fail(404, "没有找到这位明星");
            return Json.ok(starBean(store, star, store.userByAuth(req)));
        });

        // type (e.g. STAR) and tagId (-1 or none: every tag)
        V.serve(s, "star/stars", req -> {
            String type = req.get("type", "");
            int tagId = req.getInt("tagId", -1);
            Store.User viewer = store.userByAuth(req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject star : Nw.list(store.array("stars"))) {
                if (!type.isEmpty() && !type.equals(Nw.str(star, "type"))) continue;
                if (tagId > 0 && Nw.num(star, "tagId") != tagId) continue;
                found.add(starBean(store, star, viewer));
            }
            return V.page(found, req);
        });

        V.serve(s, "star/tags", req -> {
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : Nw.list(store.array("starTags"))) tags.add(tag(t));
            return V.page(tags, req);
        });

        V.serve(s, "star/searchStarByName", req -> {
            String q = req.get("name", "").trim().toLowerCase();
            Store.User viewer = store.userByAuth(req);
            List<JsonObject> found = new ArrayList<>();
            if (!q.isEmpty()) {
                for (JsonObject star : Nw.list(store.array("stars"))) {
                    for (String f : new String[]{"name", "chineseName", "englishName", "alias"}) {
                        if (Nw.str(star, f).toLowerCase().contains(q)) {
                            found.add(starBean(store, star, viewer));
                            break;
                        }
                    }
                }
            }
            return V.page(found, req);
        });

        // the content's star, then the stars named in its cast or guest list
        V.serve(s, "star/starsByContentId", req -> {
            JsonObject c = V.byId(store, "contents", req.get("contentId"));
            if (c == null) return Json.fail(404, "内容不存在");
            Store.User viewer = store.userByAuth(req);
            List<JsonObject> stars = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            JsonObject main = V.byId(store, "stars", Nw.str(c, "starId"));
            if (main != null) {
                stars.add(starBean(store, main, viewer));
                ids.add(Nw.num(main, "id"));
            }
            JsonObject part = ContentApi.detailPart(c);
            JsonArray cast = part == null ? new JsonArray() : part.has("starItems") ? part.getAsJsonArray("starItems")
                    : part.has("guests") ? part.getAsJsonArray("guests") : new JsonArray();
            for (JsonObject item : Nw.list(cast)) {
                JsonObject star = starByName(store, Nw.str(item, "name"));
                if (star != null && !ids.contains(Nw.num(star, "id"))) {
                    stars.add(starBean(store, star, viewer));
                    ids.add(Nw.num(star, "id"));
                }
            }
            return V.page(stars, req);
        });

        // isSubscribe: the state wanted, true to follow
        V.serveUser(s, "subscribe/subscribe", (req, u) -> {
            JsonObject star = V.byId(store, "stars", req.get("starId"));
            if (star == null) return Json.fail(404, "明星不存在");
            String want = req.get("isSubscribe", "");
            if (want.equals("true")) V.subscribe(store, u, "STAR", Nw.num(star, "id"));
            else if (want.equals("false")) V.unsubscribe(store, u, "STAR", Nw.num(star, "id"));
            else return Json.fail(1, "参数错误");
            return Json.ok(true);
        });

        V.serveUser(s, "subscribe/mySubscribes", (req, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (int id : V.subscribedIds(store, u, "STAR")) {
                JsonObject star = V.byId(store, "stars", String.valueOf(id));
                if (star != null) found.add(starBean(store, star, u));
            }
            return V.page(found, req);
        });

        // what the followed stars published, newest first
        V.serveUser(s, "subscribe/homeTimeline", (req, u) -> {
            List<Integer> followed = V.subscribedIds(store, u, "STAR");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : ContentApi.enabled(store)) {
                if (!followed.contains(Nw.num(c, "starId"))) continue;
                JsonObject item = new JsonObject();
                item.add("content", ContentApi.contentBean(store, c, u));
                item.addProperty("time", V.lng(c, "createTime"));
                found.add(item);
            }
            return V.page(found, req);
        });

        // targetType STAR, CROWDFUNDING or AUCTION
        V.serveUser(s, "subscribe/isSubscribe", (req, u) -> {
            String type = req.get("targetType", "");
            if (targets(type) == null) return Json.fail(1, "参数错误");
            if (V.byId(store, targets(type), req.get("targetId")) == null) return Json.fail(404, "对象不存在");
            return Json.ok(V.isSubscribed(store, u, type, Integer.parseInt(req.get("targetId"))));
        });

        // targetIds: ids joined by commas
        V.serveUser(s, "subscribe/batchUnSubscribe", (req, u) -> {
            String type = req.get("subscribeType", "");
            if (targets(type) == null) return Json.fail(1, "参数错误");
            List<Integer> ids = new ArrayList<>();
            for (String id : req.get("targetIds", "").split(",")) {
                if (!V.isInt(id.trim()) || V.subscription(store, u.id, type, Integer.parseInt(id.trim())) == null) return Json.fail(1, "没有关注 " + id);
                ids.add(Integer.parseInt(id.trim()));
            }
            for (int id : ids) V.unsubscribe(store, u, type, id);
            return Json.ok(true);
        });
    }

    /** The seed array of a follow type, or null for an unknown type. */
    static String targets(String type) {
        return type.equals("STAR") ? "stars" : type.equals("CROWDFUNDING") ? "crowdfundings" : type.equals("AUCTION") ? "auctions" : null;
    }

    /** bean.StarBean: the star (its fans count includes the followers), its tag, whether the viewer follows it. */
    static JsonObject starBean(Store store, JsonObject star, Store.User viewer) {
        JsonObject s = star.deepCopy();
        s.remove("tagId");
        s.remove("type");
        s.addProperty("likecount", Nw.num(star, "likecount") + V.followers(store, "STAR", Nw.num(star, "id")));
        JsonObject bean = new JsonObject();
        bean.add("star", s);
        bean.addProperty("isSubscribe", V.isSubscribed(store, viewer, "STAR", Nw.num(star, "id")));
        JsonObject t = V.byId(store, "starTags", Nw.str(star, "tagId"));
        if (t != null) bean.add("tag", tag(t));
        return bean;
    }

    static JsonObject starByName(Store store, String name) {
        if (name.isEmpty()) return null;
        for (JsonObject star : Nw.list(store.array("stars"))) {
            for (String f : new String[]{"name", "chineseName", "englishName", "alias"}) {
                if (Nw.str(star, f).equalsIgnoreCase(name)) return star;
            }
        }
        return null;
    }

    private static JsonObject tag(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("selected", false);
        return o;
    }
}
