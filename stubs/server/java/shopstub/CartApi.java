// Stand-in for the shop's backend server (test code): the hotel's shopping cart and its often-bought goods.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A cart line in "carts": id, hotelId, supplierId, goodsId, buyNum; name, picture and price come from the goods. */
final class CartApi {
    static void register(ShopServer s) {
        State st = s.state();
        // The hotel buys from its own supplier: one group, that supplier's name with the hotel's lines.
        s.handle("/wap/busCart/busCartList.mvc", c -> {
            c.userId();
            JsonObject hotel = st.find("hotels", "id", c.param("hotelId"));
            JsonArray lines = new JsonArray();
            for (JsonObject line : st.filter("carts", "hotelId", hotel.get("id"))) {
                JsonObject g = st.find("goods", "id", line.get("goodsId"));
                JsonObject l = line.deepCopy();
                l.add("goodsName", g.get("goods_name"));
                l.add("mainPic", g.get("goods_mainPic"));
                l.add("goodsPrice", g.get("goods_price"));
                lines.add(l);
            }
            JsonObject group = new JsonObject();
            group.add("supplierName", st.find("suppliers", "id", hotel.get("supplierId")).get("shopName"));
            group.add("cartList", lines);
            return Reply.ok(Map.of("supplierList", List.of(group)));
        });
        s.handle("/wap/busCart/updateBusCartNum.mvc", c -> {
            c.userId();
            st.find("carts", "id", c.param("id")).addProperty("buyNum", c.intParam("buyNum"));
            return Reply.ok(null);
        });
        // id: comma-joined line ids ("" removes nothing).
        s.handle("/wap/busCart/deleteBusCart.mvc", c -> {
            c.userId();
            for (String id : c.param("id").split(",")) {
                st.list("carts").remove(st.find("carts", "id", id));
            }
            return Reply.ok(null);
        });
        // goodsId: one id or a comma list; addType "0" adds buyNum of each, "1" takes it off (a line at 0 goes;
        // "1" with buyNum 0, the shop's last unit taken off, removes the line).
        s.handle("/wap/busCart/addBusCart.mvc", c -> {
            c.userId();
            int delta = "1".equals(c.param("addType")) ? -c.intParam("buyNum") : c.intParam("buyNum");
            for (String goodsId : c.param("goodsId").split(",")) {
                JsonObject line = null;
                for (JsonObject l : st.filter("carts", "hotelId", c.param("hotelId"))) {
                    if (l.get("goodsId").getAsString().equals(goodsId)) line = l;
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("id", st.nextId("carts"));
                    line.addProperty("hotelId", c.longParam("hotelId"));
                    line.addProperty("supplierId", c.longParam("supplierId"));
                    line.addProperty("goodsId", Long.parseLong(goodsId));
                    line.addProperty("buyNum", 0);
                    st.list("carts").add(line);
                }
                line.addProperty("buyNum", line.get("buyNum").getAsInt() + delta);
                if (line.get("buyNum").getAsInt() <= 0 || delta == 0 && "1".equals(c.param("addType"))) st.list("carts").remove(line);
            }
            return Reply.ok(null);
        });
        // The goods of the hotel's orders with this supplier, the most often ordered first.
        s.handle("/wap/order/getOftenBuyGoods.mvc", c -> {
            c.userId();
            Map<String, Integer> times = new HashMap<>();
            for (JsonObject o : st.filter("orders", "hotelId", c.param("hotelId"))) {
                if (!o.get("supplierId").getAsString().equals(c.param("supplierId"))) continue;
                for (JsonElement l : o.getAsJsonArray("detailList")) {
                    times.merge(l.getAsJsonObject().get("goodsId").getAsString(), 1, Integer::sum);
                }
            }
            List<String> ids = new ArrayList<>(times.keySet());
            ids.sort((a, b) -> times.get(b) - times.get(a));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : ids) {
                JsonObject g = st.find("goods", "id", id);
                list.add(Map.of("goodsId", g.get("id"), "goodsName", g.get("goods_name"), "goodsUrl", g.get("goods_mainPic"),
                        "goodsPrice", String.format(Locale.ROOT, "%.2f", g.get("goods_price").getAsDouble())));
            }
            return Reply.ok(Map.of("oftenBuyList", list));
        });
    }
}
