package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retrofit API: the in-app messages (data.json "messages"; msgType 100 system, 101 text; userId 0
 * reaches every user), each read or unread per user ("readBy").
 */
final class MsgApi {
    private MsgApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        Nw.serve(s, "queryMsg", req -> {
            int userId = req.getInt("userId", -1);
            int msgType = req.getInt("msgType", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : Nw.list(store.array("messages"))) {
                if (visible(m, userId) && Nw.num(m, "msgType") == msgType) found.add(m);
            }
            Collections.reverse(found);
            JsonObject page = Nw.page(found, req);
            JsonArray list = new JsonArray();
            for (int i = 0; i < page.getAsJsonArray("list").size(); i++) {
                JsonObject v = page.getAsJsonArray("list").get(i).getAsJsonObject().deepCopy();
                v.addProperty("read", Nw.has(Nw.arrayIn(v, "readBy"), userId));
                v.remove("readBy");
                list.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("queryMsg", list);
            o.addProperty("total", found.size());
            return Json.nwOk(o);
        });

        Nw.serve(s, "countMsg", req -> {
            int userId = req.getInt("userId", -1);
            int system = 0;
            int text = 0;
            for (JsonObject m : Nw.list(store.array("messages"))) {
                if (!visible(m, userId) || Nw.has(Nw.arrayIn(m, "readBy"), userId)) continue;
                if (Nw.num(m, "msgType") == 100) system++;
                else text++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("msgNumber", text);
            o.addProperty("announcementNumber", system);
            o.addProperty("totalNumber", text + system);
            return Json.nwOk(o);
        });

        Nw.serve(s, "updateMsgStatues", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            JsonObject m = Nw.find(store.array("messages"), "id", req.get("id"));
            if (m == null || !visible(m, u.id)) return Json.nwFail(10003, "消息不存在");
            JsonArray readBy = Nw.arrayIn(m, "readBy");
            if (!Nw.has(readBy, u.id)) readBy.add(u.id);
            return Json.nwOk(null);
        });
    }

    private static boolean visible(JsonObject m, int userId) {
        int to = Nw.num(m, "userId");
        return to == 0 || to == userId;
    }
}
