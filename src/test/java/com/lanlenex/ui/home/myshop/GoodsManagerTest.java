/*
 * Tests supplier user 3's goods tab in HomeActivity. The tab has a listed page (sj), a delisted
 * page (xj) and an all-goods page. Each test opens the tab through openGoodsTab, acts on one goods
 * row, waits for the pages to reload, and then checks the stored goods record through kept. Price
 * changes go through the dialog that enterPrice fills and confirms.
 */
package com.lanlenex.ui.home.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h1000dp") // a screen tall enough to lay out every row of a category
public class GoodsManagerTest extends ShopTest {
    private HomeActivity home;
    /**
     * The listed and delisted goods lists, taken from rvSJGoods and rvXJGoods once the tab is
     * shown; valid only after openGoodsTab.
     */
    private RecyclerView sj, xj;

    /**
     * Supplier user 3 opens HomeActivity's goods tab once the home tab's user-info refresh has set shop 1 /
     * hotel 1: both pages load with them (first category, 蔬菜水果, preselected).
     */
    private void openGoodsTab() {
        login(3);
        home = start(HomeActivity.class, new Intent());
        waitFor(() -> ShopApplication.getInstance().getLoginUser().getCurrentShopId() == 1);
        tapText(home.findViewById(R.id.tabBar), "商品");
        waitFor(() -> home.findViewById(R.id.rvSJGoods) != null); // the tab's pages, once it is shown
        sj = (RecyclerView) home.findViewById(R.id.rvSJGoods);
        xj = (RecyclerView) home.findViewById(R.id.rvXJGoods);
        // Both pages have loaded the first category: 山东大白菜 is listed and 嘎啦苹果 is delisted.
        waitFor(() -> row(sj, "山东大白菜") != null && row(xj, "嘎啦苹果") != null);
        assertEquals("蔬菜水果\n肉禽蛋品\n", text(home.findViewById(R.id.rvSJGoodsType)));
        // 黑猪五花肉 belongs to the second category, so it is absent while the first is selected.
        assertFalse(text(sj).contains("黑猪五花肉"));
    }

    /**
     * Fills and confirms the most recently shown dialog, so it must follow the click that opened
     * the price dialog.
     */
    private static void enterPrice(String price) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etInputprice)).setText(price);
        dialog.findViewById(R.id.tvPositive).performClick();
    }

    /** The goods' status or price as the stand-in keeps it. */
    private String kept(int goodsId, String key) {
        return server.state().find("goods", "id", goodsId).get(key).getAsString();
    }

    @Test
    public void delistedGoodsLeavesListedPageAndTheHotelsShop() {
        openGoodsTab();
        row(sj, "山东大白菜").findViewById(R.id.tvXiajia).performClick();
        waitFor(() -> row(sj, "山东大白菜") == null && row(xj, "山东大白菜") != null);
        // Delisting moves the row to the other page and stores status "xj".
        assertEquals("xj", kept(101, "goods_status"));
    }

    @Test
    public void newPriceReachesTheHotelsShop() {
        openGoodsTab();
        row(sj, "山东大白菜").findViewById(R.id.tvSJEidtPrice).performClick();
        // A lone "." is refused with a toast, so the price is entered again after a new click on
        // the row's edit button.
        enterPrice(".");
        assertEquals("请输入正确的价格!", ShadowToast.getTextOfLatestToast());
        row(sj, "山东大白菜").findViewById(R.id.tvSJEidtPrice).performClick();
        enterPrice("2.5");
        waitFor(() -> text(row(sj, "山东大白菜")).contains("￥2.5"));
        assertEquals("2.5", kept(101, "goods_price"));
    }

    @Test
    public void listingAgainWithAPriceMovesGoodsToListedPage() {
        openGoodsTab();
        row(xj, "嘎啦苹果").findViewById(R.id.tvShangjia).performClick();
        enterPrice("6");
        waitFor(() -> row(xj, "嘎啦苹果") == null && row(sj, "嘎啦苹果") != null);
        // The price 6 is shown as ￥6.0 and stored as "6.0".
        assertEquals("嘎啦苹果\n￥6.0\n改价\n下架\n", text(row(sj, "嘎啦苹果")));
        assertEquals("6.0", kept(111, "goods_price"));
    }

    @Test
    public void allGoodsPageShowsListedAndDelistedGoodsUnderTheirCategories() {
        openGoodsTab();
        // The indicator's first child holds the page tabs, and the third one (index 2) is 全部.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("全部\n", text(tabs.getChildAt(2)));
        tap(tabs.getChildAt(2));
        waitFor(() -> home.findViewById(R.id.rvAllGoods) != null);
        RecyclerView all = (RecyclerView) home.findViewById(R.id.rvAllGoods);
        RecyclerView types = (RecyclerView) home.findViewById(R.id.rvAllGoodsType);
        waitFor(() -> row(all, "嘎啦苹果") != null);
        assertEquals("蔬菜水果\n肉禽蛋品\n", text(types));
        // The selected first category has a white background and the other a grey 0xffe4e4e4 one.
        assertEquals(0xffffffff, ((ColorDrawable) types.getChildAt(0).getBackground()).getColor());
        assertEquals(0xffe4e4e4, ((ColorDrawable) types.getChildAt(1).getBackground()).getColor());
        // Rows on the all-goods page show the price without ￥ and a 上架 or 下架 action that follows
        // the goods' state.
        assertEquals("山东大白菜\n1.5\n上架\n", text(row(all, "山东大白菜")));
        assertEquals("嘎啦苹果\n5.5\n下架\n", text(row(all, "嘎啦苹果")));
        // the delisted goods stand with the listed ones of their category, before the next category's
        assertTrue(text(all).indexOf("云南皇帝蕉") < text(all).indexOf("黑猪五花肉"));
    }
}
