/*
 * Tests HomeActivity's 我的 tab for hotel users: what the store header and rows show for a reviewed
 * and for a failed hotel, and where each row leads. mineTab and shown are public static so
 * MyShopFragmentTest reuses them. Each test logs in and seeds server state before starting
 * HomeActivity, since the tab loads the user's data when it opens.
 */
package com.lanlenex.ui.home.myhotle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.alwaysbuy.AlwaysBuyActivity;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.changephone.BindPhoneActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;
import com.lanlenex.ui.message.MessageActivity;
import com.lanlenex.ui.settings.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shopstub.MessageApi;

public class MyHotelFragmentTest extends ShopTest {
    /**
     * Set by each test before opens() is called, because opens() reads it.
     */
    private HomeActivity home;

    /** Selects HomeActivity's last tab ("我的") and waits for the user refresh to show the store's name. */
    public static void mineTab(HomeActivity home, int nameId) {
        tapText(home.findViewById(R.id.tabBar), "我的");
        waitFor(() -> text(home.findViewById(nameId)).length() > 0);
    }

    /**
     * Taps the row and checks through next() that HomeActivity started the given screen.
     */
    private void opens(View row, Class<? extends android.app.Activity> screen) {
        tap(row);
        next(home, screen);
    }

    /** The visible text of these views, one after the other. */
    public static String shown(HomeActivity home, int... ids) {
        // The expected strings show each view's text ending in a newline, so two views reading
        // 西湖客栈 and 审核失败 give "西湖客栈\n审核失败\n".
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(text(home.findViewById(id)));
        return sb.toString();
    }

    @Test
    public void reviewedHotelSeesItsStoreAndEveryRow() {
        login(1);
        // An unread order notification for user 1, added before HomeActivity starts so the message
        // badge appears.
        MessageApi.notify(server.state(), 1, "1", "订单已发货", "您的订单已发货", 7, 0);
        home = start(HomeActivity.class, new Intent());
        mineTab(home, R.id.hotelNameTv);
        waitFor(() -> home.findViewById(R.id.messageIv).getVisibility() == View.VISIBLE);
        // User 1 manages two hotels, so the switch link and the count 2 are shown.
        assertEquals("深圳湾大酒店\n审核通过\n切换酒店\n2\n", shown(home, R.id.hotelNameTv, R.id.checkStatusTv,
                R.id.changeHotelTv, R.id.hotelCountsTv));
        assertEquals("门店管理\n报表管理\n绑定手机\n138****0001\n",
                shown(home, R.id.storeManagerRv, R.id.formManagerRv, R.id.bindPhoneRv));

        opens(home.findViewById(R.id.changeHotelTv), ChangeHotelActivity.class);
        opens(home.findViewById(R.id.goLayout), CartActivity.class);
        opens(home.findViewById(R.id.alwaysBuyLayout), AlwaysBuyActivity.class);
        opens(home.findViewById(R.id.storeManagerRv), StoreManagerActivity.class);
        opens(home.findViewById(R.id.bindPhoneRv), BindPhoneActivity.class);
        opens(home.findViewById(R.id.helpRv), WebService.class);
        opens(home.findViewById(R.id.leftIv), SettingActivity.class);
        // Opening the message screen clears the badge, which the next assertion checks.
        opens(home.findViewById(R.id.rightIv), MessageActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.messageIv).getVisibility());
        // 报表管理 starts nothing; it only shows a toast.
        tap(home.findViewById(R.id.formManagerRv));
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * User 2 has one hotel that failed review. Even with the changeHotel permission, no switch or
     * count appears, 报表管理 is missing, and shopping and phone binding are refused with a toast.
     */
    @Test
    public void failedReviewShowsOnlyPermittedRowsAndKeepsShoppingClosed() {
        login(2);
        // one hotel: the change-hotel permission alone shows no switch
        server.state().find("users", "id", 2).getAsJsonArray("permissionData").add("changeHotel:view");
        home = start(HomeActivity.class, new Intent());
        mineTab(home, R.id.hotelNameTv);
        assertEquals("西湖客栈\n审核失败\n", shown(home, R.id.hotelNameTv, R.id.checkStatusTv,
                R.id.changeHotelTv, R.id.hotelCountsTv));
        assertEquals("门店管理\n绑定手机\n138****0002\n",
                shown(home, R.id.storeManagerRv, R.id.formManagerRv, R.id.bindPhoneRv));
        assertEquals(View.GONE, home.findViewById(R.id.messageIv).getVisibility());
        for (int id : new int[]{R.id.goLayout, R.id.alwaysBuyLayout, R.id.bindPhoneRv}) {
            // Cleared each round, so the assertion sees this tap's toast and not the previous
            // one's.
            ShadowToast.reset();
            tap(home.findViewById(id));
            assertEquals("请等待审核成功，谢谢！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }
}
