/*
 * Tests the shop tab of HomeActivity for hotel user 1: supplier 1's goods grouped by category, the
 * shop header, the cart badge and the quantity controls, all checked against the test server's
 * carts. openShop logs in, switches to the 商城 tab and waits until goods rows, the shop name and
 * the fragment's cartUpdateManager are all present. One test swaps two server handlers for a
 * failed shop info reply and categories without goods. Another checks that the views added to the
 * window by plus taps are gone once a second has passed.
 */
package com.lanlenex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.shop_des.ShopDesActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopstub.Reply;

@Config(qualifiers = "h1000dp") // room for the shop header and several goods rows
public class ShopFragmentTest extends HotelBuyingTest {
    private HomeActivity home;
    private ShopFragment shop;

    /** Hotel user 1 opens the app on its shop tab: supplier 1's listed goods and header, after the user refresh. */
    private void openShop() {
        login(1);
        home = start(HomeActivity.class, new Intent());
        tapText(home.findViewById(R.id.tabBar), "商城");
        shop = (ShopFragment) home.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> shop.rvGoods.getChildCount() > 0 && shop.tvShopName.length() > 0 && shop.cartUpdateManager != null);
    }

    /**
     * Finds the row by goods name and returns its quantity field.
     */
    private TextView num(String goods) {
        return (TextView) row(shop.rvGoods, goods).findViewById(R.id.showNumEt);
    }

    private List<JsonObject> cart() {
        // Hotel 1's cart lines on the server, read again on each call.
        return server.state().filter("carts", "hotelId", 1);
    }

    @Test
    public void shopTabShowsTheSuppliersGoodsByCategoryAndItsHeader() {
        openShop();
        assertEquals("蔬菜水果\n肉禽蛋品\n", text(shop.rvGoodsType));
        // The header text with its details link label removed.
        assertEquals("鲜丰供应链\n正品保证 假一赔十\n满200减20\n", text(shop.llCompany).replace("店铺详情 >\n", ""));
        // substring(0, 10) keeps the five-character name, a newline, the price 1.5 and a newline:
        // 5 + 1 + 3 + 1 = 10.
        assertEquals("山东大白菜\n1.5\n", text(row(shop.rvGoods, "山东大白菜")).substring(0, 10));
        // Items carry their group's heading: the first group's six goods take positions 0 to 5, so
        // position 6 is the first of the second group.
        assertEquals("蔬菜水果 (6)", shop.goodsAdapter.getItem(0).getHeadName());
        assertEquals("肉禽蛋品 (4)", shop.goodsAdapter.getItem(6).getHeadName());

        tapText(shop.rvGoodsType, "肉禽蛋品");
        assertTrue(shop.goodsTypeAdapter.getItem(1).isSelect());

        shop.llCompany.performClick();
        ShopDesActivity des = follow(home, ShopDesActivity.class);
        assertEquals("鲜丰供应链\n10件\n0单\n06:00-20:00\n深圳市南山区粤海街道2号\n每日早上6点前下单当天送达\n", text(des));

        shop.ivPhone.performClick();
        // The phone icon starts a tel: intent with the shop's number.
        assertEquals("tel:13900000001", shadowOf(home).getNextStartedActivity().getDataString());
        shop.llSearch.performClick();
        assertEquals(Contants.hotel, follow(home, GoodsSearchActivity.class).getIntent().getIntExtra(Contants.search_type, -1));
        shop.ivShopCart.performClick();
        follow(home, CartActivity.class);
    }

    @Test
    public void shopTabOpensWithoutShopInfoAndWithCategoriesWithoutGoods() {
        // server.handle gives the shop info request a failure reply with code 99 and the message
        // the toast must show.
        server.handle("/wap/cusSupplierWap/getCusSupplierInfo.mvc", c -> Reply.fail(99, "店铺信息获取失败"));
        // a category with no goods, one with no list
        server.handle("/wap/busGoodsWap/busGoodsListOfCusSupplier.mvc", c -> Reply.ok(JsonParser.parseString(
                "{\"goodsList\":[{\"value\":\"蔬菜水果\",\"list\":[]},{\"value\":\"肉禽蛋品\"}]}")));
        login(1);
        home = start(HomeActivity.class, new Intent());
        tapText(home.findViewById(R.id.tabBar), "商城");
        shop = (ShopFragment) home.getSupportFragmentManager().getFragments().get(1);
        // cartUpdateManager must still get set although the shop info failed.
        waitFor(() -> shop.cartUpdateManager != null && ShadowToast.showedToast("店铺信息获取失败"));
        // Both categories are listed even though one has an empty list and the other none.
        assertEquals("蔬菜水果\n肉禽蛋品\n", text(shop.rvGoodsType));
        shop.ivPhone.performClick(); // no shop info: no number to call
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void plusAndMinusChangeTheStandInsCart() {
        openShop();
        tap(row(shop.rvGoods, "山东大白菜").findViewById(R.id.addTv));
        tap(row(shop.rvGoods, "山东大白菜").findViewById(R.id.addTv));
        // Two plus taps: badge 2 and 2 × 1.50 = 3.00.
        waitFor(() -> "2".equals(shop.tvCartNum.getText().toString()));
        assertEquals("￥3.00", shop.tvCartPrice.getText().toString());
        assertEquals(2, cart().get(0).get("buyNum").getAsInt());

        // a typed quantity steps the cart to it, one request a step, up and down
        num("山东大白菜").setText("5");
        waitFor(() -> "5".equals(shop.tvCartNum.getText().toString()));
        // Five at 1.50 each: 7.50.
        assertEquals("￥7.50", shop.tvCartPrice.getText().toString());
        assertEquals(5, cart().get(0).get("buyNum").getAsInt());
        num("山东大白菜").setText("1");
        waitFor(() -> "1".equals(shop.tvCartNum.getText().toString()));
        assertEquals(1, cart().get(0).get("buyNum").getAsInt());
        tap(row(shop.rvGoods, "山东大白菜").findViewById(R.id.subTv));
        // At zero the badge hides and the server line is removed rather than left at 0.
        waitFor(() -> shop.tvCartNum.getVisibility() == View.GONE);
        assertTrue(cart().isEmpty());

        // the cart changed on another screen: 3 新鲜菠菜
        cartLine(103, 3);
        shop.onResume(); // back on the tab: counts and totals come from the stand-in's cart again
        waitFor(() -> "3".equals(shop.tvCartNum.getText().toString()));
        // 13.50 for three, so 4.50 each; the row's field shows 3 as well.
        assertEquals("￥13.50", shop.tvCartPrice.getText().toString());
        assertEquals("3", num("新鲜菠菜").getText().toString());
    }

    @Test
    public void eachAddToCartPictureLeavesTheScreenWhenItLands() {
        openShop();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // Child count before any tap; the same count after the idle second means every view added
        // during the taps was removed again.
        int views = decor.getChildCount();
        for (int i = 0; i < 3; i++) tap(row(shop.rvGoods, "山东大白菜").findViewById(R.id.addTv));
        waitFor(() -> "3".equals(shop.tvCartNum.getText().toString()));
        // Runs the main looper's queued work for a second so the pictures finish landing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(views, decor.getChildCount());
    }
}
