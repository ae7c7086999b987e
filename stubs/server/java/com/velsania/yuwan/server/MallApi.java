package com.velsania.yuwan.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Volley API, the coin store: a product (the Retrofit API's "products"), favourites, product
 * orders paid with coins ("shopOrders"), the user's orders by month, and coin recharges
 * ("coinCharges"). A recharge is paid with Alipay or WeChat Pay, which is billing: the pay data
 * is handed out, but the charge stays unpaid here unless a test marks it paid (markChargePaid).
 */
final class MallApi {
    static final long PAY_TIME_LIMIT = 30 * V.MINUTE;

    private MallApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("favorites"), V.now(store));

        V.serve(s, "product/products/", req -> {
            JsonObject p = V.byId(store, "products", req.path.substring("product/products/".length()));
            if (p == null) return Json.fail(404, "商品不存在");
            return Json.ok(productBean(p));
        });

        // targetIds: product ids joined by commas
        V.serveUser(s, "favorite/favorite", (req, u) -> {
            List<JsonObject> products = products(store, req);
            if (products == null) return Json.fail(1, "商品不存在");
            for (JsonObject p : products) {
                if (favorite(store, u, Nw.num(p, "id")) != null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("id", store.nextId());
                f.addProperty("userId", u.id);
                f.addProperty("targetType", "PRODUCT");
                f.addProperty("targetId", Nw.num(p, "id"));
                f.addProperty("time", V.now(store));
                store.array("favorites").add(f);
            }
            return Json.ok(true);
        });

        V.serveUser(s, "favorite/unFavorite", (req, u) -> {
            List<JsonObject> products = products(store, req);
            if (products == null) return Json.fail(1, "商品不存在");
            for (JsonObject p : products) {
                if (favorite(store, u, Nw.num(p, "id")) == null) return Json.fail(1, "没有收藏 " + Nw.str(p, "name"));
            }
            for (JsonObject p : products) store.array("favorites").remove(favorite(store, u, Nw.num(p, "id")));
            return Json.ok(true);
        });

        V.serveUser(s, "favorite/isFavorite", (req, u) -> {
            if (!"PRODUCT".equals(req.get("targetType"))) return Json.fail(1, "参数错误");
            JsonObject p = V.byId(store, "products", req.get("targetId"));
            if (p == null) return Json.fail(404, "商品不存在");
            return Json.ok(favorite(store, u, Nw.num(p, "id")) != null);
        });

        V.serveUser(s, "favorite/myFavorites", (req, u) -> {
            if (!"PRODUCT".equals(req.get("targetType"))) return Json.fail(1, "参数错误");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : Nw.list(store.array("favorites"))) {
                JsonObject p = V.byId(store, "products", Nw.str(f, "targetId"));
                if (Nw.num(f, "userId") != u.id || p == null) continue;
                JsonObject bean = new JsonObject();
                bean.add("favorite", f);
                bean.add("product", productBean(p));
                bean.add("userBean", UserApi.userBean(u));
                found.add(0, bean);
            }
            return V.page(found, req);
        });

        // id: the product; the order waits for payment (product/payOrder)
        V.serveUser(s, "product/addOrder", (req, u) -> {
            JsonObject p = V.byId(store, "products", req.get("id"));
            if (p == null) return Json.fail(404, "商品不存在");
            int count = req.getInt("buyCount", 0);
            if (count < 1) return Json.fail(1, "购买数量不正确");
            if (Nw.num(p, "remain") < count) return Json.fail(1, "商品库存不足");
            boolean card = "CARD".equals(Nw.str(p, "type"));
            if (!card && u.address == null) return Json.fail(1, "请先填写收货地址");
            int id = store.nextId();
            JsonObject o = newOrder(store, u, id, V.orderNo(store, "P", id), card ? null : u.address);
            o.addProperty("productId", Nw.num(p, "id"));
            o.addProperty("buyCount", count);
            o.addProperty("price", Nw.num(p, "price") * count);
            store.array("shopOrders").add(o);
            return Json.ok(Nw.str(o, "orderNo"));
        });

        V.serveUser(s, "product/payOrder", (req, u) -> {
            JsonObject o = myOrder(store, "shopOrders", u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!unpaid(o)) return Json.fail(1, "订单不是待支付状态");
            JsonObject p = V.byId(store, "products", Nw.str(o, "productId"));
            int count = Nw.num(o, "buyCount");
            if (p == null || Nw.num(p, "remain") < count) return Json.fail(1, "商品库存不足");
            int cost = Nw.num(o, "price");
            if (u.balance < cost) return Json.fail(1, "余额不足");
            u.balance -= cost;
            store.addFlow(u, "PAY_PRODUCT", -cost);
            p.addProperty("remain", Nw.num(p, "remain") - count);
            paid(store, o);
            return Json.ok(true);
        });

        V.serveUser(s, "product/productOrders/getByOrderNO", (req, u) -> {
            JsonObject o = myOrder(store, "shopOrders", u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            JsonObject bean = new JsonObject();
            bean.add("productOrder", order(o));
            JsonObject p = V.byId(store, "products", Nw.str(o, "productId"));
            if (p != null) bean.add("product", productBean(p));
            bean.add("user", UserApi.userBean(u, address(o)));
            return Json.ok(bean);
        });

        orderActions(s, "shopOrders", "product/confirmOrderReceived", "product/productOrders/cancel", "product/productOrders/delete");

        // the user's product orders of a month (startTime, endTime), this store's and the exchange store's
        V.serveUser(s, "order/orders", (req, u) -> {
            long from = UserApi.parseLong(req.get("startTime"), Long.MIN_VALUE);
            long to = UserApi.parseLong(req.get("endTime"), Long.MAX_VALUE);
            expire(store, "shopOrders");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Nw.list(store.array("shopOrders"))) {
                if (Nw.num(o, "userId") == u.id) found.add(orderBean(store, o, V.lng(o, "time"), Nw.num(o, "price")));
            }
            for (JsonObject o : Nw.list(store.array("productOrders"))) {
                if (Nw.num(o, "userId") == u.id) found.add(orderBean(store, o, V.textTime(Nw.str(o, "time")), Nw.num(o, "price") * Nw.num(o, "buyCount")));
            }
            found.removeIf(b -> V.lng(b.getAsJsonObject("order"), "time") < from || V.lng(b.getAsJsonObject("order"), "time") >= to);
            found.sort((a, b) -> Long.compare(V.lng(b.getAsJsonObject("order"), "time"), V.lng(a.getAsJsonObject("order"), "time")));
            return V.page(found, req);
        });

        // price: yuan, 10 coins each
        V.serveUser(s, "charge/addOrder", (req, u) -> {
            int price = req.getInt("price", 0);
            if (price < 1) return Json.fail(1, "充值金额不正确");
            int id = store.nextId();
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("orderNo", V.orderNo(store, "C", id));
            c.addProperty("userId", u.id);
            c.addProperty("price", price);
            c.addProperty("createTime", V.now(store));
            c.addProperty("modifyTime", V.now(store));
            c.addProperty("status", "INIT");
            store.array("coinCharges").add(c);
            return Json.ok(Nw.str(c, "orderNo"));
        });

        // payType ZHI_FU_BAO (data: AlipayMessage) or WEI_XIN (data: WechatPayResult); the charge stays unpaid
        V.serveUser(s, "pay/payOrder", (req, u) -> {
            if (!"ChargeOrder".equals(req.get("orderType"))) return Json.fail(1, "不支持的订单类型");
            JsonObject c = myOrder(store, "coinCharges", u, req.get("orderNO"));
            if (c == null) return Json.fail(404, "充值订单不存在");
            if ("FINISH".equals(Nw.str(c, "status"))) return Json.fail(1, "订单已支付");
            JsonObject config = Nw.object(store, "nwConfig");
            String amount = String.format("%.2f", (double) Nw.num(c, "price"));
            String payType = req.get("payType", "");
            if (payType.equals("ZHI_FU_BAO")) {
                String biz = "{\"out_trade_no\":\"" + Nw.str(c, "orderNo") + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"丸子充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                String orderStr = "app_id=" + Nw.str(config, "alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(store.now(), "UTF-8") + "&version=1.0";
                c.addProperty("type", payType);
                JsonObject o = new JsonObject();
                // The sign here is the lowercase hex MD5 of orderStr. Alipay works differently:
                // sign_type=RSA2, which this string declares, calls for an SHA256withRSA
                // signature. That signature is made with the merchant's private key and then
                // Base64- and URL-encoded.
                o.addProperty("orderStr", orderStr + "&sign=" + md5(orderStr));
                return Json.ok(o);
            } else if (payType.equals("WEI_XIN")) {
                JsonObject msg = new JsonObject();
                msg.addProperty("appid", Nw.str(config, "wechatAppId"));
                msg.addProperty("partnerid", Nw.str(config, "wechatPartnerId"));
                // In this stub the prepayid is a random "wx"-prefixed UUID. WeChat Pay works
                // differently: its prepay id comes back from the merchant's unified-order request
                // to WeChat Pay.
                msg.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                msg.addProperty("packageStr", "Sign=WXPay");
                msg.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                msg.addProperty("timestamp", V.now(store) / 1000);
                // In this stub the sign is the uppercase MD5 of this object's JSON text. WeChat
                // Pay's app-pay sign works differently: it is the MD5 of the parameters sorted by
                // name as key=value pairs joined by &, with the merchant's API key appended.
                msg.addProperty("sign", md5(msg.toString()).toUpperCase());
                c.addProperty("type", payType);
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.add("msg", msg);
                return Json.ok(o);
            }
            return Json.fail(1, "不支持的支付方式");
        });

        V.serveUser(s, "charge/getOrder", (req, u) -> {
            JsonObject c = myOrder(store, "coinCharges", u, req.get("orderNO"));
            if (c == null) return Json.fail(404, "充值订单不存在");
            return Json.ok(c);
        });

        V.serveUser(s, "charge/getMyChargeOrders", (req, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : Nw.list(store.array("coinCharges"))) {
                if (Nw.num(c, "userId") == u.id) found.add(0, c);
            }
            return V.page(found, req);
        });
    }

    /** For tests only: the payment of the recharge went through; the coins are added. */
    static void markChargePaid(ApiServer s, String orderNo) {
        synchronized (s.store) {
            JsonObject c = Nw.find(s.store.array("coinCharges"), "orderNo", orderNo);
            Store.User u = c == null ? null : s.store.users.get(Nw.num(c, "userId"));
            if (u != null && !"FINISH".equals(Nw.str(c, "status"))) {
                c.addProperty("status", "FINISH");
                c.addProperty("modifyTime", V.now(s.store));
                c.addProperty("outTradeNo", UUID.randomUUID().toString().replace("-", ""));
                u.balance += Nw.num(c, "price") * 10;
                s.store.addFlow(u, "CHARGE", Nw.num(c, "price") * 10);
            }
        }
    }

    /** For tests only: the merchant sent a paid product, crowdfunding or auction order (orderNo) with this tracking number. */
    static void ship(ApiServer s, String orderNo, String postId) {
        synchronized (s.store) {
            for (String array : new String[]{"shopOrders", "crowdOrders", "auctionOrders"}) {
                JsonObject o = Nw.find(s.store.array(array), "orderNo", orderNo);
                if (o != null && "PAYED".equals(Nw.str(o, "status"))) {
                    JsonObject express = new JsonObject();
                    express.addProperty("type", "shunfeng");
                    express.addProperty("postId", postId);
                    o.addProperty("kuaidiConfig", express.toString());
                    o.addProperty("sendTime", V.now(s.store));
                    o.addProperty("status", "SEND");
                }
            }
        }
    }

    /** bean.ProductBean of a product of the Retrofit API's store. */
    static JsonObject productBean(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "price", "remain", "cover", "articleItems"}) {
            if (p.has(f)) o.add(f, p.get(f));
        }
        o.addProperty("status", Nw.num(p, "remain") > 0 ? "ONLINE" : "SOLD_OUT");
        return o;
    }

    // orders of the three kinds: {id, orderNo, userId, status, time, payTime, sendTime, kuaidiConfig, address, ...}

    static JsonObject newOrder(Store store, Store.User u, int id, String orderNo, JsonObject address) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderNo", orderNo);
        o.addProperty("userId", u.id);
        o.addProperty("status", "WAIT_PAY");
        o.addProperty("time", V.now(store));
        o.addProperty("payTime", 0);
        o.addProperty("sendTime", 0);
        o.addProperty("kuaidiConfig", "");
        o.add("address", address == null ? null : address.deepCopy());
        return o;
    }

    /** The user's order by number, after closing the unpaid orders past their time. */
    static JsonObject myOrder(Store store, String array, Store.User u, String orderNo) {
        expire(store, array);
        JsonObject o = Nw.find(store.array(array), "orderNo", orderNo);
        return o != null && Nw.num(o, "userId") == u.id ? o : null;
    }

    /** An order not paid 30 minutes after it was made is closed (the app counts these minutes down). */
    static void expire(Store store, String array) {
        for (JsonObject o : Nw.list(store.array(array))) {
            if (unpaid(o) && V.lng(o, "time") + PAY_TIME_LIMIT <= V.now(store)) o.addProperty("status", "CLOSED");
        }
    }

    static boolean unpaid(JsonObject o) {
        return "CREATE".equals(Nw.str(o, "status")) || "WAIT_PAY".equals(Nw.str(o, "status"));
    }

    static void paid(Store store, JsonObject o) {
        o.addProperty("status", "PAYED");
        o.addProperty("payTime", V.now(store));
    }

    /** The order as the app's pojo: without the address (that goes with the user). */
    static JsonObject order(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("address");
        return copy;
    }

    static JsonObject address(JsonObject o) {
        return o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : null;
    }

    /** Receive (SEND to FINISH), cancel (unpaid to CLOSED) and delete (FINISH or CLOSED) of the user's order, by orderNO. */
    static void orderActions(ApiServer s, String array, String receive, String cancel, String delete) {
        Store store = s.store;
        V.serveUser(s, receive, (req, u) -> {
            JsonObject o = myOrder(store, array, u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!"SEND".equals(Nw.str(o, "status"))) return Json.fail(1, "订单尚未发货");
            o.addProperty("status", "FINISH");
            return Json.ok(true);
        });
        V.serveUser(s, cancel, (req, u) -> {
            JsonObject o = myOrder(store, array, u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!unpaid(o)) return Json.fail(1, "只能取消待支付的订单");
            o.addProperty("status", "CLOSED");
            return Json.ok(true);
        });
        V.serveUser(s, delete, (req, u) -> {
            JsonObject o = myOrder(store, array, u, req.get("orderNO"));
            if (o == null) return Json.fail(404, "订单不存在");
            if (!"FINISH".equals(Nw.str(o, "status")) && !"CLOSED".equals(Nw.str(o, "status"))) return Json.fail(1, "订单未完成，不能删除");
            store.array(array).remove(o);
            return Json.ok(true);
        });
    }

    /** The products named by targetType=PRODUCT and targetIds, or null if one is unknown. */
    private static List<JsonObject> products(Store store, ApiServer.Req req) {
        if (!"PRODUCT".equals(req.get("targetType"))) return null;
        List<JsonObject> found = new ArrayList<>();
        for (String id : req.get("targetIds", "").split(",")) {
            JsonObject p = V.byId(store, "products", id.trim());
            if (p == null) return null;
            found.add(p);
        }
        return found;
    }

    private static JsonObject favorite(Store store, Store.User u, int productId) {
        for (JsonObject f : Nw.list(store.array("favorites"))) {
            if (Nw.num(f, "userId") == u.id && Nw.num(f, "targetId") == productId && Nw.str(f, "targetType").equals("PRODUCT")) return f;
        }
        return null;
    }

    /** bean.OrderBean of a product order of either store; what it cost is spent, so negative. */
    private static JsonObject orderBean(Store store, JsonObject o, long time, int spent) {
        JsonObject order = new JsonObject();
        order.add("id", o.get("id"));
        order.addProperty("orderContentType", "PRODUCT");
        order.add("orderContentId", o.get("productId"));
        order.add("userId", o.get("userId"));
        order.addProperty("price", -spent);
        order.addProperty("time", time);
        order.add("status", o.get("status"));
        JsonObject item = new JsonObject();
        JsonObject p = V.byId(store, "products", Nw.str(o, "productId"));
        if (p != null) item.add("product", productBean(p));
        JsonObject bean = new JsonObject();
        bean.add("order", order);
        bean.add("orderContentItem", item);
        return bean;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
