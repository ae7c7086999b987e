package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Retrofit API: the daily sign-in (one a day, a reward per day of a cycle from data.json
 * "signRewards", coins go to the balance), the prizes it gives ("signOrders"), and the prizes won
 * in the lottery page ("prizeOrders") that are claimed with an address.
 */
final class SignApi {
    private SignApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        Nw.serve(s, "getSignStatus", req -> {
            Store.User u = store.userById(req.get("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("show", Nw.flag(Nw.object(store, "nwConfig"), "signShow"));
            o.addProperty("whetherSign", signedToday(store, u));
            return Json.nwOk(o);
        });

        Nw.serve(s, "getSign", req -> {
            Store.User u = store.userById(req.get("userId"));
            boolean today = signedToday(store, u);
            int streak = streak(store, u);
            JsonArray rewards = store.array("signRewards");
            // the place in the reward cycle: the cells already signed in this round
            int inCycle = today ? (streak - 1) % rewards.size() + 1 : streak % rewards.size();
            LocalDate first = store.today().minusDays(today ? inCycle - 1 : inCycle);
            JsonArray items = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) {
                JsonObject r = rewards.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Nw.num(r, "day"));
                item.addProperty("dayName", Nw.str(r, "dayName"));
                item.addProperty("signDay", first.plusDays(i).toString());
                item.addProperty("type", Nw.str(r, "type"));
                item.addProperty("name", Nw.str(r, "name"));
                item.addProperty("codeId", Nw.num(r, "codeId"));
                item.addProperty("cover", Nw.str(r, "cover"));
                item.addProperty("whetherSign", i < inCycle);
                item.addProperty("userContinuitySign", inCycle);
                item.addProperty("taDayWhetherSign", today);
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("show", Nw.flag(Nw.object(store, "nwConfig"), "signShow"));
            o.addProperty("userContinuitySign", streak);
            o.addProperty("whetherSign", today);
            o.add("sign", items);
            return Json.nwOk(o);
        });

        Nw.serve(s, "userSign", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            if (signedToday(store, u)) return Json.nwFail(10003, "今天已经签到过了");
            u.signStreak = streak(store, u) + 1;
            u.lastSignDate = store.today().toString();
            JsonArray rewards = store.array("signRewards");
            JsonObject r = rewards.get((u.signStreak - 1) % rewards.size()).getAsJsonObject();
            String type = Nw.str(r, "type");
            JsonObject sign = new JsonObject();
            sign.addProperty("type", type);
            sign.addProperty("name", Nw.str(r, "name"));
            sign.addProperty("cover", Nw.str(r, "cover"));
            JsonObject o = new JsonObject();
            o.add("sign", sign);
            if ("YUWAN_BI".equals(type)) {
                int coins = Integer.parseInt(Nw.str(r, "name"));
                u.balance += coins;
                store.addFlow(u, "SIGN_SEND_YUWAN", coins);
                o.addProperty("status", "PULL_DOWN");
                o.addProperty("h5URL", "");
                return Json.nwOk(o);
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", store.nextId());
            order.addProperty("userId", u.id);
            order.addProperty("type", type);
            order.addProperty("name", Nw.str(r, "name"));
            order.addProperty("cover", Nw.str(r, "cover"));
            order.addProperty("time", store.now());
            order.addProperty("status", "UN_PULLDOWN");
            order.addProperty("h5URL", "");
            JsonArray codes = r.has("codes") ? r.getAsJsonArray("codes") : new JsonArray();
            if ("CARD".equals(type) && codes.size() > 0) {
                // a card with codes left is handed out at once, its code sent as a message
                String code = codes.remove(0).getAsString();
                order.addProperty("status", "PULL_DOWN");
                order.addProperty("code", code);
                order.addProperty("h5URL", Nw.str(r, "h5URL") + "?code=" + code);
                store.addMsg(u.id, 101, 101, "签到奖励兑换码", "您签到获得的" + Nw.str(r, "name") + "兑换码：" + code, "");
            }
            store.array("signOrders").add(order);
            o.addProperty("status", Nw.str(order, "status"));
            o.addProperty("h5URL", Nw.str(order, "h5URL"));
            o.addProperty("signOrderId", Nw.num(order, "id"));
            return Json.nwOk(o);
        });

        Nw.serve(s, "userSignOrder", req -> {
            JsonObject o = new JsonObject();
            o.add("signOrder", Nw.page(Nw.newestOf(store.array("signOrders"), req.get("userId")), req));
            return Json.nwOk(o);
        });

        Nw.serve(s, "getOrderById", req -> {
            JsonObject order = Nw.find(store.array("signOrders"), "id", req.get("id"));
            if (order == null) return Json.nwFail(10003, "奖品不存在");
            JsonObject o = new JsonObject();
            o.add("signOrder", order);
            return Json.nwOk(o);
        });

        Nw.serve(s, "signExchange", req -> claim(Nw.find(store.array("signOrders"), "id", req.get("id")), req.get("address")));

        Nw.serve(s, "findCardById", req -> {
            JsonObject prize = Nw.find(store.array("prizeOrders"), "id", req.get("orderId"));
            if (prize == null) return Json.nwFail(10003, "奖品不存在");
            return Json.nwOk(prize);
        });

        Nw.serve(s, "receivePrize", req -> claim(Nw.find(store.array("prizeOrders"), "id", req.get("orderId")), req.get("address")));
    }

    /** Claims a physical prize: sets its address and marks it handed out. */
    private static Object claim(JsonObject order, String addressText) {
        if (order == null) return Json.nwFail(10003, "奖品不存在");
        if (!"UN_PULLDOWN".equals(Nw.str(order, "status"))) return Json.nwFail(10003, "奖品已领取");
        if ("CARD".equals(Nw.str(order, "type"))) return Json.nwFail(10003, "卡券奖品将通过站内信发放，无需填写地址");
        JsonObject address = Nw.address(addressText);
        if (address == null) return Json.nwFail(10003, "请完善地址信息之后再领取！");
        order.add("address", address);
        order.addProperty("status", "PULL_DOWN");
        return Json.nwOk(order);
    }

    private static boolean signedToday(Store store, Store.User u) {
        return u != null && store.today().toString().equals(u.lastSignDate);
    }

    /** Days signed in a row, kept only while the last sign-in was today or yesterday. */
    private static int streak(Store store, Store.User u) {
        if (u == null || u.lastSignDate == null) return 0;
        LocalDate last = LocalDate.parse(u.lastSignDate);
        return last.isBefore(store.today().minusDays(1)) ? 0 : u.signStreak;
    }
}
