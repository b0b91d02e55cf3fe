/*
 * Opens the product detail screen for platform goods and supplier goods, and checks what visitors
 * and hotel users see. This covers the name, the price, the attribute table, the cart bar and the
 * remind button. A filled price is taken as the sign that the detail has loaded. params reads the
 * HTML that was last given to the attribute web view.
 */
package com.lanlenex.ui.shop_des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.config.Contants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends HotelBuyingTest {

    /** The detail as its callers open it: goods id and the goods' supplier (0 = platform goods). */
    private static ProductDetailActivity open(int goodsId, int supplierId) {
        Intent intent = new Intent().putExtra(Contants.goods_id, goodsId).putExtra(Contants.supplierId, supplierId);
        ProductDetailActivity detail = start(ProductDetailActivity.class, intent);
        waitFor(() -> text(detail.findViewById(R.id.tvGoodsPrice)).length() > 0);
        return detail;
    }

    private static String params(ProductDetailActivity detail) {
        // The attribute table is loaded as data with a base URL, so the last such load holds its
        // HTML.
        return shadowOf((WebView) detail.findViewById(R.id.wbParams)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void visitorSeesPlatformGoodsWithoutTheCart() {
        ProductDetailActivity detail = open(104, 0);
        assertEquals("烟台红富士苹果\n￥6.80/斤\n", text(detail.findViewById(R.id.tvGoodsName)) + text(detail.findViewById(R.id.tvGoodsPrice)));
        assertTrue(params(detail).contains("产地：烟台</font><br><font size=\"3\" color=\"#666666\">果径：大果</font><br>"
                + "<font size=\"3\" color=\"#666666\">规格：果径80mm"));
        // A visitor sees neither the cart bar nor the remind button.
        assertEquals(View.GONE, detail.findViewById(R.id.llCart).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvRemind).getVisibility());
    }

    @Test
    public void hotelAddsItsSuppliersGoodsToTheCart() {
        hotelUser();
        cartLine(101, 2);
        // Supplier goods (supplier 1) show the cart bar to a hotel user.
        ProductDetailActivity detail = open(101, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llCart).getVisibility());
        // The bar shows count and total: 2 in the cart at ￥1.50 each gives ￥3.00. One tap adds
        // one, so 3 × 1.50 = ￥4.50.
        waitFor(() -> text(detail.findViewById(R.id.llCart)).equals("2\n￥3.00\n加入购物车\n"));
        tap(detail.findViewById(R.id.tvAddCart));
        waitFor(() -> text(detail.findViewById(R.id.llCart)).equals("3\n￥4.50\n加入购物车\n"));
        // The server's cart line is updated as well, not only the screen.
        assertEquals(3, server.state().find("carts", "goodsId", 101).get("buyNum").getAsInt());
    }

    @Test
    public void hotelRemindsTheSellerOfOtherGoods() {
        hotelUser();
        // Platform goods (supplier 0) show the hotel user no cart bar.
        ProductDetailActivity detail = open(113, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.llCart).getVisibility());
        tap(detail.findViewById(R.id.tvRemind));
        waitFor(() -> "提醒成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The server records one remind naming the hotel, the supplier, the goods and the user;
        // the exact JSON also fixes the order of its keys.
        assertEquals("{\"id\":1,\"hotelId\":1,\"supplierId\":1,\"goodsId\":113,\"userId\":1}", server.state().list("reminds").get(0).toString());
    }
}
