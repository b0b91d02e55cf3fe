// Stand-in for the shop's backend server (test code): the supplier's shop and goods management.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A shop's goods are grouped by their level-1 category (parentCateId/parentCateName); goods_status "sj" is listed,
 * "xj" delisted. One price per goods for every hotel the shop serves (hotelId is not told apart).
 */
final class SupplierGoodsApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/busGoodsWap/getGoodsCategoryOfSupplierManagerGoods.mvc", c -> {
            JsonArray cats = new JsonArray();
            for (JsonObject g : st.filter("goods", "supplierId", c.param("supplierId"))) {
                JsonObject cat = new JsonObject();
                cat.add("parentCateId", top(st, g).get("id"));
                cat.add("parentCateName", top(st, g).get("cateName"));
                if (!cats.contains(cat)) cats.add(cat);
            }
            return Reply.ok(Map.of("goodsCategoryList", cats));
        });
        s.handle("/wap/busGoodsWap/getGoodsListOfSupplierManagerGoods.mvc", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : st.filter("goods", "supplierId", c.param("supplierId"))) {
                if (g.get("goods_status").getAsString().equals(c.param("goodsStatus"))
                        && top(st, g).get("id").getAsString().equals(c.param("cateId"))) list.add(item(st, g));
            }
            return Reply.ok(Map.of("goodsList", list));
        });
        // The hotel's view of the shop: its listed goods by category, as {"value": name, "list": [...]}; the shop's own
        // supplier (its 全部 page) gets the delisted goods too.
        s.handle("/wap/busGoodsWap/busGoodsListOfCusSupplier.mvc", c -> {
            JsonElement mine = c.user().get("supplierId");
            boolean own = mine != null && mine.getAsString().equals(c.param("supplierId"));
            Map<String, JsonArray> byCate = new LinkedHashMap<>();
            for (JsonObject g : st.filter("goods", "supplierId", c.param("supplierId"))) {
                if (own || "sj".equals(g.get("goods_status").getAsString())) {
                    byCate.computeIfAbsent(top(st, g).get("cateName").getAsString(), k -> new JsonArray()).add(item(st, g));
                }
            }
            JsonArray groups = new JsonArray();
            byCate.forEach((name, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("value", name);
                group.add("list", list);
                groups.add(group);
            });
            return Reply.ok(Map.of("goodsList", groups));
        });
        s.handle("/wap/busGoodsWap/updateGoodsStatusIsXjOfCusSupplier.mvc", c -> {
            JsonObject g = own(st, c);
            if (g == null) return Reply.fail(99, "商品不存在");
            g.addProperty("goods_status", "xj");
            return Reply.ok(null);
        });
        s.handle("/wap/busGoodsWap/updateGoodsStatusIsSjOfCusSupplier.mvc", c -> {
            JsonObject g = own(st, c);
            if (g == null) return Reply.fail(99, "商品不存在");
            g.addProperty("goods_status", "sj");
            setPrice(st, g, c.doubleParam("goodsPrice"));
            return Reply.ok(null);
        });
        s.handle("/wap/busGoodsWap/updateGoodsPriceOfCusSupplier.mvc", c -> {
            JsonObject g = own(st, c);
            if (g == null) return Reply.fail(99, "商品不存在");
            setPrice(st, g, c.doubleParam("goodsPrice"));
            return Reply.ok(null);
        });
    }

    /** The goods of the request's goodsId when it belongs to the logged-in supplier's shop, else null. */
    private static JsonObject own(State st, Call c) throws Call.TokenException {
        JsonObject g = st.find("goods", "id", c.param("goodsId"));
        return g != null && g.get("supplierId").equals(c.user().get("supplierId")) ? g : null;
    }

    /** The level-1 category above the goods' category. */
    private static JsonObject top(State st, JsonObject g) {
        JsonObject cat = st.find("categories", "id", g.get("cateId"));
        while (!"1".equals(cat.get("cateLevel").getAsString())) cat = st.find("categories", "id", cat.get("parentId"));
        return cat;
    }

    private static JsonObject item(State st, JsonObject g) {
        JsonObject i = new JsonObject();
        i.add("goodsId", g.get("id"));
        i.add("supplierId", g.get("supplierId"));
        i.add("parentCateId", top(st, g).get("id"));
        i.add("parentCateName", top(st, g).get("cateName"));
        for (String k : new String[]{"goods_name", "goods_mainPic", "goods_price", "goods_status"}) i.add(k, g.get(k));
        return i;
    }

    /** A new price is told (goods push) to every hotel user with a hotel this shop serves. */
    private static void setPrice(State st, JsonObject g, double price) {
        double old = g.get("goods_price").getAsDouble();
        if (old == price) return;
        g.addProperty("goods_price", price);
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (UserApi.isHotelUser(u)
                    && UserApi.hotels(st, u).stream().anyMatch(h -> h.get("supplierId").equals(g.get("supplierId")))) {
                MessageApi.notify(st, u.get("id").getAsLong(), "2", "商品调价",
                        g.get("goods_name").getAsString() + "价格由" + old + "元调整为" + price + "元", 0, g.get("id").getAsLong());
            }
        }
    }
}
