package com.velsania.yuwan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retrofit API: comments on a content and replies to them (data.json "comments"), likes of
 * comments and of contents ("contentLikes"), the coin reward for sharing a content, once per user
 * ("contentShares"), and the tabs of a star page ("starWorkTabs").
 */
final class CommentApi {
    private CommentApi() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        Nw.serve(s, "queryComment", req -> {
            String contentId = req.get("id");
            String userId = req.get("userId", "");
            List<JsonObject> top = new ArrayList<>();
            int all = 0;
            for (JsonObject c : Nw.list(store.array("comments"))) {
                if (!Nw.str(c, "contentId").equals(contentId)) continue;
                all++;
                if (Nw.num(c, "parentId") == 0) top.add(c);
            }
            Collections.reverse(top);
            int pageNo = Math.max(1, req.getInt("pageNo", 1));
            int pageSize = Math.max(1, req.getInt("pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < top.size() && i < pageNo * pageSize; i++) {
                JsonObject c = view(top.get(i), userId);
                c.add("commentVo", replies(store, Nw.num(top.get(i), "id"), userId));
                list.add(c);
            }
            JsonArray likes = Nw.arrayIn(Nw.object(store, "contentLikes"), contentId);
            JsonObject o = new JsonObject();
            o.add("commentList", list);
            o.addProperty("total", top.size());
            o.addProperty("totalComment", all);
            o.addProperty("totalLike", likes.size());
            o.addProperty("like", isNumber(userId) && Nw.has(likes, Integer.parseInt(userId)));
            return Json.nwOk(o);
        });

        Nw.serve(s, "insertComment", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            String text = req.get("comment", "").trim();
            if (text.isEmpty()) return Json.nwFail(10003, "评论内容不能为空");
            String contentId = req.get("contentId", "");
            if (!isNumber(contentId)) return Json.nwFail(10003, "内容不存在");
            int parentId = 0;
            String replyName = "";
            int replyId = 0;
            if (!req.get("parentId", "").isEmpty()) {
                JsonObject parent = Nw.find(store.array("comments"), "id", req.get("parentId"));
                if (parent == null || Nw.num(parent, "parentId") != 0 || !Nw.str(parent, "contentId").equals(contentId)) {
                    return Json.nwFail(10003, "回复的评论不存在");
                }
                parentId = Nw.num(parent, "id");
                replyId = isNumber(req.get("replyId", "")) ? Integer.parseInt(req.get("replyId")) : Nw.num(parent, "userId");
                replyName = nameOf(store, replyId);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.nextId());
            c.addProperty("contentId", Integer.parseInt(contentId));
            c.addProperty("userId", u.id);
            c.addProperty("userName", u.nick);
            c.addProperty("userAvatar", u.avatar);
            c.addProperty("comment", text);
            c.addProperty("time", store.now());
            c.addProperty("parentId", parentId);
            c.addProperty("replyId", replyId);
            c.addProperty("replyName", replyName);
            c.add("likedBy", new JsonArray());
            store.array("comments").add(c);
            return Json.nwOk(view(c, String.valueOf(u.id)));
        });

        Nw.serve(s, "listCommenByParentId", req -> {
            JsonObject o = new JsonObject();
            o.add("replyList", replies(store, req.getInt("parentId", -1), ""));
            return Json.nwOk(o);
        });

        Nw.serve(s, "addLikeCount", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            JsonObject c = Nw.find(store.array("comments"), "id", req.get("id"));
            if (c == null) return Json.nwFail(10003, "评论不存在");
            JsonArray likedBy = Nw.arrayIn(c, "likedBy");
            if (Nw.has(likedBy, u.id)) return Json.nwFail(10003, "您已经赞过了");
            likedBy.add(u.id);
            return Json.nwOk(null);
        });

        Nw.serve(s, "addContentLikeCount", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            if (!isNumber(req.get("id", ""))) return Json.nwFail(10003, "内容不存在");
            JsonArray likes = Nw.arrayIn(Nw.object(store, "contentLikes"), req.get("id"));
            if (Nw.has(likes, u.id)) return Json.nwFail(10003, "您已经赞过了");
            likes.add(u.id);
            return Json.nwOk(null);
        });

        Nw.serve(s, "getContentShareStatus", req -> {
            if (V.byId(store, "contents", req.get("id", "")) == null) return Json.nwFail(10003, "内容不存在");
            Store.User u = store.userById(req.get("userId"));
            boolean shared = u != null && Nw.has(Nw.arrayIn(Nw.object(store, "contentShares"), req.get("id", "")), u.id);
            JsonObject o = new JsonObject();
            // a reward is open until this user has had it for this content
            o.addProperty("shareStatus", !shared);
            o.addProperty("shareFrequency", Nw.num(Nw.object(store, "nwConfig"), "shareCoins"));
            return Json.nwOk(o);
        });

        Nw.serve(s, "share", req -> {
            Store.User u = store.userById(req.get("userId"));
            if (u == null) return Json.nwFail(10003, "请先登录");
            if (!isNumber(req.get("contentId", ""))) return Json.nwFail(10003, "内容不存在");
            JsonArray shares = Nw.arrayIn(Nw.object(store, "contentShares"), req.get("contentId"));
            if (Nw.has(shares, u.id)) return Json.nwFail(10003, "该内容的分享奖励已领取");
            shares.add(u.id);
            int coins = Nw.num(Nw.object(store, "nwConfig"), "shareCoins");
            u.balance += coins;
            store.addFlow(u, "SHARE_INCOME", coins);
            return Json.nwOk(null);
        });

        Nw.serve(s, "getContentStarVo", req -> {
            JsonArray stars = store.array("stars");
            if (stars.size() > 0 && Nw.find(stars, "id", req.get("starId")) == null) return Json.nwFail(10003, "明星不存在");
            JsonObject o = new JsonObject();
            o.add("starWorksList", store.array("starWorkTabs"));
            return Json.nwOk(o);
        });
    }

    /** The replies under a comment, oldest first, as the user sees them. */
    private static JsonArray replies(Store store, int parentId, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Nw.list(store.array("comments"))) {
            if (Nw.num(c, "parentId") == parentId && parentId != 0) list.add(view(c, userId));
        }
        return list;
    }

    /** A comment as the app reads it (net.bean.Comment): like count and whether this user liked it. */
    private static JsonObject view(JsonObject c, String userId) {
        JsonObject v = c.deepCopy();
        JsonArray likedBy = Nw.arrayIn(v, "likedBy");
        v.remove("likedBy");
        v.addProperty("likeCount", likedBy.size());
        v.addProperty("commentLike", isNumber(userId) && Nw.has(likedBy, Integer.parseInt(userId)));
        return v;
    }

    /** The nick of a user, or the name a seed comment of that user carries. */
    private static String nameOf(Store store, int userId) {
        Store.User u = store.users.get(userId);
        if (u != null) return u.nick;
        for (JsonObject c : Nw.list(store.array("comments"))) {
            if (Nw.num(c, "userId") == userId) return Nw.str(c, "userName");
        }
        return "";
    }

    private static boolean isNumber(String s) {
        return s != null && s.matches("\\d{1,9}");
    }
}
