// Stand-in for the shop's backend server (test code): the logged-in user's store, permissions and hotels.
package shopstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/user/getUserInfoDetail.mvc", c -> Reply.ok(storeData(st, c.user())));
        s.handle("/wap/user/getUserPermission.mvc", c -> Reply.ok(Map.of("permissionData", c.user().get("permissionData"))));
        s.handle("/wap/user/getHotelCount.mvc", c -> Reply.ok(Map.of("storesCount", hotels(st, c.user()).size())));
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
