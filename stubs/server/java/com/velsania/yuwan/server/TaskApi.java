package com.velsania.yuwan.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Volley API, share tasks (content.json "tasks"): the running tasks, each a content to share for
 * coins (whether the viewer has shared it comes from the Retrofit API's "contentShares"), and the
 * users ranked by what sharing earned them (their SHARE_INCOME flow).
 */
final class TaskApi {
    private TaskApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;
        V.resolveTimes(store.array("tasks"), V.now(store));

        // bean.TaskBean of each task running now, the newest first
        V.serve(s, "task/tasks", req -> {
            Store.User viewer = store.userByAuth(req);
            JsonObject shares = Nw.object(store, "contentShares");
            long now = V.now(store);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Nw.list(store.array("tasks"))) {
                if (now < V.lng(t, "starttime") || now > V.lng(t, "endtime")) continue;
                JsonObject c = V.byId(store, "contents", Nw.str(t, "contentId"));
                String contentId = Nw.str(t, "contentId");
                JsonObject bean = new JsonObject();
                bean.add("task", t);
                if (c != null) {
                    bean.add("content", ContentApi.contentBean(store, c, viewer));
                    bean.add("star", bean.getAsJsonObject("content").get("star"));
                }
                bean.addProperty("share", viewer != null && shares.has(contentId) && Nw.has(shares.getAsJsonArray(contentId), viewer.id));
                found.add(bean);
            }
            found.sort((a, b) -> Long.compare(V.lng(b.getAsJsonObject("task"), "time"), V.lng(a.getAsJsonObject("task"), "time")));
            return V.page(found, req);
        });

        // bean.TaskStatisticBean of each user who earned by sharing, the most first
        V.serve(s, "task/userRank", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                int count = 0;
                int revenue = 0;
                for (JsonObject f : u.flow) {
                    if (Nw.str(f, "orderType").equals("SHARE_INCOME")) {
                        count++;
                        revenue += Nw.num(f, "money");
                    }
                }
                if (count == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("userId", u.id);
                item.addProperty("count", count);
                item.addProperty("revenue", revenue);
                JsonObject bean = new JsonObject();
                bean.add("statisticItem", item);
                bean.add("user", UserApi.userBean(u));
                found.add(bean);
            }
            found.sort((a, b) -> Nw.num(b.getAsJsonObject("statisticItem"), "revenue") - Nw.num(a.getAsJsonObject("statisticItem"), "revenue"));
            return V.page(found, req);
        });
    }
}
