// Stand-in for the shop's backend server (test code): home page endpoints (splash screen).
package shopstub;

import java.util.Map;

final class HomeApi {
    static void register(ShopServer s) {
        State st = s.state();
        // machineType ("5" from the app) does not change the answer.
        s.handle("/wap/adSplashScreenWap/getSplashScreen.mvc",
                c -> Reply.ok(Map.of("splashScreenImage", st.db.get("splashScreenImage"))));
    }
}
