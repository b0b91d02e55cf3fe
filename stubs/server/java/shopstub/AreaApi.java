// Stand-in for the shop's backend server (test code): the provinces, cities and counties that are open.
package shopstub;

import java.util.Map;

final class AreaApi {
    static void register(ShopServer s) {
        State st = s.state();
        s.handle("/wap/sysAreaWap/getOpenSysAreaList.mvc", c -> Reply.ok(Map.of("cityInfo", st.list("areas"))));
    }
}
