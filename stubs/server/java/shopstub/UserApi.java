// Stand-in for the shop's backend server (test code): the logged-in user's store, permissions and hotels.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class UserApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/user/getUserInfoDetail.mvc", c -> Reply.ok(storeData(st, c.user())));
        s.handle("/wap/user/getUserPermission.mvc", c -> Reply.ok(Map.of("permissionData", c.user().get("permissionData"))));
        s.handle("/wap/user/getHotelCount.mvc", c -> Reply.ok(Map.of("storesCount", hotels(st, c.user()).size())));
        s.handle("/wap/user/getHotelList.mvc", c -> {
            JsonObject u = c.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject h : hotels(st, u)) {
                rows.add(Map.of("id", h.get("id"), "hotelName", h.get("hotelName"),
                        "isDefault", h.get("id").getAsString().equals(u.get("hotelId").getAsString()) ? "1" : "0"));
            }
            return Reply.ok(Map.of("storesList", rows));
        });
        // The current hotel is the user's hotelId: a hotel user's store data and a supplier's served hotel follow it.
        s.handle("/wap/user/changeHotel.mvc", c -> {
            JsonObject u = c.user();
            for (JsonObject h : hotels(st, u)) {
                if (h.get("id").getAsString().equals(c.param("hotelId"))) {
                    u.add("hotelId", h.get("id"));
                    return Reply.ok(null);
                }
            }
            return Reply.fail(99, "没有该酒店");
        });
        // The new phone is the login account from now on; one another user has is refused.
        s.handle("/wap/changeMobileNo.mvc", c -> {
            JsonObject u = c.user();
            String phone = c.param("newMobileNo");
            for (JsonObject other : st.filter("users", "mobileNo", phone)) {
                if (other != u) return Reply.fail(99, "该手机号已被使用");
            }
            u.addProperty("mobileNo", phone);
            return Reply.ok(null);
        });
        // A hotel user's re-submitted registration: fields, area by code, the licence pictures sent; review pending again.
        s.handle("/wap/cusHotelWap/updateCusHotelRegister.mvc", c -> {
            JsonObject u = c.user();
            JsonObject h = st.find("hotels", "id", c.param("hotelId"));
            if (!isHotelUser(u) || h == null || !hotels(st, u).contains(h)) return Reply.fail(99, "没有该酒店");
            if (!fillHotel(st, h, c)) return Reply.fail(99, "请选择地区");
            h.remove("failureReason");
            return Reply.ok(null);
        });
    }

    /**
     * Sets a hotel from a registration form: name, address, linkman, the open province and city (sent as ids), each
     * licence file part as an image URL; review pending. False, leaving the hotel as it was, when the area is not open.
     */
    static boolean fillHotel(State st, JsonObject h, Call c) {
        JsonObject province = st.find("areas", "provinceId", c.param("provinces"));
        JsonObject city = null;
        for (JsonElement e : province == null ? new JsonArray() : province.getAsJsonArray("cityList")) {
            if (e.getAsJsonObject().get("cityId").getAsString().equals(c.param("city"))) city = e.getAsJsonObject();
        }
        if (city == null) return false;
        for (String key : List.of("hotelName", "address", "linkman")) h.addProperty(key, c.param(key));
        h.add("provinces", province.get("provinceName"));
        h.add("city", city.get("cityName"));
        h.add("provincesCode", province.get("provinceId"));
        h.add("cityCode", city.get("cityId"));
        c.files().forEach((part, pic) -> h.addProperty(part, "http://www.shop-api.example:86/img/h" + h.get("id").getAsString()
                + "-" + part + "-" + Integer.toHexString(Arrays.hashCode(pic)) + ".png"));
        h.addProperty("reviewed", "0");
        return true;
    }

    static boolean isHotelUser(JsonObject u) {
        return "1".equals(u.get("userType").getAsString());
    }

    /** The hotels a user may switch between: a hotel user's own, or those a supplier user's shop serves. */
    static List<JsonObject> hotels(State st, JsonObject u) {
        if (!isHotelUser(u)) return st.filter("hotels", "supplierId", u.get("supplierId"));
        List<JsonObject> own = new ArrayList<>();
        u.getAsJsonArray("hotels").forEach(id -> own.add(st.find("hotels", "id", id)));
        return own;
    }

    /**
     * StoreManagerData: a hotel user's current hotel (id, name, supplierId/supplierName of its supplier,
     * "" when none), or a supplier user's shop (id, name, hotelId/hotelName of the hotel it serves now,
     * hotelId "" and no hotelName when none); plus the store's review state, contact, area and licences.
     */
    static JsonObject storeData(State st, JsonObject u) {
        JsonObject hotel = st.find("hotels", "id", u.get("hotelId"));
        JsonObject d;
        if (isHotelUser(u)) {
            JsonObject sup = st.find("suppliers", "id", hotel.get("supplierId"));
            d = hotel.deepCopy();
            d.add("name", hotel.get("hotelName"));
            d.addProperty("supplierId", sup == null ? "" : sup.get("id").getAsString());
            if (sup != null) d.add("supplierName", sup.get("shopName"));
        } else {
            JsonObject sup = st.find("suppliers", "id", u.get("supplierId"));
            d = sup.deepCopy();
            d.add("name", sup.get("shopName"));
            d.add("mobileNo", sup.get("shopMobileNo"));
            d.add("address", sup.get("shopAdress"));
            d.addProperty("hotelId", hotel == null ? "" : hotel.get("id").getAsString());
            if (hotel != null) d.add("hotelName", hotel.get("hotelName"));
        }
        return d;
    }
}
