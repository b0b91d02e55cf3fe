/*
 * Checks that choosing another hotel reaches the stored user and each screen reading it. With
 * hotel 1 current and one cart line, the home and shop tabs load first; ChangeHotelActivity then
 * marks hotel 1 and, when row 1 is clicked, posts events 5 and 16 and marks hotel 2. After that
 * the shop tab shows hotel 2's supplier with an empty cart and files new lines under hotel 2. The
 * home goods reload once, a reopened list keeps hotel 2 marked, and the store manager screen names
 * it.
 */
package com.lanlenex.ui.home.mygeneral;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangeHotelActivityTest extends HotelBuyingTest {

    private static ChangeHotelActivity open() {
        ChangeHotelActivity a = start(ChangeHotelActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangeHotelActivity.class));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotelList);
        // Waits for at least one hotel row so callers can read the list at once.
        waitFor(() -> list.getChildCount() > 0);
        return a;
    }

    /** Each row's name, with "*" where the check mark shows. */
    private static String rows(ChangeHotelActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotelList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // For two rows with the first checked this builds "A* B ", each name followed by its
            // mark and a space.
            sb.append(text(row.findViewById(R.id.hotelNameTv)).trim())
                    .append(row.findViewById(R.id.isSelectIv).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return sb.toString();
    }

    @Test
    public void theChosenHotelIsCurrentEverywhere() {
        User user = login(1);
        user.setCurrentHotelId(1);
        ShopApplication.getInstance().putUser(user);
        // Hotel 1's cart starts with two of goods 105, which the shop badge must show as 2.
        cartLine(105, 2); // 2 × 阿克苏苹果
        HomeActivity home = start(HomeActivity.class, new Intent());
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        View page = tabs.get(0).getView(), shop = tabs.get(1).getView();
        ViewGroup swipe = (ViewGroup) ((ViewGroup) page.findViewById(R.id.rvMain)).getChildAt(0);
        // The RecyclerView may be the swipe layout's first or second child; whichever is a
        // RecyclerView is taken.
        RecyclerView grid = (RecyclerView) swipe.getChildAt(swipe.getChildAt(0) instanceof RecyclerView ? 0 : 1);
        // Waits for the home goods and the cart badge of 2 before switching hotels.
        waitFor(() -> grid.getAdapter().getItemCount() == 11 && "2".equals(text(shop.findViewById(R.id.tvCartNum)).trim()));
        assertEquals("鲜丰供应链\n", text(shop.findViewById(R.id.tvShopName)));

        ChangeHotelActivity a = open();
        assertEquals("深圳湾大酒店\n", text(a.findViewById(R.id.currentHotelTv)));
        assertEquals("深圳湾大酒店* 广州花园酒店 ", rows(a));

        Events events = new Events();
        ((RecyclerView) a.findViewById(R.id.hotelList)).getChildAt(1).findViewById(R.id.mainLayout).performClick();
        // Both events must arrive; their order is checked next.
        waitFor(() -> events.codes.size() == 2);
        // Screens that follow event 5 read the stored user at once: it must already hold the new hotel.
        assertEquals("[5@2, 16]", events.codes.toString());
        assertEquals("广州花园酒店\n", text(a.findViewById(R.id.currentHotelTv)));
        assertEquals("深圳湾大酒店 广州花园酒店* ", rows(a));

        // back home: the 商城 tab shows the new hotel's supplier and (empty) cart, + files under hotel 2
        tapText(home.findViewById(R.id.tabBar), "商城");
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.rvGoods);
        // Waits for the new supplier name, the new supplier's goods row and a cleared badge
        // together.
        waitFor(() -> text(shop.findViewById(R.id.tvShopName)).equals("优品酒店用品\n") && row(goods, "一次性牙刷") != null
                && text(shop.findViewById(R.id.tvCartNum)).isEmpty());
        tap(row(goods, "一次性牙刷").findViewById(R.id.addTv));
        waitFor(() -> "1".equals(text(shop.findViewById(R.id.tvCartNum)).trim()));
        // The plus tap files a line under hotel 2, while hotel 1's earlier line remains.
        assertEquals(1, server.state().filter("carts", "hotelId", 2).size());
        assertEquals(1, server.state().filter("carts", "hotelId", 1).size());
        // 首页 reloads its goods from page 1, each once
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // A first page added twice would give 22 items, not 11.
        assertEquals(11, grid.getAdapter().getItemCount());

        // A fresh list reads the stored user and still marks hotel 2.
        assertEquals("深圳湾大酒店 广州花园酒店* ", rows(open()));
        StoreManagerActivity store = start(StoreManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreManagerActivity.class));
        EditText name = (EditText) store.findViewById(R.id.storeNameEt);
        waitFor(() -> name.length() > 0);
        // The store manager screen loads the name of hotel 2.
        assertEquals("广州花园酒店", name.getText().toString());
    }
}
