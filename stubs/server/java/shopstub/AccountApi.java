// Stand-in for the shop's backend server (test code): SMS verification codes, login and hotel registration.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class AccountApi {
    static void register(ShopServer s) {
        State st = s.state();
        // SMS delivery is not rebuilt: the code goes to stdout (tests can ask State.makeVerCode for it).
        s.handle("/wap/sendVerCode.mvc", c -> {
            String phone = c.param("mobileNo");
            String key = c.param("codeKey");
            System.out.println("[shopstub] code for " + phone + "/" + key + ": " + st.makeVerCode(phone, key));
            return Reply.ok(null);
        });
        s.handle("/wap/verificationCode.mvc", c ->
                st.checkVerCode(c.param("mobileNo"), c.param("codeKey"), c.param("verCode"))
                        ? Reply.ok(null) : Reply.fail(99, "验证码错误"));
        // userAccount is the phone; userType "1" hotel, "0" supplier.
        s.handle("/wap/login.mvc", c -> {
            for (JsonObject u : st.filter("users", "mobileNo", c.param("userAccount"))) {
                if (u.get("userType").getAsString().equals(c.param("userType"))) {
                    long id = u.get("id").getAsLong();
                    return Reply.ok(Map.of("userId", id, "token", st.issueToken(id)));
                }
            }
            return Reply.fail(99, "该账号不存在");
        });
        // Multipart: creates the hotel (pending review) and its hotel user, and answers the new login.
        // provinces/city are the area ids; each licence file part becomes an image URL on this server.
        s.handle("/wap/cusHotelWap/cusHotelRegister.mvc", c -> {
            String phone = c.param("mobileNo");
            for (JsonObject u : st.filter("users", "mobileNo", phone)) {
                if (UserApi.isHotelUser(u)) return Reply.fail(99, "该手机号已注册");
            }
            long hotelId = st.nextId("hotels");
            JsonObject h = new JsonObject();
            h.addProperty("id", hotelId);
            h.addProperty("mobileNo", phone);
            h.addProperty("area", c.param("area"));
            h.addProperty("supplierId", 0);
            if (!UserApi.fillHotel(st, h, c)) return Reply.fail(99, "请选择地区");
            st.list("hotels").add(h);
            long userId = st.nextId("users");
            JsonObject u = new Gson().toJsonTree(Map.of("id", userId, "mobileNo", phone, "userType", "1", "hotels", List.of(hotelId),
                    "hotelId", hotelId, "permissionData", List.of("storeManager:view"))).getAsJsonObject();
            st.list("users").add(u);
            return Reply.ok(Map.of("returnInfo", Map.of("mobileNo", phone, "userId", userId, "userType", "1",
                    "token", st.issueToken(userId))));
        });
    }
}
