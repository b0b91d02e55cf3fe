// Stand-in for the shop's backend server (test code): hotel delivery addresses.
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An address in "hotelAddresses": id, hotelId, isDefault ("1" for the hotel's default), linkman, mobileNo,
 * province/city/area names with their codes provinceCode/cityCode/areaCode, and the street address.
 */
final class AddressApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/hotelAddress/getHotelAddressList.mvc", c -> {
            c.userId();
            return Reply.ok(Map.of("hotelAddressList", st.filter("hotelAddresses", "hotelId", c.param("hotelId"))));
        });
        // No "hotelAddress" when the hotel has no default address.
        s.handle("/wap/hotelAddress/getHotelAddress.mvc", c -> {
            c.userId();
            Map<String, Object> data = new HashMap<>();
            for (JsonObject a : st.filter("hotelAddresses", "hotelId", c.param("hotelId"))) {
                if (a.get("isDefault").getAsString().equals("1")) data.put("hotelAddress", a);
            }
            return Reply.ok(data);
        });
        s.handle("/wap/hotelAddress/getHotelAddressDetail.mvc", c -> {
            c.userId();
            return Reply.ok(Map.of("hotelAddress", st.find("hotelAddresses", "id", c.param("id"))));
        });
        s.handle("/wap/hotelAddress/setDefaultAddress.mvc", c -> {
            c.userId();
            for (JsonObject a : st.filter("hotelAddresses", "hotelId", c.param("hotelId"))) {
                a.addProperty("isDefault", a.get("id").getAsString().equals(c.param("id")) ? "1" : "0");
            }
            return Reply.ok(null);
        });
        s.handle("/wap/hotelAddress/addHotelAddress.mvc", c -> {
            c.userId();
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId("hotelAddresses"));
            a.addProperty("hotelId", c.longParam("hotelId"));
            a.addProperty("isDefault", "0");
            fill(st, a, c);
            st.list("hotelAddresses").add(a);
            return Reply.ok(null);
        });
        s.handle("/wap/hotelAddress/updateHotelAddress.mvc", c -> {
            c.userId();
            fill(st, st.find("hotelAddresses", "id", c.param("id")), c);
            return Reply.ok(null);
        });
        s.handle("/wap/hotelAddress/deleteHotelAddress.mvc", c -> {
            c.userId();
            st.list("hotelAddresses").remove(st.find("hotelAddresses", "id", c.param("id")));
            return Reply.ok(null);
        });
    }

    /** Sets the form's fields; province, city and area come as ids and are named from the open areas. */
    private static void fill(State st, JsonObject a, Call c) {
        a.addProperty("linkman", c.param("linkman"));
        a.addProperty("mobileNo", c.param("mobileNo"));
        a.addProperty("address", c.param("address"));
        a.addProperty("provinceCode", c.param("province"));
        a.addProperty("cityCode", c.param("city"));
        a.addProperty("areaCode", c.param("area"));
        a.addProperty("province", "");
        a.addProperty("city", "");
        a.addProperty("area", "");
        for (JsonElement p : st.list("areas")) {
            if (!p.getAsJsonObject().get("provinceId").getAsString().equals(c.param("province"))) continue;
            a.add("province", p.getAsJsonObject().get("provinceName"));
            for (JsonElement ci : p.getAsJsonObject().getAsJsonArray("cityList")) {
                if (!ci.getAsJsonObject().get("cityId").getAsString().equals(c.param("city"))) continue;
                a.add("city", ci.getAsJsonObject().get("cityName"));
                for (JsonElement ar : ci.getAsJsonObject().getAsJsonArray("areaList")) {
                    if (ar.getAsJsonObject().get("areaId").getAsString().equals(c.param("area"))) {
                        a.add("area", ar.getAsJsonObject().get("areaName"));
                    }
                }
            }
        }
    }
}
