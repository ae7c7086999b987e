package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Volley API, settings and the arranged parts of pages: config keys (content.json "config"; a
 * JSON value is handed out as its text), coin event configs ("eventConfig", the counts read from
 * the Retrofit API's "nwConfig" where named), groups ("groups": the onboarding ad, banners, guess
 * stars, product navigation...; an entity names a star, content, product, crowdfunding or
 * auction by id), the Youzan shop tokens and the live room page ("liveRooms").
 */
final class ConfigApi {
    private ConfigApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        V.serve(s, "config/getKey", req -> {
            JsonObject config = Nw.object(store, "config");
            String key = req.get("key", "");
            if (!config.has(key)) return Json.fail(404, "没有该配置");
            JsonElement v = config.get(key);
            return Json.ok(v.isJsonPrimitive() ? v.getAsString() : v.toString());
        });

        // data: model.GetCoinConfig as JSON text
        V.serve(s, "config/getEventKey", req -> {
            JsonObject events = Nw.object(store, "eventConfig");
            String key = req.get("key", "");
            if (!events.has(key)) return Json.fail(404, "没有该配置");
            JsonObject event = events.getAsJsonObject(key).deepCopy();
            if (event.has("countFrom")) {
                event.addProperty("count", Nw.num(Nw.object(store, "nwConfig"), Nw.str(event, "countFrom")));
                event.remove("countFrom");
            }
            return Json.ok(event.toString());
        });

        V.serve(s, "group/onboardAds", req -> list(entities(store, groups(store, "ONBOARD"), store.userByAuth(req))));

        // the entities of every group of the type
        V.serve(s, "group/entities", req -> {
            if (req.get("type", "").isEmpty()) return Json.fail(1, "参数错误");
            return list(entities(store, groups(store, req.get("type")), store.userByAuth(req)));
        });

        // the entities of one group of the type: the one after prevGroupId, so each call shows another batch
        V.serve(s, "group/randomGroup", req -> {
            if (req.get("type", "").isEmpty()) return Json.fail(1, "参数错误");
            List<JsonObject> groups = groups(store, req.get("type"));
            List<JsonObject> one = new ArrayList<>();
            if (!groups.isEmpty()) {
                int prev = groups.indexOf(Nw.find(store.array("groups"), "id", req.get("prevGroupId")));
                one.add(groups.get((prev + 1) % groups.size()));
            }
            return list(entities(store, one, store.userByAuth(req)));
        });

        // data: bean.YZToken, the signed-in user's
        V.serveUser(s, "youzan/login", (req, u) -> Json.ok(youzanToken("user_" + u.id)));

        V.serve(s, "youzan/initToken", req -> Json.ok(youzanToken("guest_" + UUID.randomUUID().toString().replace("-", ""))));

        // live.bean.InkeResponse
        V.serve(s, "inke/page", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("message", "");
            o.addProperty("ret", 0);
            o.addProperty("msg", "success");
            o.add("radio_list", store.array("liveRooms"));
            return o;
        });
    }

    private static Map<String, Object> list(JsonArray items) {
        return Json.ok(items, items.size());
    }

    private static List<JsonObject> groups(Store store, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : Nw.list(store.array("groups"))) {
            if (Nw.str(g, "type").equals(type)) found.add(g);
        }
        return found;
    }

    /** bean.GroupEntityBean of every entity of the groups, the named items looked up. */
    private static JsonArray entities(Store store, List<JsonObject> groups, Store.User viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            for (JsonObject e : Nw.list(g.getAsJsonArray("entities"))) {
                JsonObject o = new JsonObject();
                o.addProperty("groupId", Nw.num(g, "id"));
                for (Map.Entry<String, JsonElement> f : e.entrySet()) {
                    JsonElement v = f.getValue();
                    String id = v.isJsonPrimitive() ? v.getAsString() : "";
                    JsonObject item;
                    switch (f.getKey()) {
                        case "star":
                            item = V.byId(store, "stars", id);
                            if (item != null) o.add("star", StarApi.starBean(store, item, viewer));
                            break;
                        case "content":
                            item = V.byId(store, "contents", id);
                            if (item != null) o.add("content", ContentApi.contentBean(store, item, viewer));
                            break;
                        case "product":
                            item = V.byId(store, "products", id);
                            if (item != null) o.add("product", MallApi.productBean(item));
                            break;
                        case "crowdfunding":
                            item = V.byId(store, "crowdfundings", id);
                            if (item != null) o.add("crowdfunding", CrowdApi.crowdBean(store, item));
                            break;
                        case "auction":
                            item = V.byId(store, "auctions", id);
                            if (item != null) o.add("auction", AuctionApi.auctionBean(store, item));
                            break;
                        default:
                            // banner, shopBanner, productNavigation: written out, with the content or product they name
                            item = v.getAsJsonObject().deepCopy();
                            JsonObject content = V.byId(store, "contents", Nw.str(item, "contentId"));
                            if (content != null) item.add("content", ContentApi.contentBean(store, content, viewer));
                            JsonObject product = V.byId(store, "products", Nw.str(item, "productId"));
                            if (product != null) item.add("productBean", MallApi.productBean(product));
                            o.add(f.getKey(), item);
                    }
                }
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject youzanToken(String cookie) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("cookie_key", "open_cookie_yuwan");
        o.addProperty("cookie_value", cookie);
        return o;
    }
}
