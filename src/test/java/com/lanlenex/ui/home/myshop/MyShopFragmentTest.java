/*
 * Tests the 我的 tab for supplier users, using mineTab and shown from MyHotelFragmentTest. One
 * expected string covers the header and the rows, because ROWS lists the views in screen order.
 */
package com.lanlenex.ui.home.myshop;

import static com.lanlenex.ui.home.myhotle.MyHotelFragmentTest.mineTab;
import static com.lanlenex.ui.home.myhotle.MyHotelFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.mygeneral.changephone.BindPhoneActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyShopFragmentTest extends ShopTest {

    /**
     * Views with no text add nothing, so a pending supplier's string simply lacks the hotel,
     * switch, count and report parts.
     */
    private static final int[] ROWS = {R.id.shopNameTv, R.id.checkStatusTv, R.id.changeHotelTv, R.id.hotelCountsTv,
            R.id.shopManagerView, R.id.formManagerView, R.id.bindPhoneView};

    @Test
    public void supplierSeesItsShopTheHotelItServesAndItsRows() {
        login(3);
        HomeActivity home = start(HomeActivity.class, new Intent());
        mineTab(home, R.id.shopNameTv);
        assertEquals("鲜丰供应链\n深圳湾大酒店\n切换酒店\n2\n店铺管理\n报表管理\n绑定手机\n139****0001\n", shown(home, ROWS));
        tap(home.findViewById(R.id.shopManagerView));
        next(home, StoreManagerActivity.class);
        tap(home.findViewById(R.id.bindPhoneView));
        next(home, BindPhoneActivity.class);
    }

    @Test
    public void pendingSupplierWaitsForReviewThenForAHotel() {
        login(5);
        HomeActivity home = start(HomeActivity.class, new Intent());
        mineTab(home, R.id.shopNameTv);
        // Supplier 5 is still pending: it shows 等待审核, offers only the store and phone rows, and
        // phone binding is refused.
        assertEquals("绿源农产品\n等待审核\n店铺管理\n绑定手机\n139****0003\n", shown(home, ROWS));
        tap(home.findViewById(R.id.bindPhoneView));
        assertEquals("请等待审核成功，谢谢！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // After the supplier is marked as reviewed, a new HomeActivity reloads it, and the status
        // becomes 等待分配酒店 because no hotel has been assigned yet.
        server.state().find("suppliers", "id", 3).addProperty("reviewed", "1");
        HomeActivity again = start(HomeActivity.class, new Intent());
        mineTab(again, R.id.shopNameTv);
        waitFor(() -> shown(again, R.id.checkStatusTv).equals("等待分配酒店\n"));
    }
}
