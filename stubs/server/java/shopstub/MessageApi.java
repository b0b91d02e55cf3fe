// Stand-in for the shop's backend server (test code): push messages.
package shopstub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MessageApi {
    static void register(ShopServer s) {}

    /**
     * Keeps a notification for a user in "pushes", as the push service would deliver it: pushType "1" for an
     * order (orderId set), "2" for goods (goodsId set); isRead "0" until read.
     */
    static void notify(State st, long userId, String pushType, String title, String content, long orderId, long goodsId) {
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId("pushes"));
        p.addProperty("userId", userId);
        p.addProperty("pushType", pushType);
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("orderId", orderId);
        p.addProperty("goodsId", goodsId);
        p.addProperty("isRead", "0");
        p.addProperty("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        st.list("pushes").add(p);
    }
}
