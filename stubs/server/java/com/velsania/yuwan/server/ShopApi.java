package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Retrofit API: the coin exchange store (data.json "productTypes", "products"), exchange orders
 * paid with the balance ("productOrders"), the lottery and exchange lists of the activity page,
 * and the shipping fee paid with Alipay/WeChat Pay ("chargeOrders"). That payment is billing that
 * never completes here: a charge stays unpaid unless a test marks it paid (markPaid).
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        Nw.serve(s, "queryPrizeActivity", req -> {
            JsonObject o = new JsonObject();
            o.add("prizeActivity", store.array("prizeActivities"));
            return Json.nwOk(o);
        });

        Nw.serve(s, "everybodyChange", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : Nw.list(store.array("products"))) {
                if (!Nw.flag(p, "everybody")) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", Nw.num(p, "id"));
                item.addProperty("name", Nw.str(p, "name"));
                item.addProperty("price", Nw.num(p, "price"));
                item.add("image", p.get("cover"));
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("product", items);
            return Json.nwOk(o);
        });

        Nw.serve(s, "listProductType", req -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : Nw.list(store.array("productTypes"))) {
                JsonObject type = new JsonObject();
                type.addProperty("id", Nw.num(t, "id"));
                type.addProperty("typeName", Nw.str(t, "typeName"));
                types.add(type);
            }
            JsonObject o = new JsonObject();
            o.add("listProductType", types);
            return Json.nwOk(o);
        });

        Nw.serve(s, "listProduct", req -> {
            JsonObject type = Nw.find(store.array("productTypes"), "id", req.get("typeId"));
            if (type == null) return Json.nwFail(10003, "商品分类不存在");
            String letter = req.get("letter", "");
            TreeSet<String> letters = new TreeSet<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : Nw.list(store.array("products"))) {
                // the type marked "all" lists every product
                if (!Nw.flag(type, "all") && Nw.num(p, "typeId") != Nw.num(type, "id")) continue;
                letters.add(Nw.str(p, "letter"));
                if (!letter.isEmpty() && !letter.equalsIgnoreCase(Nw.str(p, "letter"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", Nw.num(p, "id"));
                item.addProperty("name", Nw.str(p, "name"));
                item.addProperty("price", Nw.num(p, "price"));
                item.add("cover", p.get("cover"));
                found.add(item);
            }
            JsonArray listLetter = new JsonArray();
            for (String l : letters) listLetter.add(l);
            JsonObject o = new JsonObject();
            o.addProperty("show", Nw.flag(type, "showLetter"));
            o.add("listLetter", listLetter);
            o.add("productList", Nw.page(found, req));
            return Json.nwOk(o);
        });

        Nw.serve(s, "getProduct", req -> {
            JsonObject p = Nw.find(store.array("products"), "id", req.get("id"));
            if (p == null) return Json.nwFail(10003, "商品不存在");
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "type", "price", "freight", "remain", "cover", "articleItems"}) {
                if (p.has(f)) o.add(f, p.get(f));
            }
            return Json.nwOk(o);
        });

        Nw.serve(s, "exchange", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            JsonObject p = Nw.find(store.array("products"), "id", req.get("productId"));
            if (p == null) return Json.nwFail(10003, "商品不存在");
            int count = req.getInt("buyCount", 1);
            if (count < 1) return Json.nwFail(10003, "兑换数量不正确");
            if (Nw.num(p, "remain") < count) return Json.nwFail(10003, "商品库存不足");
            int cost = Nw.num(p, "price") * count;
            if (u.balance < cost) return Json.nwFail(10003, "余额不足");
            boolean card = "CARD".equals(Nw.str(p, "type"));
            JsonObject address = Nw.address(req.get("address"));
            if (!card && address == null) return Json.nwFail(10003, "请填写收货地址");

            u.balance -= cost;
            store.addFlow(u, "PAY_PRODUCT", -cost);
            p.addProperty("remain", Nw.num(p, "remain") - count);

            int id = store.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("orderNo", "P" + LocalDateTime.now(store.clock).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
            order.addProperty("userId", u.id);
            order.addProperty("productId", Nw.num(p, "id"));
            order.addProperty("type", Nw.str(p, "type"));
            order.addProperty("name", Nw.str(p, "name"));
            order.add("cover", p.get("cover"));
            order.addProperty("price", Nw.num(p, "price"));
            order.addProperty("buyCount", count);
            order.addProperty("freight", card ? 0 : Nw.num(p, "freight"));
            order.addProperty("time", store.now());
            order.addProperty("payTime", store.now());
            order.add("addressBean", address);
            order.addProperty("h5Url", "");
            if (card) {
                order.addProperty("status", "UN_PULLDOWN");
                JsonArray codes = p.has("cardCodes") ? p.getAsJsonArray("cardCodes") : new JsonArray();
                if (codes.size() > 0) {
                    // a card with codes left is handed out at once, its code sent as a message
                    String code = codes.remove(0).getAsString();
                    order.addProperty("status", "PULL_DOWN");
                    order.addProperty("code", code);
                    order.addProperty("h5Url", Nw.str(p, "h5Url") + "?code=" + code);
                    store.addMsg(u.id, 101, 101, "兑换码已发放", "您兑换的" + Nw.str(p, "name") + "兑换码：" + code, "");
                }
            } else {
                // the shipping fee, if any, is still to be paid (payOrder)
                order.addProperty("status", Nw.num(order, "freight") > 0 ? "WAIT_PAY" : "PAYED");
                store.addMsg(u.id, 101, 106, "兑换成功", "您已成功兑换" + Nw.str(p, "name") + "，可点击查看订单详情", String.valueOf(id));
            }
            store.array("productOrders").add(order);

            JsonObject o = new JsonObject();
            o.addProperty("productOrderId", id);
            o.addProperty("orderNO", Nw.str(order, "orderNo"));
            return Json.nwOk(o);
        });

        Nw.serve(s, "listProductOrder", req -> {
            JsonObject o = new JsonObject();
            o.add("productOrderList", Nw.page(Nw.newestOf(store.array("productOrders"), req.get("userId")), req));
            return Json.nwOk(o);
        });

        Nw.serve(s, "getProductOrder", req -> {
            JsonObject order = Nw.find(store.array("productOrders"), "id", req.get("id"));
            if (order == null) return Json.nwFail(10003, "订单不存在");
            JsonObject o = new JsonObject();
            o.add("productOrder", order);
            return Json.nwOk(o);
        });

        Nw.serve(s, "confirm", req -> {
            JsonObject order = Nw.find(store.array("productOrders"), "id", req.get("id"));
            if (order == null) return Json.nwFail(10003, "订单不存在");
            if (!"SEND".equals(Nw.str(order, "status"))) return Json.nwFail(10003, "订单尚未发货，不能确认收货");
            order.addProperty("status", "FINISH");
            order.addProperty("finishTime", store.now());
            return Json.nwOk(order);
        });

        Nw.serve(s, "deleteProductOrder", req -> {
            JsonObject order = Nw.find(store.array("productOrders"), "id", req.get("id"));
            if (order == null) return Json.nwFail(10003, "订单不存在");
            String status = Nw.str(order, "status");
            if (!"FINISH".equals(status) && !"CLOSED".equals(status)) return Json.nwFail(10003, "订单未完成，不能删除");
            store.array("productOrders").remove(order);
            return Json.nwOk(null);
        });

        Nw.serve(s, "payOrder", req -> {
            String orderNo = req.get("orderNO");
            JsonObject order = Nw.find(store.array("productOrders"), "orderNo", orderNo);
            if (order == null) return Json.nwFail(10003, "订单不存在");
            if (Nw.num(order, "freight") <= 0) return Json.nwFail(10003, "该订单无需支付运费");
            JsonObject charge = Nw.find(store.array("chargeOrders"), "orderNO", orderNo);
            if (charge == null) {
                charge = new JsonObject();
                charge.addProperty("id", store.nextId());
                charge.addProperty("orderNO", orderNo);
                charge.addProperty("orderType", req.get("orderType", ""));
                charge.addProperty("price", Nw.num(order, "freight"));
                charge.addProperty("payStatus", false);
                charge.addProperty("createTime", store.now());
                store.array("chargeOrders").add(charge);
            }
            if (Nw.flag(charge, "payStatus")) return Json.nwFail(10003, "订单已支付");
            String payType = req.get("payType", "");
            JsonObject config = Nw.object(store, "nwConfig");
            String amount = String.format("%.2f", (double) Nw.num(charge, "price"));
            if ("ZHI_FU_BAO".equals(payType)) {
                charge.addProperty("payType", payType);
                String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"运费\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                String orderStr = "app_id=" + Nw.str(config, "alipayAppId")
                        + "&biz_content=" + java.net.URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + java.net.URLEncoder.encode(store.now(), "UTF-8") + "&version=1.0";
                // Alipay's app payment expects this string signed with the merchant's RSA private
                // key (RSA2, which is SHA256withRSA, then Base64 and URL-encoded), as its
                // sign_type field says. This stub instead appends the hex MD5 of the unsigned
                // string, with no key, so the result is not a valid Alipay signature.
                orderStr += "&sign=" + md5(orderStr);
                JsonObject o = new JsonObject();
                o.addProperty("orderStr", orderStr);
                return Json.nwOk(o);
            } else if ("WEI_XIN".equals(payType)) {
                charge.addProperty("payType", payType);
                JsonObject msg = new JsonObject();
                msg.addProperty("appid", Nw.str(config, "wechatAppId"));
                msg.addProperty("partnerid", Nw.str(config, "wechatPartnerId"));
                // With WeChat Pay the prepay id comes back from its unified order call. Here no
                // call to WeChat is made: the id is only "wx" plus a random UUID without dashes.
                msg.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                msg.addProperty("packageStr", "Sign=WXPay");
                msg.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                msg.addProperty("timestamp", store.clock.millis() / 1000);
                // WeChat Pay signs the app payment over the sorted key=value pairs (appid,
                // noncestr, package, partnerid, prepayid, timestamp) joined with "&", plus the
                // merchant's API key. This stub takes the uppercase MD5 of this object's JSON text
                // with no key instead, so the sign does not match what WeChat would compute.
                msg.addProperty("sign", md5(msg.toString()).toUpperCase());
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.add("msg", msg);
                return Json.nwOk(o);
            }
            return Json.nwFail(10003, "不支持的支付方式");
        });

        Nw.serve(s, "getChargeOrder", req -> {
            JsonObject charge = Nw.find(store.array("chargeOrders"), "orderNO", req.get("orderNO"));
            if (charge == null) return Json.nwFail(10003, "支付订单不存在");
            return Json.nwOk(charge);
        });
    }

    /** For tests only: the payment of the order's shipping fee went through. */
    static void markPaid(ApiServer s, String orderNo) {
        synchronized (s.store) {
            JsonObject charge = Nw.find(s.store.array("chargeOrders"), "orderNO", orderNo);
            if (charge != null) {
                charge.addProperty("payStatus", true);
                charge.addProperty("payTime", s.store.now());
            }
            JsonObject order = Nw.find(s.store.array("productOrders"), "orderNo", orderNo);
            if (order != null && "WAIT_PAY".equals(Nw.str(order, "status"))) order.addProperty("status", "PAYED");
        }
    }

    /** For tests only: the merchant shipped a paid order with this tracking number. */
    static void ship(ApiServer s, int orderId, String postId) {
        synchronized (s.store) {
            JsonObject order = Nw.find(s.store.array("productOrders"), "id", String.valueOf(orderId));
            if (order != null && "PAYED".equals(Nw.str(order, "status"))) {
                JsonObject express = new JsonObject();
                express.addProperty("postId", postId);
                order.add("expressConfig", express);
                order.addProperty("status", "SEND");
            }
        }
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
