/*
 * Refreshes a cached user's info with the test server stopped and checks that the current hotel
 * and shop ids stored before the call are still there afterwards, for two users with different
 * hotel and shop pairs.
 */
package com.lanlenex.ui.home;

import static org.junit.Assert.assertEquals;

import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserInfoHttpTest extends ShopTest {

    /** Refreshes a cached user while the server is down; returns the id the listener got. */
    private int refreshOffline(long userId, long hotelId, long shopId) {
        User user = login(userId);
        user.setCurrentHotelId(hotelId);
        user.setCurrentShopId(shopId);
        user.setCheckStatus("1");
        user.setPermissionData(new ArrayList<>(Collections.singletonList("storeManager:view")));
        ShopApplication.getInstance().putUser(user);
        // A one-element array lets the lambda record the id; -1 means no answer yet, which waitFor
        // polls past.
        int[] got = {-1};
        UserInfoHttp http = new UserInfoHttp(RuntimeEnvironment.getApplication(), user);
        http.setListener((info, permissions, count) -> got[0] = info.getId());
        http.getCurrentInfo();
        waitFor(() -> got[0] >= 0);
        return got[0];
    }

    @Test
    public void offlineTheCachedCurrentHotelAndShopStay() {
        server.stop();
        // User 2 with hotel 3 and shop 1: the listener's id is 3, and the stored hotel stays 3.
        assertEquals(3, refreshOffline(2, 3, 1));
        assertEquals(3, ShopApplication.getInstance().getLoginUser().getCurrentHotelId());
        // User 4 with hotel 2 and shop 2: the stored shop stays 2.
        assertEquals(2, refreshOffline(4, 2, 2));
        assertEquals(2, ShopApplication.getInstance().getLoginUser().getCurrentShopId());
    }
}
