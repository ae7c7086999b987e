package com.velsania.yuwan.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Volley API, crowdfunding (content.json "crowdfundings", each with its grades in
 * "crowdfundingRanges"): lists by stage, a project, follows, orders of a grade paid with coins
 * ("crowdOrders"), and the order actions. A project's stage follows the clock; when it ends it
 * succeeds if the target was reached, else it fails and the coins paid for it go back.
 */
final class CrowdApi {
    private CrowdApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("crowdfundings"), V.now(store));
        V.resolveTimes(store.array("crowdOrders"), V.now(store));

        list(s, "crowdfunding/crowdfundings/last", "startTime", true, "ONLINE", "BEFORE_START");
        list(s, "crowdfunding/crowdfundings/announce", "startTime", false, "BEFORE_START");
        list(s, "crowdfunding/crowdfundings/willfinish", "endTime", false, "ONLINE");
        list(s, "crowdfunding/crowdfundings/finished", "endTime", true, "FINISH_SUCCESS", "FINISH_FAILED");

        V.serve(s, "crowdfunding/crowdfundings/", req -> {
            JsonObject c = V.byId(store, "crowdfundings", req.path.substring("crowdfunding/crowdfundings/".length()));
            if (c == null) return Json.fail(404, "众筹项目不存在");
            return Json.ok(crowdBean(store, c));
        });

        V.serveUser(s, "subscribe/subscribeCrowdfunding", (req, u) -> {
            JsonObject c = V.byId(store, "crowdfundings", req.get("crowdfundingId"));
            if (c == null) return Json.fail(404, "众筹项目不存在");
            V.subscribe(store, u, "CROWDFUNDING", Nw.num(c, "id"));
            return Json.ok(true);
        });

        V.serveUser(s, "subscribe/mySubscribeCrowdfundings", (req, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (int id : V.subscribedIds(store, u, "CROWDFUNDING")) {
                JsonObject c = V.byId(store, "crowdfundings", String.valueOf(id));
                if (c != null) found.add(crowdBean(store, c));
            }
            return V.page(found, req);
        });

        // data: the order number; the order waits for payment (crowdfunding/payOrder)
        V.serveUser(s, "crowdfunding/addOrder", (req, u) -> {
            JsonObject range = range(store, req.get("crowdfundingRangeId"));
            if (range == null) return Json.fail(404, "众筹档位不存在");
            JsonObject c = V.byId(store, "crowdfundings", Nw.str(range, "crowdfundingId"));
            String refused = refusal(store, c, range, req.getInt("buyCount", 0));
            if (refused != null) return Json.fail(1, refused);
            if (u.address == null) return Json.fail(1, "请先填写收货地址");
            int id = store.nextId();
            JsonObject o = MallApi.newOrder(store, u, id, V.orderNo(store, "F", id), u.address);
            o.addProperty("crowdfundingId", Nw.num(c, "id"));
            o.addProperty("crowdfundingRangeId", Nw.num(range, "id"));
            o.addProperty("buyCount", req.getInt("buyCount", 0));
            o.addProperty("price", Nw.num(range, "price") * req.getInt("buyCount", 0));
            store.array("crowdOrders").add(o);
            return Json.ok(Nw.str(o, "orderNo"));
        });

        V.serveUser(s, "crowdfunding/payOrder", (req, u) -> {
            JsonObject o = myOrder(store, u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!MallApi.unpaid(o)) return Json.fail(1, "订单不是待支付状态");
            JsonObject range = range(store, Nw.str(o, "crowdfundingRangeId"));
            JsonObject c = V.byId(store, "crowdfundings", Nw.str(o, "crowdfundingId"));
            String refused = refusal(store, c, range, Nw.num(o, "buyCount"));
            if (refused != null) return Json.fail(1, refused);
            int cost = Nw.num(o, "price");
            if (u.balance < cost) return Json.fail(1, "余额不足");
            u.balance -= cost;
            store.addFlow(u, "PAY_CROWDFUND", -cost);
            range.addProperty("currentJoinNum", Nw.num(range, "currentJoinNum") + Nw.num(o, "buyCount"));
            c.addProperty("sumPrice", Nw.num(c, "sumPrice") + cost);
            c.addProperty("joinNum", Nw.num(c, "joinNum") + 1);
            MallApi.paid(store, o);
            return Json.ok(true);
        });

        V.serveUser(s, "crowdfunding/crowdfundingOrders/", (req, u) -> {
            settleAll(store);
            MallApi.expire(store, "crowdOrders");
            JsonObject o = Nw.find(store.array("crowdOrders"), "id", req.path.substring("crowdfunding/crowdfundingOrders/".length()));
            if (o == null || Nw.num(o, "userId") != u.id) return Json.fail(404, "订单不存在");
            return Json.ok(orderBean(store, o, u));
        });

        V.serveUser(s, "crowdfunding/myCrowdundingOrders", (req, u) -> {
            settleAll(store);
            MallApi.expire(store, "crowdOrders");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Nw.list(store.array("crowdOrders"))) {
                if (Nw.num(o, "userId") == u.id) found.add(0, orderBean(store, o, u));
            }
            return V.page(found, req);
        });

        MallApi.orderActions(s, "crowdOrders", "crowdfunding/confirmOrderReceived",
                "crowdfunding/crowdfundingOrders/cancel", "crowdfunding/crowdfundingOrders/delete");
    }

    /** A list of the projects in the stages, sorted by a time field. */
    private static void list(ApiServer s, String path, String timeField, boolean newestFirst, String... stages) {
        V.serve(s, path, req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : Nw.list(s.store.array("crowdfundings"))) {
                if (Arrays.asList(stages).contains(status(s.store, c))) found.add(c);
            }
            found.sort((a, b) -> (newestFirst ? -1 : 1) * Long.compare(V.lng(a, timeField), V.lng(b, timeField)));
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject c : found) beans.add(crowdBean(s.store, c));
            return V.page(beans, req);
        });
    }

    /** Why the grade can't be bought now in that number, or null. */
    private static String refusal(Store store, JsonObject c, JsonObject range, int count) {
        if (c == null || range == null) return "众筹档位不存在";
        if (!"ONLINE".equals(status(store, c))) return "众筹项目不在进行中";
        if (count < 1) return "购买数量不正确";
        int max = Nw.num(range, "maxJoinNum");
        if (max > 0 && Nw.num(range, "currentJoinNum") + count > max) return "该档位名额不足";
        return null;
    }

    /** The project's stage by the clock; an ended project is settled once (see the class comment). */
    static String status(Store store, JsonObject c) {
        if (c.has("status")) return Nw.str(c, "status");
        long now = V.now(store);
        if (now < V.lng(c, "startTime")) return "BEFORE_START";
        if (now < V.lng(c, "endTime")) return "ONLINE";
        boolean success = Nw.num(c, "sumPrice") >= Nw.num(c, "targetSumPrice");
        c.addProperty("status", success ? "FINISH_SUCCESS" : "FINISH_FAILED");
        for (JsonObject o : Nw.list(store.array("crowdOrders"))) {
            if (Nw.num(o, "crowdfundingId") != Nw.num(c, "id")) continue;
            Store.User u = store.users.get(Nw.num(o, "userId"));
            if (MallApi.unpaid(o)) {
                o.addProperty("status", "CLOSED");
            } else if (!success && "PAYED".equals(Nw.str(o, "status")) && u != null) {
                o.addProperty("status", "CLOSED");
                u.balance += Nw.num(o, "price");
                store.addFlow(u, "PLATFORM", Nw.num(o, "price"));
            }
        }
        return Nw.str(c, "status");
    }

    private static void settleAll(Store store) {
        for (JsonObject c : Nw.list(store.array("crowdfundings"))) status(store, c);
    }

    /** The user's order, after settling the ended projects. */
    private static JsonObject myOrder(Store store, Store.User u, String orderNo) {
        settleAll(store);
        return MallApi.myOrder(store, "crowdOrders", u, orderNo);
    }

    /** bean.crowdfunding.CrowdfundingBean: the project with its stage and grades. */
    static JsonObject crowdBean(Store store, JsonObject c) {
        String status = status(store, c);
        JsonObject o = c.deepCopy();
        o.addProperty("status", status);
        return o;
    }

    static JsonObject range(Store store, String id) {
        for (JsonObject c : Nw.list(store.array("crowdfundings"))) {
            JsonObject r = Nw.find(c.getAsJsonArray("crowdfundingRanges"), "id", id);
            if (r != null) return r;
        }
        return null;
    }

    /** bean.crowdfunding.CrowdfundingOrderBean. */
    private static JsonObject orderBean(Store store, JsonObject o, Store.User u) {
        JsonObject bean = new JsonObject();
        JsonObject c = V.byId(store, "crowdfundings", Nw.str(o, "crowdfundingId"));
        if (c != null) bean.add("crowdfunding", crowdBean(store, c));
        bean.add("crowdfundingRange", range(store, Nw.str(o, "crowdfundingRangeId")));
        bean.add("crowdfundingOrder", MallApi.order(o));
        bean.add("user", UserApi.userBean(u, MallApi.address(o)));
        return bean;
    }
}
