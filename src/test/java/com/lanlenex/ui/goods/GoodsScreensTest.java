/*
 * Opens three goods screens without a login and checks what each shows from the test server's
 * data. The level-one screen lists top categories and, for the chosen one, headed groups of rows.
 * Tapping a heading opens search results for that level-two category, and the search box opens
 * search with Contants.youke. The goods list is started with category 111, shows ten goods and
 * attribute filters, and its right icon swaps the results to the grid adapter. The regular list
 * only has to fill twenty rows.
 */
package com.lanlenex.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.search_goods.SearchResultActivity;

import org.junit.Test;

public class GoodsScreensTest extends ShopTest {

    @Test
    public void oneLevelGoodsBrowsesTheCategoriesAndOpensTheirGoods() {
        OneLevelGoodsActivity one = start(OneLevelGoodsActivity.class, new Intent()); // as a home link of level 1
        // Six rows: two headings with two goods each, as the text of the second category below
        // shows.
        waitFor(() -> one.rvGoods.getChildCount() == 6);
        assertEquals("蔬菜水果\n肉禽蛋品\n客房用品\n", text(one.rvGoodsType));
        tapText(one.rvGoodsType, "肉禽蛋品");
        waitFor(() -> text(one.rvGoods).equals("猪肉(2)\n五花肉\n排骨\n蛋类(2)\n鸡蛋\n鸭蛋\n"));
        one.rvGoods.getChildAt(0).performClick(); // a heading opens its level-two category
        assertEquals("21", next(one, SearchResultActivity.class).getStringExtra(Contants.cateId));
        one.search_text_et.performClick();
        assertEquals(Contants.youke, follow(one, GoodsSearchActivity.class).getIntent().getIntExtra(Contants.search_type, -1));
    }

    @Test
    public void goodsListShowsThePlatformsGoodsAndTheCategorysFilter() {
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra(Contants.cateId, 111));
        waitFor(() -> list.listAdapter.getItemCount() == 10 && list.rvFilter.getChildCount() > 0);
        assertEquals("山东大白菜\n", text(list.rvResult.getChildAt(0)));
        tap(list.tvFilter); // a bound click: the next one waits for the looper
        assertEquals("产地\n展开\n山东\n河北\n包装\n展开\n散装\n袋装\n", text(list.rvFilter));
        list.findViewById(R.id.rightIv).performClick();
        // The right icon puts gridAdapter in place of the list adapter on the same RecyclerView.
        assertSame(list.gridAdapter, list.rvResult.getAdapter());
    }

    @Test
    public void regularListShowsItsRows() {
        RegularListActivity regular = start(RegularListActivity.class, new Intent());
        waitFor(() -> regular.rvCard.getChildCount() > 0);
        assertEquals(20, regular.rvCard.getAdapter().getItemCount());
    }
}
