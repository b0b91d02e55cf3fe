// Stand-in for the shop's backend server (test code): SMS verification codes and login.
package shopstub;

import com.google.gson.JsonObject;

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
    }
}
