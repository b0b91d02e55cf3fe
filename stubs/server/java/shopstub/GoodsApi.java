// Stand-in for the shop's backend server (test code): categories, goods lists, search and goods details.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches see the listed ("sj") goods of every shop; a category id matches goods in it or below it.
 * A hotel's reminds to its seller ("reminds": hotelId, supplierId, goodsId, userId) make remind true in its searches.
 */
final class GoodsApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/busGoodsTopSearchWap/getBusGoodsTopSearchKeyWord.mvc",
                c -> Reply.ok(Map.of("topSearchKeyWordList", st.list("topSearchKeywords"))));
        // By name (goodsName) and/or category (cateId), one page (startPage from 1) of pageSize goods.
        s.handle("/wap/busGoodsWap/searchBusGoodsList.mvc", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : listed(st, c.param("cateId"))) {
                if (c.param("goodsName") == null || g.get("goods_name").getAsString().contains(c.param("goodsName"))) found.add(g);
            }
            return page(st, c, found);
        });
        // The filter: goods of the category having every chosen attribute value ([{"id","value"}]), all on one page.
        s.handle("/wap/busGoodsWap/searchBusGoodsListWithCateAttribute.mvc", c -> {
            List<JsonObject> found = new ArrayList<>();
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement want : JsonParser.parseString(c.param("cateAttribute")).getAsJsonArray()) {
                chosen.add(attribute(want.getAsJsonObject()));
            }
            for (JsonObject g : listed(st, c.param("cateId"))) {
                boolean all = true;
                for (JsonObject a : chosen) all &= g.getAsJsonArray("attributes").contains(a);
                if (all) found.add(g);
            }
            return rows(st, c, found, 1);
        });
        s.handle("/wap/busCategoryWap/getBusCategroryAttributeByCateId.mvc", c -> {
            JsonObject cate = st.find("categories", "id", c.param("cateId"));
            JsonElement list = cate == null ? null : cate.get("busCategroryAttributeList");
            return Reply.ok(Map.of("busCategroryAttributeList", list == null ? new JsonArray() : list));
        });
        s.handle("/wap/busGoodsWap/busGoodsDetailOfPlatform.mvc", c -> detail(st, st.find("goods", "id", c.param("goodsId"))));
        // A shop's goods: only when the goods is that shop's (supplierId); one price for every hotel (hotelId).
        s.handle("/wap/busGoodsWap/busGoodsDetailOfSupplier.mvc", c -> {
            JsonObject g = st.find("goods", "id", c.param("goodsId"));
            return detail(st, g != null && g.get("supplierId").getAsString().equals(c.param("supplierId")) ? g : null);
        });
        s.handle("/wap/cusSupplierWap/getCusSupplierInfo.mvc", c -> {
            JsonObject shop = st.find("suppliers", "id", c.param("supplierId"));
            if (shop == null) return Reply.fail(99, "店铺不存在");
            JsonObject info = shop.deepCopy();
            info.addProperty("goodsCount", st.filter("goods", "supplierId", shop.get("id")).stream()
                    .filter(g -> "sj".equals(g.get("goods_status").getAsString())).count());
            info.addProperty("orderCount", st.filter("orders", "supplierId", shop.get("id")).size());
            return Reply.ok(Map.of("shopInfo", info));
        });
        // 提醒卖家: kept once per hotel and goods; with an orderId, the hotel's reminder about that order.
        s.handle("/wap/order/sendSMSToSupplier.mvc", c -> {
            if (c.param("orderId") != null) return OrderApi.remind(st, c);
            if (!reminded(st, c.param("hotelId"), c.param("goodsId"))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", st.nextId("reminds"));
                for (String k : new String[]{"hotelId", "supplierId", "goodsId", "userId"}) r.addProperty(k, c.longParam(k));
                st.list("reminds").add(r);
            }
            return Reply.ok(null);
        });
        s.handle("/wap/busCategoryWap/getBusCategoryOfLevelOne.mvc",
                c -> Reply.ok(Map.of("busCategoryList", st.filter("categories", "cateLevel", "1"))));
        // The level-two children of parentCateId, each with its level-three children.
        s.handle("/wap/busCategoryWap/getBusCategoryOfLevelSecond.mvc", c -> {
            JsonArray bList = new JsonArray();
            for (JsonObject two : st.filter("categories", "parentId", c.param("parentCateId"))) {
                JsonObject b = two.deepCopy();
                JsonArray three = new JsonArray();
                st.filter("categories", "parentId", two.get("id")).forEach(three::add);
                b.add("busCategoryList", three);
                bList.add(b);
            }
            return Reply.ok(Map.of("bList", bList));
        });
        s.handle("/wap/busGoodsWap/busGoodsListOfPlatform.mvc", c -> listedPage(st, c));
    }

    /** One page of the listed goods of every shop, as rows(...). */
    static Reply listedPage(State st, Call c) {
        return page(st, c, listed(st, null));
    }

    /** One page (startPage from 1) of pageSize of the goods, as rows(...). */
    private static Reply page(State st, Call c, List<JsonObject> goods) {
        int size = c.intParam("pageSize");
        int from = Math.min((c.intParam("startPage") - 1) * size, goods.size());
        return rows(st, c, goods.subList(from, Math.min(from + size, goods.size())), (goods.size() + size - 1) / size);
    }

    /** Listed goods, of the category cateId or one below it when cateId is given. */
    private static List<JsonObject> listed(State st, String cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.filter("goods", "goods_status", "sj")) {
            JsonObject cat = st.find("categories", "id", g.get("cateId"));
            while (cateId != null && cat != null && !cat.get("id").getAsString().equals(cateId)) {
                cat = st.find("categories", "id", cat.get("parentId"));
            }
            if (cat != null) out.add(g);
        }
        return out;
    }

    /** A chosen attribute {"id":"1","value":"山东"} in the form the goods keep it, {"id":1,"value":"山东"}. */
    private static JsonObject attribute(JsonObject want) {
        JsonObject a = new JsonObject();
        a.addProperty("id", want.get("id").getAsLong());
        a.add("value", want.get("value"));
        return a;
    }

    private static boolean reminded(State st, Object hotelId, Object goodsId) {
        return st.filter("reminds", "hotelId", hotelId).stream().anyMatch(r -> r.get("goodsId").getAsString().equals(String.valueOf(goodsId)));
    }

    /** {"rows": {"totalPage", "list": [{id, goods_name, goods_mainPic, remind}]}}; remind for the logged-in user's hotel. */
    private static Reply rows(State st, Call c, List<JsonObject> goods, int totalPage) {
        JsonObject user;
        try {
            user = c.user();
        } catch (Call.TokenException visitor) {
            user = null;
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject i = new JsonObject();
            for (String k : new String[]{"id", "goods_name", "goods_mainPic"}) i.add(k, g.get(k));
            i.addProperty("remind", user != null && reminded(st, user.get("hotelId"), g.get("id")));
            list.add(i);
        }
        JsonObject rows = new JsonObject();
        rows.addProperty("totalPage", totalPage);
        rows.add("list", list);
        return Reply.ok(Map.of("rows", rows));
    }

    /** Pictures, name/price/unit and the parameter lines (the category's attributes, then the spec). */
    private static Reply detail(State st, JsonObject g) {
        if (g == null) return Reply.fail(99, "商品不存在");
        JsonObject d = new JsonObject();
        JsonArray images = new JsonArray();
        images.add(g.get("goods_mainPic"));
        d.add("busGoodsImageList", images);
        JsonObject basic = new JsonObject();
        for (String k : new String[]{"goods_name", "goods_price", "goods_unit"}) basic.add(k, g.get(k));
        d.add("busGoodsBasicInfo", basic);
        JsonArray params = new JsonArray();
        JsonArray names = st.find("categories", "id", g.get("cateId")).getAsJsonArray("busCategroryAttributeList");
        for (JsonElement a : g.getAsJsonArray("attributes")) {
            for (JsonElement n : names) {
                if (n.getAsJsonObject().get("id").equals(a.getAsJsonObject().get("id"))) {
                    params.add(line(n.getAsJsonObject().get("attributeName").getAsString(), a.getAsJsonObject().get("value").getAsString()));
                }
            }
        }
        params.add(line("规格", g.get("goods_spec").getAsString()));
        d.add("busGoodsDetailInfoList", params);
        return Reply.ok(d);
    }

    private static JsonObject line(String key, String value) {
        JsonObject l = new JsonObject();
        l.addProperty("key", key);
        l.addProperty("value", value);
        return l;
    }
}
