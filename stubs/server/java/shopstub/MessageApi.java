// Stand-in for the shop's backend server (test code): push messages.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The logged-in user's notifications (list "pushes"), newest first; pushType "1" order, "2" goods. */
public final class MessageApi {
    private static final int PAGE = 10;

    static void register(ShopServer s) {
        State st = s.state();
        // The message centre's rows: the latest goods and the latest order notification, each absent when none.
        s.handle("/wap/baiduPush/baiduPushNew.mvc", c -> {
            Map<String, JsonObject> latest = new HashMap<>();
            for (JsonObject p : st.filter("pushes", "userId", c.userId())) {
                latest.put("1".equals(p.get("pushType").getAsString()) ? "orderNew" : "goodsNew", item(st, p));
            }
            return Reply.ok(latest);
        });
        s.handle("/wap/baiduPush/baiduPushList.mvc", c -> {
            List<JsonObject> all = st.filter("pushes", "userId", c.userId());
            all.removeIf(p -> !p.get("pushType").getAsString().equals(c.param("pushType")));
            Collections.reverse(all);
            int from = Math.min((Math.max(c.intParam("startPage"), 1) - 1) * PAGE, all.size());
            JsonArray page = new JsonArray();
            for (JsonObject p : all.subList(from, Math.min(from + PAGE, all.size()))) {
                page.add(item(st, p));
                // A goods notification has no read mark of its own in the app: being listed reads it.
                if ("2".equals(p.get("pushType").getAsString())) p.addProperty("isRead", "1");
            }
            return Reply.ok(Map.of("totalPage", (all.size() + PAGE - 1) / PAGE, "pushDataList", page));
        });
        s.handle("/wap/baiduPush/updatePushType.mvc", c -> {
            JsonObject p = st.find("pushes", "id", c.param("id"));
            if (p == null || p.get("userId").getAsLong() != c.userId()) return Reply.fail(99, "消息不存在");
            p.addProperty("isRead", "1");
            return Reply.ok(null);
        });
        s.handle("/wap/baiduPush/bauduPushCount.mvc", c -> {
            int goods = 0, orders = 0;
            for (JsonObject p : st.filter("pushes", "userId", c.userId())) {
                if (!"0".equals(p.get("isRead").getAsString())) continue;
                if ("1".equals(p.get("pushType").getAsString())) orders++;
                else goods++;
            }
            return Reply.ok(Map.of("goodsCount", goods, "orderCount", orders));
        });
    }

    /** A notification as the app reads it; pushData holds the order's id and the goods' picture. */
    private static JsonObject item(State st, JsonObject p) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "pushTime", "isRead"}) i.add(k, p.get(k));
        JsonObject data = new JsonObject();
        data.add("orderId", p.get("orderId"));
        JsonObject goods = st.find("goods", "id", p.get("goodsId"));
        if (goods != null) data.add("goodsMainPic", goods.get("goods_mainPic"));
        i.add("pushData", data);
        return i;
    }

    /**
     * Keeps a notification for a user in "pushes", as the push service would deliver it: pushType "1" for an
     * order (orderId set), "2" for goods (goodsId set); isRead "0" until read; pushTime in seconds.
     */
    public static void notify(State st, long userId, String pushType, String title, String content, long orderId, long goodsId) {
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId("pushes"));
        p.addProperty("userId", userId);
        p.addProperty("pushType", pushType);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("orderId", orderId);
        p.addProperty("goodsId", goodsId);
        p.addProperty("isRead", "0");
        p.addProperty("pushTime", System.currentTimeMillis() / 1000);
        st.list("pushes").add(p);
    }
}
