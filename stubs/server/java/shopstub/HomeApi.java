// Stand-in for the shop's backend server (test code): home page endpoints (splash screen, channels, goods).
package shopstub;

import java.util.Map;

final class HomeApi {
    static void register(ShopServer s) {
        State st = s.state();
        // machineType ("5" from the app) does not change the answer.
        s.handle("/wap/adSplashScreenWap/getSplashScreen.mvc",
                c -> Reply.ok(Map.of("splashScreenImage", st.db.get("splashScreenImage"))));
        // The banner, menu buttons or recommend pictures (channelCode HomeBanner, HomeButton, HomeGoodsRecommend).
        s.handle("/wap/adChannelWap/getAdChannelInfo.mvc",
                c -> Reply.ok(Map.of("adChannelInfoList", st.filter("adChannels", "channelCode", c.param("channelCode")))));
        s.handle("/wap/busGoodsWap/getRandomBusGoodsList.mvc", c -> GoodsApi.listedPage(st, c));
    }
}
