package com.velsania.yuwan.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Volley API, auctions (content.json "auctions"): lists by stage, an auction, follows, start/end
 * reminders ("auctionReminds"), the bail paid with coins ("auctionBails"), bids ("auctionBids";
 * a bid raises the current price, and one in the last delay cycle moves the end by a cycle),
 * and the winner's order ("auctionOrders"), paid with coins less the bail. An auction's stage
 * follows the clock; when it ends the top bid wins, and the other bidders get their bail back.
 */
final class AuctionApi {
    private AuctionApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("auctions"), V.now(store));
        V.resolveTimes(store.array("auctionBids"), V.now(store));
        V.resolveTimes(store.array("auctionBails"), V.now(store));
        V.resolveTimes(store.array("auctionOrders"), V.now(store));

        list(s, "auction/auctions/last", "starTime", true, "ONLINE", "BEFORE_START");
        list(s, "auction/auctions/announce", "starTime", false, "BEFORE_START");
        list(s, "auction/auctions/willfinish", "endTime", false, "ONLINE");
        list(s, "auction/auctions/finished", "endTime", true, "FINISH_SUCCESS", "FINISH_FAILED");

        V.serve(s, "auction/auctions/", req -> {
            JsonObject a = V.byId(store, "auctions", req.path.substring("auction/auctions/".length()));
            if (a == null) return Json.fail(404, "拍卖不存在");
            return Json.ok(auctionBean(store, a));
        });

        V.serveUser(s, "subscribe/subscribeAuction", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            V.subscribe(store, u, "AUCTION", Nw.num(a, "id"));
            return Json.ok(true);
        });

        V.serveUser(s, "subscribe/mySubscribeAuctions", (req, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (int id : V.subscribedIds(store, u, "AUCTION")) {
                JsonObject a = V.byId(store, "auctions", String.valueOf(id));
                if (a != null) found.add(auctionBean(store, a));
            }
            return V.page(found, req);
        });

        // type START (before the start) or END (while online)
        V.serveUser(s, "auction/addRemind", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            String type = req.get("type", "");
            String status = status(store, a);
            if (!(type.equals("START") && status.equals("BEFORE_START") || type.equals("END") && status.equals("ONLINE"))) {
                return Json.fail(1, "当前不能设置该提醒");
            }
            if (remind(store, u, a, type) == null) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", u.id);
                r.addProperty("auctionId", Nw.num(a, "id"));
                r.addProperty("type", type);
                store.array("auctionReminds").add(r);
            }
            return Json.ok(true);
        });

        V.serveUser(s, "auction/deleteRemind", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            JsonObject r = remind(store, u, a, req.get("type", ""));
            if (r == null) return Json.fail(1, "没有设置该提醒");
            store.array("auctionReminds").remove(r);
            return Json.ok(true);
        });

        V.serveUser(s, "auction/isNeedRemind", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            return Json.ok(remind(store, u, a, req.get("type", "")) != null);
        });

        V.serveUser(s, "auction/payBail", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            String status = status(store, a);
            if (!status.equals("BEFORE_START") && !status.equals("ONLINE")) return Json.fail(1, "拍卖已结束");
            if (bail(store, u.id, a) != null) return Json.fail(1, "已缴纳保证金");
            if (u.address == null) return Json.fail(1, "请先填写收货地址");
            int amount = Nw.num(a, "bail");
            if (u.balance < amount) return Json.fail(1, "余额不足");
            u.balance -= amount;
            store.addFlow(u, "PAY_BAIL", -amount);
            JsonObject b = new JsonObject();
            b.addProperty("userId", u.id);
            b.addProperty("auctionId", Nw.num(a, "id"));
            b.addProperty("amount", amount);
            b.addProperty("time", V.now(store));
            b.addProperty("status", "PAID");
            store.array("auctionBails").add(b);
            return Json.ok(true);
        });

        V.serveUser(s, "auction/isPayBail", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            status(store, a);
            return Json.ok(bail(store, u.id, a) != null);
        });

        V.serveUser(s, "auction/bid", (req, u) -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            if (!status(store, a).equals("ONLINE")) return Json.fail(1, "拍卖不在进行中");
            if (bail(store, u.id, a) == null) return Json.fail(1, "请先缴纳保证金");
            if (!V.isInt(req.get("price"))) return Json.fail(1, "出价不正确");
            int price = Integer.parseInt(req.get("price"));
            JsonObject top = topBid(store, a);
            int min = top == null ? Nw.num(a, "basePrice") : Nw.num(a, "currentMaxPrice") + Nw.num(a, "priceRange");
            if (price < min) return Json.fail(1, "出价不能低于" + min);
            if (top != null && Nw.num(top, "userId") == u.id) return Json.fail(1, "您已是当前最高出价");
            JsonObject b = new JsonObject();
            b.addProperty("id", store.nextId());
            b.addProperty("userId", u.id);
            b.addProperty("auctionId", Nw.num(a, "id"));
            b.addProperty("price", price);
            b.addProperty("time", V.now(store));
            store.array("auctionBids").add(b);
            a.addProperty("currentMaxPrice", price);
            // a bid in the last delay cycle keeps the auction open one more cycle
            long cycle = Nw.num(a, "peroid") * V.MINUTE;
            if (V.lng(a, "endTime") - V.now(store) < cycle) a.addProperty("endTime", V.now(store) + cycle);
            return Json.ok(true);
        });

        // newest first; count: all the bids
        V.serve(s, "auction/bids", req -> {
            JsonObject a = V.byId(store, "auctions", req.get("auctionId"));
            if (a == null) return Json.fail(404, "拍卖不存在");
            JsonObject bean = auctionBean(store, a);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : bids(store, a)) {
                JsonObject order = b.deepCopy();
                order.addProperty("status", "BID");
                JsonObject item = new JsonObject();
                item.add("auctionOrder", order);
                item.add("auctionBean", bean);
                Store.User bidder = store.users.get(Nw.num(b, "userId"));
                if (bidder != null) item.add("userBean", UserApi.userBean(bidder));
                found.add(item);
            }
            return V.page(found, req);
        });

        // the price less the bail already paid
        V.serveUser(s, "auction/payOrder", (req, u) -> {
            settleAll(store);
            JsonObject o = MallApi.myOrder(store, "auctionOrders", u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!MallApi.unpaid(o)) return Json.fail(1, "订单不是待支付状态");
            JsonObject a = V.byId(store, "auctions", Nw.str(o, "auctionId"));
            JsonObject bail = bail(store, u.id, a);
            int cost = Nw.num(o, "price") - (bail == null ? 0 : Nw.num(bail, "amount"));
            if (u.balance < cost) return Json.fail(1, "余额不足");
            u.balance -= cost;
            store.addFlow(u, "PAY_AUCTION", -cost);
            if (bail != null) bail.addProperty("status", "USED");
            MallApi.paid(store, o);
            return Json.ok(true);
        });

        V.serveUser(s, "auction/auctionOrders/", (req, u) -> {
            settleAll(store);
            MallApi.expire(store, "auctionOrders");
            JsonObject o = Nw.find(store.array("auctionOrders"), "id", req.path.substring("auction/auctionOrders/".length()));
            if (o == null || Nw.num(o, "userId") != u.id) return Json.fail(404, "订单不存在");
            return Json.ok(orderBean(store, o, u));
        });

        V.serveUser(s, "auction/auctions/myAuctionOrders", (req, u) -> {
            settleAll(store);
            MallApi.expire(store, "auctionOrders");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Nw.list(store.array("auctionOrders"))) {
                if (Nw.num(o, "userId") == u.id) found.add(0, orderBean(store, o, u));
            }
            return V.page(found, req);
        });

        MallApi.orderActions(s, "auctionOrders", "auction/confirmOrderReceived",
                "auction/auctionOrders/cancel", "auction/auctionOrders/delete");
    }

    /** A list of the auctions in the stages, sorted by a time field. */
    private static void list(ApiServer s, String path, String timeField, boolean newestFirst, String... stages) {
        V.serve(s, path, req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : Nw.list(s.store.array("auctions"))) {
                if (Arrays.asList(stages).contains(status(s.store, a))) found.add(a);
            }
            found.sort((x, y) -> (newestFirst ? -1 : 1) * Long.compare(V.lng(x, timeField), V.lng(y, timeField)));
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject a : found) beans.add(auctionBean(s.store, a));
            return V.page(beans, req);
        });
    }

    /** The auction's stage by the clock; an ended auction is settled once (see the class comment). */
    static String status(Store store, JsonObject a) {
        if (a.has("status")) return Nw.str(a, "status");
        long now = V.now(store);
        if (now < V.lng(a, "starTime")) return "BEFORE_START";
        if (now < V.lng(a, "endTime")) return "ONLINE";
        JsonObject top = topBid(store, a);
        Store.User winner = top == null ? null : store.users.get(Nw.num(top, "userId"));
        a.addProperty("status", winner != null ? "FINISH_SUCCESS" : "FINISH_FAILED");
        if (winner != null) {
            a.addProperty("awardUserId", winner.id);
            int id = store.nextId();
            JsonObject o = MallApi.newOrder(store, winner, id, V.orderNo(store, "A", id), winner.address);
            o.addProperty("auctionId", Nw.num(a, "id"));
            o.addProperty("price", Nw.num(top, "price"));
            store.array("auctionOrders").add(o);
        }
        for (JsonObject b : Nw.list(store.array("auctionBails"))) {
            Store.User u = store.users.get(Nw.num(b, "userId"));
            if (Nw.num(b, "auctionId") != Nw.num(a, "id") || u == null || u == winner || !"PAID".equals(Nw.str(b, "status"))) continue;
            b.addProperty("status", "REFUNDED");
            u.balance += Nw.num(b, "amount");
            store.addFlow(u, "REBACK_BAIL", Nw.num(b, "amount"));
        }
        return Nw.str(a, "status");
    }

    private static void settleAll(Store store) {
        for (JsonObject a : Nw.list(store.array("auctions"))) status(store, a);
    }

    /** bean.AuctionBean: the auction with its stage and, once won, the winner. */
    static JsonObject auctionBean(Store store, JsonObject a) {
        String status = status(store, a);
        JsonObject o = a.deepCopy();
        o.addProperty("status", status);
        o.remove("awardUserId");
        Store.User winner = store.users.get(Nw.num(a, "awardUserId"));
        if (winner != null) o.add("awardUser", UserApi.userBean(winner));
        return o;
    }

    /** The bail the user paid (and has not had back) for the auction, or null. */
    private static JsonObject bail(Store store, int userId, JsonObject a) {
        for (JsonObject b : Nw.list(store.array("auctionBails"))) {
            if (Nw.num(b, "userId") == userId && Nw.num(b, "auctionId") == Nw.num(a, "id") && !"REFUNDED".equals(Nw.str(b, "status"))) return b;
        }
        return null;
    }

    private static JsonObject remind(Store store, Store.User u, JsonObject a, String type) {
        for (JsonObject r : Nw.list(store.array("auctionReminds"))) {
            if (Nw.num(r, "userId") == u.id && Nw.num(r, "auctionId") == Nw.num(a, "id") && Nw.str(r, "type").equals(type)) return r;
        }
        return null;
    }

    /** The auction's bids, newest first. */
    private static List<JsonObject> bids(Store store, JsonObject a) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : Nw.list(store.array("auctionBids"))) {
            if (Nw.num(b, "auctionId") == Nw.num(a, "id")) found.add(0, b);
        }
        return found;
    }

    private static JsonObject topBid(Store store, JsonObject a) {
        JsonObject top = null;
        for (JsonObject b : bids(store, a)) {
            if (top == null || Nw.num(b, "price") > Nw.num(top, "price")) top = b;
        }
        return top;
    }

    /** bean.AuctionOrderBean of a won auction's order. */
    private static JsonObject orderBean(Store store, JsonObject o, Store.User u) {
        JsonObject bean = new JsonObject();
        bean.add("auctionOrder", MallApi.order(o));
        JsonObject a = V.byId(store, "auctions", Nw.str(o, "auctionId"));
        if (a != null) bean.add("auctionBean", auctionBean(store, a));
        bean.add("userBean", UserApi.userBean(u, MallApi.address(o)));
        return bean;
    }
}
