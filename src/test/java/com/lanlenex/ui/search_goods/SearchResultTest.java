/*
 * Checks the search results screen for visitors and hotel users against the server's seeded goods.
 * It covers which goods are listed, the grid and list layouts, paging by ten, the attribute filter
 * and the remind-the-seller button. Goods are added to the server state before open starts the
 * screen, because the first page is fetched at start. open waits for more than one child because
 * the first child is not a result: the hotel test shows it as the 下拉刷新 header. scrollToEnd pages
 * through the results and names reads them back.
 */
package com.lanlenex.ui.search_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.shop_des.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchResultTest extends HotelBuyingTest {

    private SearchResultActivity open(String extra, String value) {
        Intent intent = new Intent().putExtra(extra, value).putExtra(Contants.search_type, Contants.youke);
        SearchResultActivity result = start(SearchResultActivity.class, intent);
        waitFor(() -> result.rvResult.getChildCount() > 1);
        return result;
    }

    /** The names of the results on screen. */
    private static String names(RecyclerView rv) {
        // Children without a tvDes view, such as the pull header, are skipped, so the output is
        // one line per goods on screen.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView des = (TextView) rv.getChildAt(i).findViewById(R.id.tvDes);
            if (des != null) sb.append(des.getText()).append('\n');
        }
        return sb.toString();
    }

    /** Copies of a seeded goods, listed, with new ids. */
    private void addCopies(int goodsId, int count) {
        // Each copy is taken afresh from the seeded goods and given the next free id. Every copy
        // therefore keeps its name, category and attributes.
        JsonArray goods = server.state().list("goods");
        for (int i = 0; i < count; i++) {
            JsonObject copy = server.state().find("goods", "id", goodsId).deepCopy();
            copy.addProperty("id", server.state().nextId("goods"));
            goods.add(copy);
        }
    }

    private static void scrollToEnd(SearchResultActivity result, int expected) {
        // Returning to the top and idling the main looper lets the list lay itself out before the
        // long scroll reaches its end and asks for the next page. The wait then requires goodsData
        // to hold exactly expected items, no more and no fewer.
        result.rvResult.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        result.rvResult.scrollBy(0, 100000);
        waitFor(() -> result.goodsData.size() == expected);
    }

    @Test
    public void visitorFindsListedGoodsSwitchesListAndGridAndOpensDetail() {
        SearchResultActivity result = open(Contants.keywordName, "苹果");
        assertEquals("烟台红富士苹果\n阿克苏苹果\n", names(result.rvResult)); // 嘎啦苹果 is delisted
        // The filter button is hidden for a keyword search.
        assertEquals(View.GONE, result.tvFilter.getVisibility());
        // A visitor gets no remind button on a result.
        assertEquals(View.GONE, result.rvResult.getChildAt(1).findViewById(R.id.tvRemind).getVisibility());
        // Results open as a grid; the rightIv button switches between grid and list.
        assertTrue(result.rvResult.getLayoutManager() instanceof GridLayoutManager);

        View switcher = result.findViewById(R.id.rightIv);
        switcher.performClick();
        waitFor(() -> result.rvResult.getChildCount() > 1);
        // The list's divider gap is remembered here. After two more switches the gap must be
        // unchanged, which it would not be if the divider had been added twice.
        int gap = divider(result);
        switcher.performClick();
        switcher.performClick(); // back to the list: its divider is not added a second time
        waitFor(() -> result.rvResult.getChildCount() > 1);
        assertEquals(gap, divider(result));
        assertEquals("烟台红富士苹果\n阿克苏苹果\n", names(result.rvResult));

        // Child 2 is the second result, 阿克苏苹果, because child 0 is the header. Platform goods open
        // their detail with supplier 0.
        result.rvResult.getChildAt(2).performClick();
        Intent detail = follow(result, ProductDetailActivity.class).getIntent();
        assertEquals(105, detail.getIntExtra(Contants.goods_id, 0));
        assertEquals(0, detail.getIntExtra(Contants.supplierId, -1));
    }

    @Test
    public void loadsMorePagesUntilTheLast() {
        addCopies(115, 12); // 纯棉毛巾 and 12 copies: 13 results, 2 pages of 10
        SearchResultActivity result = open(Contants.keywordName, "毛巾");
        assertEquals(10, result.goodsData.size());
        // The second scroll asks for a page past the last one and must leave the count at 13.
        scrollToEnd(result, 13);
        scrollToEnd(result, 13);
        assertEquals(13, result.gridAdapter.getItemCount());
    }

    @Test
    public void filterNarrowsTheCategorysGoods() {
        addCopies(102, 10); // 白菜 (category 111): 山东大白菜 and 11 有机小白菜 (河北), 2 pages
        server.state().find("categories", "id", 111).getAsJsonArray("busCategroryAttributeList").get(0)
                .getAsJsonObject().addProperty("attributeValue", "山东,河南,辽宁,河北"); // 河北 the fourth, hidden
        // Opening by category 111 offers the filter, whose options come from the category's
        // attributes on the server.
        SearchResultActivity result = open(Contants.cateId, "111");
        result.tvFilter.performClick();
        // While an attribute is collapsed, only its first three values are listed under its name
        // and its 展开 toggle.
        waitFor(() -> text(result.rvFilter).equals("产地\n展开\n山东\n河南\n辽宁\n包装\n展开\n散装\n袋装\n"));
        option(result, "山东").performClick();
        result.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> names(result.rvResult).equals("山东大白菜\n"));

        result.rvFilter.getChildAt(0).performClick(); // 展开 产地, choose 河北, 收起 again
        waitFor(() -> text(result.rvFilter).contains("河北"));
        option(result, "河北").performClick();
        // Choosing 河北 replaced 山东 within 产地: the commit below yields the 11 goods from 河北 only,
        // not 12.
        result.rvFilter.getChildAt(0).performClick();
        waitFor(() -> !text(result.rvFilter).contains("河北"));
        result.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> result.goodsData.size() == 11);
        scrollToEnd(result, 11); // the filter's answer is complete: nothing more is appended
        // The first item is compared by identity, so the wait ends only once the refresh has
        // replaced the list's objects.
        Object before = result.goodsData.get(0);
        result.rvResult.forceToRefresh(); // a refresh sends the filter again
        waitFor(() -> result.goodsData.get(0) != before);
        assertEquals(11, result.goodsData.size());

        result.findViewById(R.id.tvReset).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bound clicks take one tap per frame
        result.findViewById(R.id.tvCommit).performClick();
        // With no option chosen, the category's 12 goods come back as a first page of 10, and
        // paging then brings the last 2.
        waitFor(() -> result.goodsData.size() == 10);
        scrollToEnd(result, 12);
    }

    @Test
    public void hotelSeesItsCartCountAndRemindsTheSeller() {
        // A hotel user with 2 of goods 101 already in the cart, so the cart badge must read 2.
        hotelUser();
        cartLine(101, 2);
        Intent intent = new Intent().putExtra(Contants.keywordName, "白菜").putExtra(Contants.search_type, Contants.hotel);
        SearchResultActivity result = start(SearchResultActivity.class, intent);
        waitFor(() -> result.tvCartNum.getText().toString().equals("2"));
        // Under a hotel search, every result carries a 提醒卖家 button below its name.
        assertEquals("下拉刷新\n山东大白菜\n提醒卖家\n有机小白菜\n提醒卖家\n", text(result.rvResult));

        tapText(result.rvResult, "提醒卖家");
        waitFor(() -> "提醒成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新\n山东大白菜\n已提醒\n有机小白菜\n提醒卖家\n", text(result.rvResult));
        Object before = result.goodsData.get(0);
        result.rvResult.forceToRefresh(); // the stand-in keeps the remind
        waitFor(() -> result.goodsData.get(0) != before);
        assertEquals("下拉刷新\n山东大白菜\n已提醒\n有机小白菜\n提醒卖家\n", text(result.rvResult));
    }

    private static int divider(SearchResultActivity result) {
        // Bottom decoration height of the first result (child 1); this height grows if a divider
        // is added twice.
        return result.rvResult.getLayoutManager().getBottomDecorationHeight(result.rvResult.getChildAt(1));
    }

    private static View option(SearchResultActivity result, String name) {
        for (int i = 0; i < result.rvFilter.getChildCount(); i++) {
            View v = result.rvFilter.getChildAt(i);
            // Only TextView children are compared, by exact text. An option that is not found
            // fails the test with its name.
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError(name);
    }
}
