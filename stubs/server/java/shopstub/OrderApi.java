// Stand-in for the shop's backend server (test code): orders.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * An order in "orders": id, orderNo, hotelId, supplierId, userId, orderStatus ("1" waiting for the supplier
 * .. "8", see the app's OrderStatus), orderCreateTime, delivType ("0" delivery, "1" pick-up), delivTime,
 * remark (the invoice title), goodsCount, payTotalPrice, realPayTotalPrice, detailList (lines: id, goodsId,
 * goodsName, goodsUrl, buyPrice, dealSale, buySale), addressData (a copy of the delivery address) and
 * logList (remark, createDate; newest first).
 */
final class OrderApi {
    static void register(ShopServer s) {
        State st = s.state();
        // cartId: the comma-joined cart lines to order; they leave the cart.
        s.handle("/wap/order/createBusOrder.mvc", c -> {
            long userId = c.userId();
            if (c.param("delivType") == null) return Reply.fail(99, "请选择配送方式");
            JsonObject o = new JsonObject();
            long id = st.nextId("orders");
            o.addProperty("id", id);
            o.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
            o.addProperty("hotelId", c.longParam("hotelId"));
            o.addProperty("supplierId", c.longParam("supplierId"));
            o.addProperty("userId", userId);
            o.addProperty("orderStatus", "1");
            o.addProperty("orderCreateTime", now());
            o.addProperty("delivType", c.param("delivType"));
            o.addProperty("delivTime", c.param("delivTime"));
            o.addProperty("remark", c.param("remark"));
            o.add("addressData", st.find("hotelAddresses", "id", c.param("hotelAddressId")).deepCopy());
            JsonArray lines = new JsonArray();
            int count = 0;
            double total = 0;
            for (String cartId : c.param("cartId").split(",")) {
                JsonObject cart = st.find("carts", "id", cartId);
                JsonObject g = st.find("goods", "id", cart.get("goodsId"));
                JsonObject l = new JsonObject();
                l.addProperty("id", id * 100 + lines.size() + 1);
                l.add("goodsId", g.get("id"));
                l.add("goodsName", g.get("goods_name"));
                l.add("goodsUrl", g.get("goods_mainPic"));
                l.add("buyPrice", g.get("goods_price"));
                l.add("dealSale", cart.get("buyNum"));
                l.add("buySale", cart.get("buyNum"));
                lines.add(l);
                count += cart.get("buyNum").getAsInt();
                total += cart.get("buyNum").getAsInt() * g.get("goods_price").getAsDouble();
                st.list("carts").remove(cart);
            }
            o.add("detailList", lines);
            o.addProperty("goodsCount", count);
            o.addProperty("payTotalPrice", total);
            o.addProperty("realPayTotalPrice", total);
            o.add("logList", new JsonArray());
            log(o, "订单已提交,等待商家接单");
            st.list("orders").add(o);
            return Reply.ok(Map.of("orderId", id));
        });
        s.handle("/wap/order/getBusOrderDetail.mvc", c -> {
            c.userId();
            JsonObject o = st.find("orders", "id", c.param("orderId"));
            return Reply.ok(Map.of("orderDetail", view(st, o), "addressData", o.get("addressData")));
        });
        s.handle("/wap/order/getBusOrderLog.mvc", c -> {
            c.userId();
            return Reply.ok(Map.of("logList", st.find("orders", "id", c.param("orderId")).get("logList")));
        });
    }

    /** The order as the app reads it: the record plus the names and phones of its supplier and hotel. */
    static JsonObject view(State st, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject sup = st.find("suppliers", "id", o.get("supplierId"));
        JsonObject hotel = st.find("hotels", "id", o.get("hotelId"));
        v.add("supplierName", sup.get("shopName"));
        v.add("supplierMobileNo", sup.get("shopMobileNo"));
        v.add("hotelName", hotel.get("hotelName"));
        v.add("hotelMobileNo", hotel.get("mobileNo"));
        return v;
    }

    /** Puts a status log entry, dated now, at the head of the order's log. */
    static void log(JsonObject o, String remark) {
        JsonObject e = new JsonObject();
        e.addProperty("remark", remark);
        e.addProperty("createDate", now());
        JsonArray l = new JsonArray();
        l.add(e);
        l.addAll(o.getAsJsonArray("logList"));
        o.add("logList", l);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
