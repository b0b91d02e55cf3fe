// Stand-in for the shop's backend server (test code): orders.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An order in "orders": id, orderNo, hotelId, supplierId, userId, orderStatus ("1" waiting for the supplier
 * .. "8", see the app's OrderStatus), orderCreateTime, delivType ("0" delivery, "1" pick-up), delivTime,
 * remark (the invoice title), goodsCount, payTotalPrice, realPayTotalPrice, detailList (lines: id, goodsId,
 * goodsName, goodsUrl, buyPrice, dealSale, buySale), addressData (a copy of the delivery address) and
 * logList (remark, createDate; newest first).
 */
final class OrderApi {
    /** The statuses each side may set, by its userType ("1" hotel, "0" supplier) and the order's status. */
    private static final Map<String, String> MOVES = Map.of("11", "6", "17", "26", "13", "4", "01", "26", "07", "6", "02", "3");
    /** The log entry of a move, by userType and the new status. */
    private static final Map<String, String> DONE = Map.of("12", "酒店已同意新单价,等待商家发货", "16", "酒店已取消订单",
            "14", "酒店已确认收货", "02", "商家已接单,等待发货", "06", "商家已取消订单", "03", "商家已发货");

    static void register(ShopServer s) {
        State st = s.state();
        // cartId: the comma-joined cart lines to order; they leave the cart.
        s.handle("/wap/order/createBusOrder.mvc", c -> {
            long userId = c.userId();
            if (c.param("delivType") == null) return Reply.fail(99, "请选择配送方式");
            JsonObject address = st.find("hotelAddresses", "id", c.param("hotelAddressId"));
            if (address == null) return Reply.fail(99, "请选择收货地址");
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
            o.add("addressData", address.deepCopy());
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

        // cusType "1": the orders of the user's current hotel, "0": those sent to the user's shop; newest first.
        s.handle("/wap/order/getBusOrderList.mvc", c -> {
            String key = "1".equals(c.param("cusType")) ? "hotelId" : "supplierId";
            List<JsonObject> all = st.filter("orders", key, c.user().get(key));
            Collections.reverse(all);
            int size = c.intParam("pageSize");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = (c.intParam("startPage") - 1) * size; i >= 0 && i < all.size() && rows.size() < size; i++) {
                rows.add(view(st, all.get(i)));
            }
            return Reply.ok(Map.of("totalPage", (all.size() + size - 1) / size, "orderList", rows));
        });
        s.handle("/wap/order/updateOrderStatus.mvc", c -> {
            String role = c.user().get("userType").getAsString();
            JsonObject o = st.find("orders", "id", c.param("orderId"));
            String to = c.param("orderStatus");
            if (o == null || to == null || to.length() != 1
                    || !MOVES.getOrDefault(role + o.get("orderStatus").getAsString(), "").contains(to)) {
                return Reply.fail(99, "订单状态已变更,不能操作");
            }
            o.addProperty("orderStatus", to);
            log(o, DONE.get(role + to));
            tell(st, o, "1".equals(role), DONE.get(role + to));
            return Reply.ok(null);
        });
        // The supplier's edit: updateType "1" unit prices of a new order, which then waits for the hotel to agree
        // (status 7); otherwise the delivered quantities of an order on its way. The totals follow the lines.
        s.handle("/wap/order/updateBusOrder.mvc", c -> {
            JsonObject o = st.find("orders", "id", c.param("orderId"));
            boolean prices = "1".equals(c.param("updateType"));
            if (UserApi.isHotelUser(c.user()) || o == null || !o.get("orderStatus").getAsString().equals(prices ? "1" : "3")) {
                return Reply.fail(99, "订单状态已变更,不能修改");
            }
            JsonArray sentLines = JsonParser.parseString(c.param("goodsList")).getAsJsonArray();
            int count = 0;
            double total = 0;
            for (JsonElement e : o.getAsJsonArray("detailList")) {
                JsonObject l = e.getAsJsonObject();
                for (JsonElement g : sentLines) {
                    JsonObject sent = g.getAsJsonObject();
                    if (sent.get("detailId").getAsLong() != l.get("id").getAsLong()) continue;
                    if (prices) l.add("buyPrice", sent.get("goodsPrice"));
                    else l.add("dealSale", sent.get("dealSale"));
                }
                count += l.get("dealSale").getAsInt();
                total += l.get("dealSale").getAsInt() * l.get("buyPrice").getAsDouble();
            }
            o.addProperty("goodsCount", count);
            o.addProperty("payTotalPrice", total);
            o.addProperty("realPayTotalPrice", total);
            if (prices) o.addProperty("orderStatus", "7");
            String remark = prices ? "商家已修改单价,等待酒店确认" : "商家已修改商品数量";
            log(o, remark);
            tell(st, o, false, remark);
            return Reply.ok(null);
        });
        // Finished, cancelled or evaluated orders only.
        s.handle("/wap/order/deleteBusOrder.mvc", c -> {
            c.userId();
            JsonObject o = st.find("orders", "id", c.param("orderId"));
            if (o == null || !"568".contains(o.get("orderStatus").getAsString())) return Reply.fail(99, "该订单不能删除");
            st.list("orders").remove(o);
            return Reply.ok(null);
        });
    }

    /** sendSMSToSupplier with an orderId (GoodsApi serves the path): the hotel's reminder to deliver an accepted order. */
    static Reply remind(State st, Call c) throws Call.TokenException {
        c.userId();
        JsonObject o = st.find("orders", "id", c.param("orderId"));
        if (o == null || !"2".equals(o.get("orderStatus").getAsString())) return Reply.fail(99, "订单状态已变更");
        tell(st, o, true, "酒店提醒您尽快发货");
        return Reply.ok(null);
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

    /** A message about the order for the other side: the supplier's users (byHotel), or the hotel user who ordered. */
    private static void tell(State st, JsonObject o, boolean byHotel, String content) {
        List<JsonObject> to = byHotel ? st.filter("users", "supplierId", o.get("supplierId"))
                : List.of(st.find("users", "id", o.get("userId")));
        for (JsonObject u : to) {
            MessageApi.notify(st, u.get("id").getAsLong(), "1", "订单" + o.get("orderNo").getAsString(), content,
                    o.get("id").getAsLong(), 0);
        }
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
